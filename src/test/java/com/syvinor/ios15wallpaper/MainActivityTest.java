/*
 * Drives the app through Robolectric. setup() takes MainActivity through resume, then helpers tap
 * its buttons, advance the paused main looper and read views by id. AsyncTask work runs inline
 * because the executor is replaced before the activity is built. Robolectric records
 * startActivityForResult without starting anything, so each preview is built by hand from the
 * recorded intent, and its result is fed back through the shadow. The expected counts fit
 * together: 12 wallpapers, 10 trending, and categories of 7, 5 and 0.
 */
package com.syvinor.ios15wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.CarouselView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The three screens as a user reaches them, through MainActivity and the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() {
        // Any AsyncTask then runs at once on the calling thread; this is set before buildActivity
        // so work started during setup is covered.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears Glide's singleton so the next test, with a fresh application, does not reuse one
        // built on the old context.
        Glide.tearDown();
    }

    /** Taps the button (0 for none), waits out the loaders, checks that they closed the database and returns the view with that id. */
    private <T extends View> T show(int button, int id) {
        if (button != 0) {
            this.activity.findViewById(button).performClick();
        }
        // Runs every main-looper task due within three seconds of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // dbStats lists open database connections, so 0 means every helper that opened the file
        // has closed it.
        assertEquals(0, SQLiteDebug.getDatabaseInfo().dbStats.size());
        return this.activity.findViewById(id);
    }

    private Intent tap(View view) {
        view.performClick();
        // Takes and removes the next recorded start, so each tap must be read once.
        return shadowOf(this.activity).getNextStartedActivityForResult().intent;
    }

    private RecyclerView favourites(int count) {
        RecyclerView list = show(R.id.favourites, R.id.favouriteList);
        // The empty label shows only when there are no favourites.
        assertEquals(count == 0 ? View.VISIBLE : View.GONE, this.activity.findViewById(R.id.emptyStatus).getVisibility());
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /** Opens the preview from the list's first cell, swipes to a wallpaper whose favourite is from, toggles it, goes back. */
    private void toggle(RecyclerView list, String from) {
        // The tap on the first cell passes position 0, so the preview starts at page 0.
        Intent intent = tap(list.getChildAt(0));
        ActivityController<PagerPreviewActivity> controller = Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup();
        PagerPreviewActivity preview = controller.get();
        int position = 0;
        // Assumes the list holds a wallpaper with that flag; otherwise get runs past the end.
        while (!from.equals(preview.wallpapers.get(position).getFavourite())) {
            position++;
        }
        preview.pager.setCurrentItem(position);
        preview.favourite.performClick();
        // After the toggle, a wallpaper that was "0" is a favourite, so the button offers removal.
        assertEquals(from.equals("0") ? "Remove favourite" : "Add to favourites", preview.favourite.getText().toString());
        // receiveResult finds the request code recorded for this intent, so the fragment's
        // onActivityResult gets code 10.
        shadowOf(this.activity).receiveResult(intent, shadowOf(preview).getResultCode(), null);
        // Destroying the preview closes its handle, so the later open-connection check in show
        // passes.
        controller.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void wallpapersShowEveryWallpaperAndOpenThePreviewAtTheTappedOne() {
        assertEquals(View.VISIBLE, this.activity.findViewById(R.id.loaderLay).getVisibility());
        RecyclerView grid = show(0, R.id.wallList);
        assertEquals(View.GONE, this.activity.findViewById(R.id.loaderLay).getVisibility());
        assertEquals(12, grid.getAdapter().getItemCount());
        CarouselView carousel = this.activity.findViewById(R.id.carouselView);
        // The carousel has min(10, 12) = 10 trending pages.
        assertEquals(10, carousel.getAdapter().getCount());
        Intent intent = tap(carousel.getChildAt(0));
        assertEquals(10, intent.getParcelableArrayListExtra("wallpapers").size());
        assertEquals(0, intent.getIntExtra("position", -1));
        // The fifth grid cell passes position 4, so the pager starts there.
        intent = tap(grid.getChildAt(4));
        assertEquals(12, intent.getParcelableArrayListExtra("wallpapers").size());
        ActivityController<PagerPreviewActivity> controller = Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup();
        assertEquals(4, controller.get().pager.getCurrentItem());
        controller.destroy();
    }

    @Test
    public void withoutNetworkATapShowsTheToastAndStartsNothing() {
        RecyclerView grid = show(0, R.id.wallList);
        // With no active network, isNetworkAvailable returns false.
        shadowOf(this.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        grid.getChildAt(0).performClick();
        ((CarouselView) this.activity.findViewById(R.id.carouselView)).getChildAt(0).performClick();
        // Both taps, grid and carousel, show the toast once each.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connections!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(this.activity).getNextStartedActivity());
    }

    @Test
    public void categoriesShowEachCategoryOnceWithItsCountIn320PixelCells() {
        RecyclerView list = show(R.id.categories, R.id.categoryList);
        Map<String, String> counts = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // getDecoratedMeasuredHeight adds item-decoration insets, so 320 is the cell height
            // plus its top and bottom spacing.
            assertEquals(320, list.getLayoutManager().getDecoratedMeasuredHeight(cell));
            counts.put(((TextView) cell.findViewById(R.id.categoryName)).getText().toString(), ((TextView) cell.findViewById(R.id.categoryCount)).getText().toString());
        }
        // Three cells and a three-entry map together show that no name repeats, because a repeated
        // name would collapse into one map key.
        assertEquals(3, list.getChildCount());
        // "Dark" is listed with no wallpapers, and 7 + 5 matches the 12 in the grid.
        assertEquals(Map.of("Nature", "7", "Abstract", "5", "Dark", "0"), counts);
    }

    @Test
    public void favouritesAreSavedAndRemovedInThePreviewAndLastAfterARestart() {
        favourites(0);
        RecyclerView grid = show(R.id.wallpapers, R.id.wallList);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        // Each call favourites the first wallpaper still at "0", so the two calls mark two
        // different wallpapers.
        toggle(grid, "0");
        // A new adapter shows that the result made the fragment reload its list.
        assertNotSame(before, grid.getAdapter());
        toggle(grid, "0");
        RecyclerView list = favourites(2);
        toggle(list, "1");
        assertEquals(1, list.getAdapter().getItemCount());
        // A new activity reads the same copied file, which createDatabase keeps, so the one
        // remaining favourite is still there.
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        favourites(1);
    }
}
