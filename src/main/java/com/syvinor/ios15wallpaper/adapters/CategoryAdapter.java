/*
 * Binds each CategoryModel to an item_category cell whose height is forced from a parallel int
 * array. The same position indexes both the list and heights, so heights needs at least as many
 * entries as the list. Images load through Glide, bound to the activity's lifecycle.
 */
package com.syvinor.ios15wallpaper.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvinor.ios15wallpaper.R;
import com.syvinor.ios15wallpaper.model.CategoryModel;

import java.util.List;

/**
 * Category cells: image, name and wallpaper count, each cell as high as heights[position].
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CategoryModel> categoryArray;
    private final Activity activity;
    private final int[] heights;

    public CategoryAdapter(List<CategoryModel> categoryArray, Activity activity, int[] heights) {
        this.categoryArray = categoryArray;
        this.activity = activity;
        this.heights = heights;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used; views are looked up by
        // id on each bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false)) {
        };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel category = this.categoryArray.get(position);
        // Changes the inflated LayoutParams in place; the new height applies at the cell's next
        // layout pass.
        holder.itemView.getLayoutParams().height = this.heights[position];
        Glide.with(this.activity).load(category.getCategoryImg()).placeholder(R.drawable.placeholder).into((ImageView) holder.itemView.findViewById(R.id.categoryImg));
        ((TextView) holder.itemView.findViewById(R.id.categoryName)).setText(category.getCategory());
        ((TextView) holder.itemView.findViewById(R.id.categoryCount)).setText(category.getCount());
    }

    public int getItemCount() {
        return this.categoryArray.size();
    }
}
