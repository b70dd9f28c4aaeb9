/*
 * Holds two static helpers: one takes the first ten wallpapers, the other checks for a connected
 * network.
 */
package com.syvinor.ios15wallpaper.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvinor.ios15wallpaper.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

public class Utills {

    /** The trending wallpapers: up to the first 10 of the given (already shuffled) list. */
    public static List<WallpaperModel> getTrendWall(List<WallpaperModel> wallpapers) {
        // For example, 12 items give the first 10, 4 give all 4 and an empty list gives an empty
        // one. The copy frees the result from the source list, because subList only returns a
        // view.
        return new ArrayList<>(wallpapers.subList(0, Math.min(10, wallpapers.size())));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active.
        return info != null && info.isConnected();
    }
}
