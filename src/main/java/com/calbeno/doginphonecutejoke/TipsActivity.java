/*
 * Shows the tips screen with the action bar hidden, the title drawn in a font loaded from assets,
 * a back button that behaves like the system back key, and the ad_view container handed to App for
 * its banner.
 */
package com.calbeno.doginphonecutejoke;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call has to precede
        // setContentView, which would otherwise make it throw.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_tips);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB.TTF");
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setTypeface(myTypeface);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        App.getInstance().BannerAdmob(adView);
    }
}
