/*
 * Shows a carousel of trending wallpapers above a three-column grid of wallpapers, with a loading
 * view and a banner ad. getWallAsync hides the content and shows the loader. On a background
 * thread it creates and opens the database, reads the rows from getInfo into wallArray, shuffles
 * them and derives trendArray from them. After loading, a block delayed by 2000 ms fills the
 * carousel and the grid. Tapping a carousel image opens PagerPreviewActivity with request code 10,
 * and a return with result code 10 runs the task again.
 */
package com.syvinor.ios15wallpaper.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.syvinor.ios15wallpaper.PagerPreviewActivity;
import com.syvinor.ios15wallpaper.R;
import com.syvinor.ios15wallpaper.adapters.WallAdapter;
import com.syvinor.ios15wallpaper.model.WallpaperModel;
import com.syvinor.ios15wallpaper.util.AdManager;
import com.syvinor.ios15wallpaper.util.Animatee;
import com.syvinor.ios15wallpaper.util.DBHelper_dbfile;
import com.syvinor.ios15wallpaper.util.Utills;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperFrag extends Fragment {

    CarouselView carouselView;
    Cursor contain;
    DBHelper_dbfile dbHelper;
    RelativeLayout loaderLay;
    WallAdapter mAdapter;
    RecyclerView mRecyclerView;
    ScrollView scrollView;
    /**
     * Picked from the shuffled wallArray by Utills.getTrendWall. It backs both the carousel images
     * and the list sent to the preview.
     */
    List<WallpaperModel> trendArray;
    List<WallpaperModel> wallArray;

    /**
     * Called for each carousel page. position runs from 0 to trendArray.size() - 1 because the
     * page count is set from that size, and Glide shows the placeholder until the URL loads.
     */
    ImageListener imageListener = new ImageListener() {
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(WallpaperFrag.this.getActivity()).load(WallpaperFrag.this.trendArray.get(position).getUrl()).placeholder(R.drawable.placeholder).into(imageView);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_wallpaper, container, false);
        this.carouselView = (CarouselView) inflate.findViewById(R.id.carouselView);
        this.mRecyclerView = (RecyclerView) inflate.findViewById(R.id.wallList);
        this.scrollView = (ScrollView) inflate.findViewById(R.id.scrollView);
        this.loaderLay = (RelativeLayout) inflate.findViewById(R.id.loaderLay);
        // execute runs onPreExecute right away on this thread, so the loader replaces the content
        // before this view is returned.
        new getWallAsync().execute(new Void[0]);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.banner_container);
        if (!AdManager.isloadFbAd) {
            AdManager.initAd(getActivity());
            AdManager.loadBannerAd(getActivity(), linearLayout);
        } else {
            AdManager.fbBannerAd(getActivity(), linearLayout);
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        AdManager.destroyFbAd();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result reaches the adapter. Only request code 10 with result code 10, the request
        // code used when the carousel opens the preview, triggers a reload.
        this.mAdapter.onActivityResult(i, i2, intent);
        if (i == 10 && i2 == 10) {
            this.mAdapter.notifyDataSetChanged();
            // A reload shows the loader again. After the delay it installs a new adapter and
            // resets the carousel from freshly shuffled data.
            new getWallAsync().execute(new Void[0]);
        }
    }

    class getWallAsync extends AsyncTask<Void, Void, Void> {
        getWallAsync() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            WallpaperFrag.this.loaderLay.setVisibility(View.VISIBLE);
            WallpaperFrag.this.scrollView.setVisibility(View.GONE);
        }

        protected Void doInBackground(Void... voidArr) {
            WallpaperFrag.this.dbHelper = new DBHelper_dbfile(WallpaperFrag.this.getActivity());
            try {
                // createDatabase runs before openDatabase on every load. An IOException here
                // becomes an Error, while an SQLException propagates unchanged.
                WallpaperFrag.this.dbHelper.createDatabase();
                try {
                    WallpaperFrag.this.dbHelper.openDatabase();
                    WallpaperFrag.this.contain = WallpaperFrag.this.dbHelper.getInfo();
                    WallpaperFrag.this.wallArray = new ArrayList();
                    if (WallpaperFrag.this.contain.moveToFirst()) {
                        do {
                            // Maps the columns id, category, url and favourite of each row into
                            // one WallpaperModel.
                            WallpaperFrag.this.wallArray.add(new WallpaperModel(WallpaperFrag.this.contain.getInt(WallpaperFrag.this.contain.getColumnIndex("id")), WallpaperFrag.this.contain.getString(WallpaperFrag.this.contain.getColumnIndex("category")), WallpaperFrag.this.contain.getString(WallpaperFrag.this.contain.getColumnIndex("url")), WallpaperFrag.this.contain.getString(WallpaperFrag.this.contain.getColumnIndex("favourite"))));
                        } while (WallpaperFrag.this.contain.moveToNext());
                    }
                    WallpaperFrag.this.contain.close();
                    WallpaperFrag.this.dbHelper.close();
                } catch (SQLException e) {
                    throw e;
                }
            } catch (IOException e2) {
                throw new Error("Unable to create database");
            }
            // Shuffling happens after the cursor and helper are closed, so the grid order differs
            // on each load. trendArray is drawn from this shuffled list and then shuffled again on
            // its own.
            Collections.shuffle(WallpaperFrag.this.wallArray);
            WallpaperFrag.this.trendArray = Utills.getTrendWall(WallpaperFrag.this.wallArray);
            Collections.shuffle(WallpaperFrag.this.trendArray);
            return null;
        }

        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Handler() binds to the main looper here, because onPostExecute runs on the main
            // thread. The loader stays visible for at least 2000 ms after loading, and the views
            // are swapped only inside this block, while the fragment is still in its activity.
            new Handler().postDelayed(() -> {
                // Skips all view updates if the fragment was detached during the delay, because
                // getActivity() would then give no activity for Glide, the intents or the toast.
                if (!WallpaperFrag.this.isAdded()) {
                    return;
                }
                WallpaperFrag.this.loaderLay.setVisibility(View.GONE);
                WallpaperFrag.this.scrollView.setVisibility(View.VISIBLE);
                WallpaperFrag.this.carouselView.setImageListener(WallpaperFrag.this.imageListener);
                // The page count matches trendArray, which keeps the positions given to
                // imageListener and to the click listener inside the list.
                WallpaperFrag.this.carouselView.setPageCount(WallpaperFrag.this.trendArray.size());
                WallpaperFrag.this.carouselView.setImageClickListener(i -> {
                    // The preview opens only when a network is available. Otherwise a short toast
                    // is shown and nothing else happens.
                    if (Utills.isNetworkAvailable(WallpaperFrag.this.getActivity())) {
                        Intent intent = new Intent(WallpaperFrag.this.getActivity(), PagerPreviewActivity.class);
                        // The whole trending list and the tapped index go to the preview, with
                        // isDelete set to no. The cast requires trendArray to be an ArrayList at
                        // run time.
                        intent.putParcelableArrayListExtra("wallpapers", (ArrayList) WallpaperFrag.this.trendArray);
                        intent.putExtra("position", i);
                        intent.putExtra("isDelete", "no");
                        // Request code 10 ties the result back to onActivityResult above, where a
                        // result code of 10 reloads this screen.
                        WallpaperFrag.this.startActivityForResult(intent, 10);
                        Animatee.animateSlideUp(WallpaperFrag.this.getActivity());
                        return;
                    }
                    Toast.makeText(WallpaperFrag.this.getActivity(), "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
                });
                // Each load builds a new adapter and keeps it in mAdapter, which onActivityResult
                // also uses.
                WallpaperFrag.this.mAdapter = new WallAdapter(WallpaperFrag.this.wallArray, WallpaperFrag.this);
                WallpaperFrag.this.mRecyclerView.setLayoutManager(new GridLayoutManager(WallpaperFrag.this.getActivity(), 3));
                WallpaperFrag.this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                WallpaperFrag.this.mRecyclerView.setAdapter(WallpaperFrag.this.mAdapter);
            }, 2000);
        }
    }
}
