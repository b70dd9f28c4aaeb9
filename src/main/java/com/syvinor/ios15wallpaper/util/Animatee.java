package com.syvinor.ios15wallpaper.util;

import android.app.Activity;

import com.syvinor.ios15wallpaper.R;

public class Animatee {

    /** The started screen slides up from the bottom. */
    public static void animateSlideUp(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }
}
