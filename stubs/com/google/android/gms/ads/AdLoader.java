// Part of the stand-in for Google's AdMob SDK: the load shared by AdView and InterstitialAd. It answers
// on the main thread after the call returns, as the real SDK does after its network round trip.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {

    AdListener mAdListener;
    boolean mLoaded;

    void load() {
        mLoaded = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoaded = AdRequest.testFill;
                if (mAdListener == null) {
                    return;
                }
                if (mLoaded) {
                    mAdListener.onAdLoaded();
                } else {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, 1000);
    }
}
