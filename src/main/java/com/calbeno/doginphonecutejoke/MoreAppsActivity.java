/*
 * Lists every app from the App singleton's adsList vertically, opens an app's url when it is
 * tapped, and shows a banner ad below. The list is handed to the adapter by reference, so it shows
 * the same entries held on App. Both back and up navigation end this screen.
 */
package com.calbeno.doginphonecutejoke;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private AdsListMoreAdapter adsListAdapter;
    private List<AdsModel> adsList = new ArrayList<AdsModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_moreapps);

        mRecyclerView = (RecyclerView) findViewById(R.id.adsListView);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        adsList = App.getInstance().adsList;
        adsListAdapter = new AdsListMoreAdapter(adsList, new AdsListMoreAdapter.OnItemClickListener() {
            @Override public void onItemClick(AdsModel dataList) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.url)));
            }
        });
        mRecyclerView.setAdapter(adsListAdapter);

        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        App.getInstance().BannerAdmob(adView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here returns to the previous screen instead of rebuilding the parent activity.
        finish();
        return true;
    }

}
