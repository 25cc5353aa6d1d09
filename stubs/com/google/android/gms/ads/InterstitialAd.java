// Stand-in for Google's AdMob SDK (com.google.android.gms.ads.InterstitialAd), which no registry here
// serves: its load reports to its listener through AdLoader, and showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdLoader mLoader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mLoader.mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoader.load();
    }

    public boolean isLoaded() {
        return mLoader.mLoaded;
    }

    public void show() {
        mLoader.mLoaded = false;
    }
}
