/*
 * Lists favourite wallpapers in a three-column grid, with a banner ad below and an empty-state
 * view when there are none. getDownAsync queries the favourites into wallArray on a background
 * thread. Then, on the main thread, it toggles emptyStatus and installs a new FavouriteAdapter.
 * When a started activity returns with request code 10 and result code 10, the task runs again to
 * reload the list.
 */
package com.syvinor.ios15wallpaper.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios15wallpaper.R;
import com.syvinor.ios15wallpaper.adapters.FavouriteAdapter;
import com.syvinor.ios15wallpaper.model.WallpaperModel;
import com.syvinor.ios15wallpaper.util.AdManager;
import com.syvinor.ios15wallpaper.util.DBHelper_dbfile;

import java.util.ArrayList;

public class FavouriteFrag extends Fragment {

    Cursor contain;
    DBHelper_dbfile dbHelper;
    LinearLayout emptyStatus;
    FavouriteAdapter mAdapter;
    RecyclerView tFavouriteList;
    /**
     * Each run of getDownAsync replaces this with a new list, and that list is passed straight to
     * the new adapter.
     */
    ArrayList<WallpaperModel> wallArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_favourite, container, false);
        this.emptyStatus = (LinearLayout) inflate.findViewById(R.id.emptyStatus);
        this.tFavouriteList = (RecyclerView) inflate.findViewById(R.id.favouriteList);
        new getDownAsync().execute(new Void[0]);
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
        // The adapter sees every result first. Only the pair (10, 10) triggers a reload: for
        // example, (10, 0) is forwarded but refreshes nothing.
        this.mAdapter.onActivityResult(i, i2, intent);
        if (i == 10 && i2 == 10) {
            // Refreshes the current adapter at once. The task then replaces it with a new adapter
            // built from freshly queried rows.
            this.mAdapter.notifyDataSetChanged();
            new getDownAsync().execute(new Void[0]);
        }
    }

    public class getDownAsync extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public getDownAsync() {
        }

        protected Void doInBackground(Void... voidArr) {
            FavouriteFrag.this.dbHelper = new DBHelper_dbfile(FavouriteFrag.this.getActivity());
            try {
                FavouriteFrag.this.dbHelper.openDatabase();
                FavouriteFrag.this.contain =   FavouriteFrag.this.dbHelper.getFav();
                FavouriteFrag.this.wallArray = new ArrayList<>();
                if (  FavouriteFrag.this.contain.moveToFirst()) {
                    do {
                        // Maps the columns id, category, url and favourite of each favourite row
                        // into one WallpaperModel, in cursor order.
                        FavouriteFrag.this.wallArray.add(new WallpaperModel(  FavouriteFrag.this.contain.getInt(  FavouriteFrag.this.contain.getColumnIndex("id")),   FavouriteFrag.this.contain.getString(  FavouriteFrag.this.contain.getColumnIndex("category")),   FavouriteFrag.this.contain.getString(  FavouriteFrag.this.contain.getColumnIndex("url")),   FavouriteFrag.this.contain.getString(  FavouriteFrag.this.contain.getColumnIndex("favourite"))));
                    } while (FavouriteFrag.this.contain.moveToNext());
                }
                FavouriteFrag.this.contain.close();
                FavouriteFrag.this.dbHelper.close();
                return null;
            } catch (SQLException e) {
                // Rethrown unchanged, so a database error ends the task with an exception rather
                // than an empty list.
                throw e;
            }
        }

        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // The empty view shows when no rows came back or the list was never set. The adapter
            // below is still installed, so an empty grid replaces any earlier one.
            if (  FavouriteFrag.this.wallArray == null || FavouriteFrag.this.wallArray.size() == 0) {
                  FavouriteFrag.this.emptyStatus.setVisibility(View.VISIBLE);
            } else {
            FavouriteFrag.this.emptyStatus.setVisibility(View.GONE);
            }
            // An exception while building the grid is printed and swallowed, leaving whatever had
            // been set on the list before the failure.
            try {
                FavouriteFrag.this.mAdapter = new FavouriteAdapter(FavouriteFrag.this.wallArray, FavouriteFrag.this);
                FavouriteFrag.this.tFavouriteList.setLayoutManager(new GridLayoutManager(FavouriteFrag.this.getActivity(), 3));
                FavouriteFrag.this.tFavouriteList.setItemAnimator(new DefaultItemAnimator());
                FavouriteFrag.this.tFavouriteList.setAdapter(FavouriteFrag.this.mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
