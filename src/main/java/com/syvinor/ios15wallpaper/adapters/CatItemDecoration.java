package com.syvinor.ios15wallpaper.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing, in pixels, on every side of each cell.
 */
public class CatItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public CatItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
