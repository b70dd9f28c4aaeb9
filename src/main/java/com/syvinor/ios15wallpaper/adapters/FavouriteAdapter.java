package com.syvinor.ios15wallpaper.adapters;

import com.syvinor.ios15wallpaper.fragment.FavouriteFrag;
import com.syvinor.ios15wallpaper.model.WallpaperModel;

import java.util.ArrayList;

/**
 * The favourites grid: the same cells and tap as the wallpapers grid.
 */
public class FavouriteAdapter extends WallAdapter {

    public FavouriteAdapter(ArrayList<WallpaperModel> wallArray, FavouriteFrag fragment) {
        super(wallArray, fragment);
    }
}
