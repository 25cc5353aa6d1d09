/*
 * Builds the home screen: sets up the StartApp ad SDK, shows a shuffled selection of listed apps
 * in a horizontal list, and gives buttons to the settings, tips and more-apps screens, two of
 * which also trigger an interstitial. The StartAppAd created in onCreate is stored on the App
 * singleton, and onResume, onPause and onBackPressed forward to it. On each resume the screen also
 * clears the ScreenSnakeService notification and stops that service.
 */
package com.calbeno.doginphonecutejoke;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private AdsListAdapter adsListAdapter;
    private List<AdsModel> adsRandList = new ArrayList<AdsModel>();

    private NotificationManager notifManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB.TTF");

        // The SDK is set up and its ad object stored on App before any button can call
        // showInterstitial or a lifecycle callback uses startAppAd.
        StartAppSDK.init(this, App.getInstance().StartAppId , new SDKAdPreferences().setAge(18)
                .setGender(SDKAdPreferences.Gender.MALE));
        StartAppSDK.enableReturnAds(true);

        App.getInstance().startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);

        // recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.adsListView);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.horizontal_divider));
        mRecyclerView.addItemDecoration(itemDecorator);

        // Shuffling randList in place and taking its first entries gives a different selection on
        // each launch.
        Collections.shuffle(App.getInstance().randList);
        int countAds = 0;
        // countAds is the smaller of the number of listed apps and the configured show count, e.g.
        // 3 apps with a show count of 5 gives 3.
        if (App.getInstance().adsList.size()<App.getInstance().adsShowCount)
            countAds = App.getInstance().adsList.size();
        else
            countAds = App.getInstance().adsShowCount;

        for (int i = 0; i<countAds; i++) {
            adsRandList.add(App.getInstance().randList.get(i));
        }

        int pageItemNum = App.getInstance().adsShowCount;
        // The custom manager is given the show count as the number of items per page.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutPagerManager(this,LinearLayoutManager.HORIZONTAL,false, pageItemNum);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adsListAdapter = new AdsListAdapter(adsRandList, new AdsListAdapter.OnItemClickListener() {
            @Override public void onItemClick(AdsModel dataList) {
                // Each ad's url is handed to whichever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.url)));
            }
        });
        mRecyclerView.setAdapter(adsListAdapter);

        // start button onclick
        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setTypeface(myTypeface);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started first and the interstitial is shown on top of it.
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                App.getInstance().showInterstitial();
            }
        });

        Button btnTips = (Button) findViewById(R.id.btnTips);
        btnTips.setTypeface(myTypeface);
        btnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TipsActivity.class));
                App.getInstance().showInterstitial();
            }
        });

        findViewById(R.id.btnShowMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MoreAppsActivity.class));
            }
        });

        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        App.getInstance().BannerAdmob(adView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("kepanggil gak", "woy kepanggil");

        // A result code of 1 from a returning activity closes this screen as well.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume to the shared ad object keeps its state in step with this screen.
        App.getInstance().startAppAd.onResume();
        // dismiss the service notification and stop the service
        if (notifManager == null)
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notifManager.cancel(ScreenSnakeService.NOTIFICATION_ID);
        stopService(new Intent(MainActivity.this,ScreenSnakeService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // The ad SDK gets the back press before the activity handles it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
        return;
    }

}
