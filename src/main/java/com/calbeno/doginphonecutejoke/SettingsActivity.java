/*
 * Lets the user choose when the overlay appears (immediately, after ten seconds, or after a custom
 * number of seconds) and whether sound plays. It also lists a few promoted apps and shows a banner
 * ad. The sound switch saves PLAY_SOUND as soon as it changes, while CUSTOM_TIME is saved only
 * when the custom option is used on Show. Show sends BEGIN_TIME and PLAY_SOUND to
 * ScreenSnakeService, starts it, goes to the home screen and finishes. The promo list and ads come
 * from the App singleton, which must already have loaded adsList.
 */
package com.calbeno.doginphonecutejoke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    private SharedPreferences sharedPreference;
    private Activity activity;

    //recycleView
    private List<AdsModel> adsList = new ArrayList<AdsModel>();
    private RecyclerView mRecyclerView;
    private AdsListAdapter adsListAdapter;

    private RadioButton rbImmediately, rbTenSecond, rbCustomTime;
    private Switch soundSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        activity = this;
        setContentView(R.layout.activity_screen_set);

        sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB.TTF");

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setTypeface(myTypeface);

        rbImmediately = (RadioButton) findViewById(R.id.rbImmediately);
        rbImmediately.setTypeface(myTypeface);
        rbTenSecond = (RadioButton) findViewById(R.id.rbTenSeconds);
        rbTenSecond.setTypeface(myTypeface);
        rbCustomTime = (RadioButton) findViewById(R.id.rbCustomTime);
        rbCustomTime.setTypeface(myTypeface);
        soundSwitch = (Switch) findViewById(R.id.swSound);

        // Defaults to true, the same default the service uses when the PLAY_SOUND extra is
        // missing.
        boolean isPlaySound = sharedPreference.getBoolean("PLAY_SOUND", true);
        soundSwitch.setChecked(isPlaySound);
        ((EditText) findViewById(R.id.txtCustomTime)).setText(sharedPreference.getString("CUSTOM_TIME", ""));
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putBoolean("PLAY_SOUND", b);
                editor.apply();
            }
        });

        // recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.adsListView);
        // Horizontal divider orientation to match the horizontal list set below.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.horizontal_divider));
        mRecyclerView.addItemDecoration(itemDecorator);

        // Shuffles the shared App list in place, so the first entries copied below are a random
        // selection each time the screen opens.
        Collections.shuffle(App.getInstance().adsList);

        // countAds = min(list size, adsShowCount). With 8 entries and a limit of 5, the first 5
        // shuffled entries are shown; with 3 entries, all 3 are shown.
        int countAds = 0;
        if (App.getInstance().adsList.size()<App.getInstance().adsShowCount)
            countAds = App.getInstance().adsList.size();
        else
            countAds = App.getInstance().adsShowCount;

        for (int i = 0; i<countAds; i++) {
            adsList.add(App.getInstance().adsList.get(i));
        }
        // Passes adsShowCount even when fewer entries were copied.
        int pageItemNum = App.getInstance().adsShowCount;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutPagerManager(this,LinearLayoutManager.HORIZONTAL,false, pageItemNum);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adsListAdapter = new AdsListAdapter(adsList, new AdsListAdapter.OnItemClickListener() {
            @Override public void onItemClick(AdsModel dataList) {
                // Opens the entry's url with ACTION_VIEW, so the system picks the app that handles
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.url)));
            }
        });
        mRecyclerView.setAdapter(adsListAdapter);

        // hidden keyboard
        RelativeLayout screen = (RelativeLayout) findViewById(R.id.screen_set_layout);
        // Tapping the background hides the soft keyboard, but only when some view currently has
        // focus.
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        screen.requestFocus();

        // show on mainview button
        Button btnShow = (Button) findViewById(R.id.btnShow);
        btnShow.setTypeface(myTypeface);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no option is checked, no BEGIN_TIME extra is added and the service reads 0,
                // showing the overlay at once.
                Intent i = new Intent(SettingsActivity.this, ScreenSnakeService.class);
                if (rbImmediately.isChecked()) {
                    i.putExtra("BEGIN_TIME", 0);
                } else if (rbTenSecond.isChecked()) {
                    i.putExtra("BEGIN_TIME", 10);
                } else if (rbCustomTime.isChecked()) {
                    EditText edittext = (EditText) findViewById(R.id.txtCustomTime);
                    String sText = edittext.getText().toString();
                    // A blank field counts as 0, and that "0" is also what gets saved, so the
                    // field shows 0 next time.
                    if (TextUtils.isEmpty(sText)) {
                        sText = "0";
                    }
                    // The value is in seconds; the service multiplies by 1000, so "30" becomes a
                    // 30000 ms delay.
                    i.putExtra("BEGIN_TIME", Integer.parseInt(sText));

                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("CUSTOM_TIME", sText);
                    editor.apply();
                }
                i.putExtra("PLAY_SOUND", soundSwitch.isChecked());

                startService(i);

                // Opens the home screen so the overlay appears over the launcher rather than this
                // screen, and finish removes this activity from the back stack.
                Intent mintent = new Intent(Intent.ACTION_MAIN);
                mintent.addCategory(Intent.CATEGORY_HOME);
                mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mintent);

                finish();
            }
        });

        // Each of the three listeners clears the other two when its button becomes checked,
        // keeping at most one option selected. The cleared buttons fire their own listeners with b
        // false, which do nothing, so the calls do not bounce back and forth.
        rbImmediately.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbTenSecond.setChecked(false);
                    rbCustomTime.setChecked(false);
                }
            }
        });

        rbTenSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbCustomTime.setChecked(false);
                    rbImmediately.setChecked(false);
                }
            }
        });

        rbCustomTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbTenSecond.setChecked(false);
                    rbImmediately.setChecked(false);
                }
            }
        });

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.btnShowMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, MoreAppsActivity.class));
            }
        });

        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        // Hides the container when ads are disabled; otherwise it loads AdMob and falls back to
        // StartApp.
        App.getInstance().BannerAdmob(adView);

    }

    @Override
    public void onBackPressed() {
        // The on-screen back button calls this as well, so both paths close the screen the same
        // way.
        super.onBackPressed();
    }
}
