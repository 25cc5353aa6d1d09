// Stand-in for the StartApp SDK's banner (com.startapp.android.publish.ads.banner.Banner), which no
// registry here serves: a plain empty view.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
