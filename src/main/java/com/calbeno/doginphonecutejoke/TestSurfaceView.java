/*
 * Activity that only shows the layout_snakesurfaceview layout as its screen when created.
 */
package com.calbeno.doginphonecutejoke;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestSurfaceView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Superclass setup runs first, before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_snakesurfaceview);
    }

}
