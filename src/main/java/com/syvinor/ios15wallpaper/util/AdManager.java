package com.syvinor.ios15wallpaper.util;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it loads no ad and leaves every banner
 * container empty.
 */
public class AdManager {

    public static boolean isloadFbAd;

    public static void initAd(Context context) {
    }

    public static void loadBannerAd(Context context, LinearLayout container) {
    }

    public static void fbBannerAd(Context context, LinearLayout container) {
    }

    public static void destroyFbAd() {
    }
}
