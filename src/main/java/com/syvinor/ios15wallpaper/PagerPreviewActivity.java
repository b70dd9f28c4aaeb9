/*
 * Shows the wallpapers passed in the launching Intent as carousel pages, with a favourite button
 * kept in step with the page on screen. The database handle opened in onCreate is closed in
 * onDestroy. A tap flips the shown model's flag between "1" and "0" and writes it through
 * DBHelper_dbfile.setFavourite. The change reaches the opener only as result code 10, so the
 * opener must reload to see it.
 */
package com.syvinor.ios15wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.CarouselView;
import com.syvinor.ios15wallpaper.model.WallpaperModel;
import com.syvinor.ios15wallpaper.util.DBHelper_dbfile;

import java.util.ArrayList;

/**
 * Full-screen, swipeable pages of the wallpapers it is given, starting at "position", and a
 * button that saves or removes the shown one as a favourite. A change sets result code 10, so
 * the screen that opened the preview reloads.
 */
public class PagerPreviewActivity extends Activity {

    ArrayList<WallpaperModel> wallpapers;
    CarouselView pager;
    Button favourite;
    DBHelper_dbfile dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The list comes only from the caller's "wallpapers" extra, and "position" indexes into
        // it.
        this.wallpapers = getIntent().getParcelableArrayListExtra("wallpapers");
        this.dbHelper = new DBHelper_dbfile(this);
        // Opens with OPEN_READWRITE and without CREATE_IF_NECESSARY, so the copy made by
        // createDatabase must already exist.
        this.dbHelper.openDatabase();
        this.favourite = findViewById(R.id.favourite);
        this.pager = findViewById(R.id.pager);
        this.pager.setImageListener((position, imageView) -> {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(this.wallpapers.get(position).getUrl()).placeholder(R.drawable.placeholder).into(imageView);
        });
        // The image listener is set first because the pager fills each page through it as soon as
        // the page is created.
        this.pager.setPageCount(this.wallpapers.size());
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                showFavourite();
            }
        });
        this.pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        showFavourite();
        this.favourite.setOnClickListener(v -> {
            WallpaperModel wallpaper = this.wallpapers.get(this.pager.getCurrentItem());
            // "1" becomes "0"; anything else, null included, becomes "1".
            wallpaper.setFavourite("1".equals(wallpaper.getFavourite()) ? "0" : "1");
            this.dbHelper.setFavourite(wallpaper.getId(), wallpaper.getFavourite());
            // Set on every tap, even when a second tap restores the first value, so the opener
            // reloads either way.
            setResult(10);
            showFavourite();
        });
    }

    @Override
    protected void onDestroy() {
        this.dbHelper.close();
        super.onDestroy();
    }

    private void showFavourite() {
        // Reads the in-memory flag, which the click handler updates before it calls this.
        boolean saved = "1".equals(this.wallpapers.get(this.pager.getCurrentItem()).getFavourite());
        this.favourite.setText(saved ? "Remove favourite" : "Add to favourites");
    }
}
