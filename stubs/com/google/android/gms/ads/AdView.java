// Stand-in for Google's AdMob SDK (com.google.android.gms.ads.AdView), which no registry here serves:
// a plain empty banner view whose load reports to its listener through AdLoader.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final AdLoader mLoader = new AdLoader();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mLoader.mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoader.load();
    }
}
