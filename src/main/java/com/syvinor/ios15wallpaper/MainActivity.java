package com.syvinor.ios15wallpaper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvinor.ios15wallpaper.fragment.CategoryFrag;
import com.syvinor.ios15wallpaper.fragment.FavouriteFrag;
import com.syvinor.ios15wallpaper.fragment.WallpaperFrag;

/**
 * The launcher screen: one container for the three screens and a button for each. Wallpapers
 * shows first, because its task copies the database that the other two open.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.wallpapers).setOnClickListener(v -> show(new WallpaperFrag()));
        findViewById(R.id.categories).setOnClickListener(v -> show(new CategoryFrag()));
        findViewById(R.id.favourites).setOnClickListener(v -> show(new FavouriteFrag()));
        if (savedInstanceState == null) {
            show(new WallpaperFrag());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
