/*
 * Holds the app-wide singleton, the ad settings and the list of promoted apps, and shows banner
 * and interstitial ads. onCreate starts the image loader and reads the promoted-app list from
 * assets once, and other screens then read the static lists. A banner tries AdMob first and falls
 * back to a StartApp banner when loading fails. The interstitial is built on the first call and
 * reloads itself after each close or failure. Until an AdMob interstitial is loaded, calls show a
 * StartApp ad instead. When enabledAds is false, every ad method does nothing or only hides its
 * container.
 */
package com.calbeno.doginphonecutejoke;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class App extends Application {

    /**
     * Set in onCreate and returned by getInstance, so it is null until the Application object has
     * been created.
     */
    private static App mInstance;
    public static String BannerId = "YOUR_ADMOB_BANNER_ID";
    public static String InterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String StartAppId = "YOUR_STARTAPP_APP_ID";

    public StartAppAd startAppAd;
    /**
     * Replaced in onCreate; SettingsActivity shuffles this list in place, so its order changes
     * each time that screen opens.
     */
    public static List<AdsModel> adsList = new ArrayList<AdsModel>();
    public static List<AdsModel> randList = new ArrayList<AdsModel>();

    public static boolean enabledAds = true;
    /**
     * Upper bound on how many promoted apps SettingsActivity lists, and the page size it passes to
     * its layout manager.
     */
    public static int adsShowCount = 5;

    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        adsList = loadAds();
        // A separate copy, so shuffling adsList later does not reorder randList.
        randList = new ArrayList<AdsModel>(adsList);
    }

    // the other apps to promote, from assets/ads/ads.json
    private List<AdsModel> loadAds() {
        List<AdsModel> list = new ArrayList<AdsModel>();
        try {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token for the JSON parser.
            Scanner scanner = new Scanner(getAssets().open("ads/ads.json"), "UTF-8").useDelimiter("\\A");
            JSONArray array = new JSONArray(scanner.next());
            scanner.close();
            // Each element needs string fields name, image and url; getString throws on a missing
            // key, which ends the loop. For example, if the third of five entries lacks url, the
            // list keeps only the first two.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdsModel ads = new AdsModel();
                ads.name = item.getString("name");
                ads.image = item.getString("image");
                ads.url = item.getString("url");
                list.add(ads);
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error the method logs and returns what it has, possibly an empty
            // list, so startup still completes.
            Log.e("App", "ads list not read", e);
        }
        return list;
    }

    public static synchronized App getInstance() {
        return mInstance;
    }

    public void BannerAdmob(final LinearLayout layAd){
        if (!enabledAds) {
            layAd.setVisibility(View.GONE);
        }
        else {
            // A new AdView is built on each call and is added to the layout only once an ad has
            // loaded, so nothing appears while loading.
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(BannerId);
              final AdRequest adRequest = new AdRequest.Builder()
                      .addTestDevice("YOUR_TEST_DEVICE_ID")
                      .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // A view may have only one parent, so it is detached first; addView would
                    // throw if it were still attached elsewhere.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    layAd.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The StartApp banner goes into the same container that the AdMob banner would
                    // have used.
                    BannerStartApp(layAd);
                }
            });
        }
    }

    public void BannerStartApp(LinearLayout layAd){
        if (!enabledAds) {
            layAd.setVisibility(View.GONE);
        }
        else {
            Banner startAppBanner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layAd.addView(startAppBanner, bannerParameters);
        }
    }

    public void showInterstitial(){
        if(enabledAds){
            // The first call only starts loading, so nothing from AdMob can be shown yet, and the
            // StartApp ad is shown instead.
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(InterstitialId);
                final AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener()
                {
                    public void onAdClosed()
                    {
                        // Starts loading the next interstitial at once, so a later call can find
                        // one ready.
                        super.onAdClosed();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    }

                    public void onAdFailedToLoad(int errorCode)
                    {
                        super.onAdFailedToLoad(errorCode);
                        // Retries right away after a failure, so loading repeats until one
                        // succeeds.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    }
                });

                startAppAd.showAd();
            }
            else {
                // Shows AdMob only when an ad is ready; otherwise it falls back to StartApp rather
                // than waiting.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else{
                    startAppAd.showAd();
                }
            }

        }
    }

}
