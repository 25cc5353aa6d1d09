// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.StartAppSDK), which no registry
// here serves: there is no ad network to set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, SDKAdPreferences adPreferences) {
    }

    public static void enableReturnAds(boolean enable) {
    }
}
