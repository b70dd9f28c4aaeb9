/*
 * Shows wallpaper categories in a two-column staggered grid with a banner ad below it.
 * onCreateView inflates the layout, starts getCatAsync and sets up the banner. The task reads
 * category rows into categoryArray on a background thread. Its onPostExecute then builds the
 * height array, layout manager and adapter on the main thread. The fields dbHelper, contain and
 * categoryArray are written by the task and read only after it finishes, so the grid stays empty
 * until the query completes.
 */
package com.syvinor.ios15wallpaper.fragment;

import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syvinor.ios15wallpaper.R;
import com.syvinor.ios15wallpaper.adapters.CatItemDecoration;
import com.syvinor.ios15wallpaper.adapters.CategoryAdapter;
import com.syvinor.ios15wallpaper.model.CategoryModel;
import com.syvinor.ios15wallpaper.util.AdManager;
import com.syvinor.ios15wallpaper.util.DBHelper_dbfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CategoryFrag extends Fragment {

    /**
     * The task makes a new list on each run, and onPostExecute hands that same list to the
     * adapter.
     */
    List<CategoryModel> categoryArray;
    Cursor contain;
    DBHelper_dbfile dbHelper;
    RecyclerView categoryList;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds one height per category and is passed to CategoryAdapter as the same array object. It
     * is null until the first load.
     */
    private int[] mHeight = null;
    private Random mRandom = new Random();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_category, container, false);
        this.categoryList = (RecyclerView) inflate.findViewById(R.id.categoryList);
        // The query runs while the banner is set up below, so the grid fills in only after the
        // task ends.
        new getCatAsync().execute(new Void[0]);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.banner_container);
        // A static flag in AdManager picks the banner path: when it is false, ads are initialized
        // and loadBannerAd fills the container, otherwise fbBannerAd does.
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

    private void refreshHeight(int i) {
        // Allocates only when no array exists yet. onPostExecute always sets a fresh array of the
        // right size first, so on that path the existing array is just refilled.
        if (this.mHeight == null) {
            this.mHeight = new int[i];
        }
        int i2 = 0;
        while (true) {
            int[] iArr = this.mHeight;
            if (i2 >= iArr.length) {
                return;
            }
            // The range is fixed at 320 to 320, so every item gets the same height; three
            // categories give {320, 320, 320}.
            iArr[i2] = getRandomIntInRange(320, 320);
            i2++;
        }
    }

    /**
     * Returns a value from min to max, both included; max must not be below min. For (320, 320)
     * the result is 320.
     */
    protected int getRandomIntInRange(int max, int min) {
        return this.mRandom.nextInt(max - min + 1) + min;
    }

    class getCatAsync extends AsyncTask<Void, Void, Void> {
        getCatAsync() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... voidArr) {
            // A new helper is made on every run, and it is closed at the end of the successful
            // path.
            CategoryFrag.this.dbHelper = new DBHelper_dbfile(CategoryFrag.this.getActivity());
            try {
                CategoryFrag.this.dbHelper.openDatabase();
                Cursor categories = CategoryFrag.this.dbHelper.getCategories();
                CategoryFrag.this.contain = categories;
                CategoryFrag.this.categoryArray = new ArrayList();
                if (CategoryFrag.this.contain.moveToFirst()) {
                    do {
                        // Each row supplies a name and an image. The count comes from a second
                        // query on the same helper while the cursor is still open, and it is
                        // stored as a string.
                        CategoryFrag.this.categoryArray.add(new CategoryModel(CategoryFrag.this.contain.getString(CategoryFrag.this.contain.getColumnIndex("category")), CategoryFrag.this.contain.getString(CategoryFrag.this.contain.getColumnIndex("category_img")), String.valueOf(CategoryFrag.this.dbHelper.getCategoryCount(CategoryFrag.this.contain.getString(CategoryFrag.this.contain.getColumnIndex("category"))))));
                        // The list is reshuffled after each added row, so the final order of
                        // categories is random on each load.
                        Collections.shuffle(CategoryFrag.this.categoryArray);
                    } while (CategoryFrag.this.contain.moveToNext());
                }
                CategoryFrag.this.contain.close();
                CategoryFrag.this.dbHelper.close();
                return null;
            } catch (SQLException sQLException) {
                // The SQLException is rethrown unchanged, so a failed query leaves the background
                // thread with an exception instead of a partial list.
                throw sQLException;
            }
        }

        protected void onPostExecute(Void voidR) {
            // The array is sized to the list before refreshHeight fills it, so every adapter
            // position has a height.
            CategoryFrag.this.mHeight = new int[CategoryFrag.this.categoryArray.size()];
            CategoryFrag.this.refreshHeight(CategoryFrag.this.categoryArray.size());
            // Two spans.
            CategoryFrag.this.mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            CategoryFrag.this.categoryList.setLayoutManager(CategoryFrag.this.mLayoutManager);
            CategoryFrag.this.mAdapter = new CategoryAdapter(CategoryFrag.this.categoryArray, CategoryFrag.this.getActivity(), CategoryFrag.this.mHeight);
            CategoryFrag.this.categoryList.setAdapter(CategoryFrag.this.mAdapter);
            CatItemDecoration catItemDecoration = new CatItemDecoration(1);
            CategoryFrag.this.categoryList.addItemDecoration(catItemDecoration);
            CategoryFrag.this.categoryList.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                        }
                    });
            super.onPostExecute(voidR);
        }
    }
}
