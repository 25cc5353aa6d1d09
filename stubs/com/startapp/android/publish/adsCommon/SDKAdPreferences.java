// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.SDKAdPreferences), which no
// registry here serves.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

    public enum Gender {
        MALE, FEMALE
    }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
