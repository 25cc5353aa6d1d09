// Stand-in for Google's AdMob SDK (com.google.android.gms.ads.AdRequest), which no registry here serves.
// No ad network stands behind it: a load never fills unless a test's own call sets testFill.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** Whether a load fills; only a test sets it. */
    public static boolean testFill = false;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
