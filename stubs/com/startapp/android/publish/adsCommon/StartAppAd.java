// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.StartAppAd), which no registry
// here serves: there is no ad network behind it, so its ads show nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    public boolean showAd() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
