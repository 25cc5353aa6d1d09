// Stand-in for Google's AdMob SDK (com.google.android.gms.ads.AdSize), which no registry here serves.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
