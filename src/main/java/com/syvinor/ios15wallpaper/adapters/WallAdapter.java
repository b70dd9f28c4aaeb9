/*
 * Shows each WallpaperModel's url as an image cell. A tap starts PagerPreviewActivity with the
 * whole list and the tapped index. The fragment owns the Glide requests and starts the preview, so
 * the fragment's onActivityResult, not the activity's, receives request code 10. With no connected
 * network a tap shows a toast and starts nothing.
 */
package com.syvinor.ios15wallpaper.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvinor.ios15wallpaper.PagerPreviewActivity;
import com.syvinor.ios15wallpaper.R;
import com.syvinor.ios15wallpaper.model.WallpaperModel;
import com.syvinor.ios15wallpaper.util.Animatee;
import com.syvinor.ios15wallpaper.util.Utills;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of wallpapers. A tap opens the preview at that wallpaper, for result 10 through the
 * fragment, which then reloads when the preview changed a favourite.
 */
public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<WallpaperModel> wallArray;
    private final Fragment fragment;

    public WallAdapter(List<WallpaperModel> wallArray, Fragment fragment) {
        this.wallArray = wallArray;
        this.fragment = fragment;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall, parent, false)) {
        };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_wall is the ImageView itself.
        ImageView imageView = (ImageView) holder.itemView;
        Glide.with(this.fragment).load(this.wallArray.get(position).getUrl()).placeholder(R.drawable.placeholder).into(imageView);
        // Set on every bind, replacing the listener from whatever item the recycled cell showed
        // before; the captured position is this bind's.
        imageView.setOnClickListener(v -> {
            if (Utills.isNetworkAvailable(this.fragment.getActivity())) {
                Intent intent = new Intent(this.fragment.getActivity(), PagerPreviewActivity.class);
                // The raw cast needs an ArrayList at runtime; FavouriteAdapter's constructor takes
                // only ArrayList.
                intent.putParcelableArrayListExtra("wallpapers", (ArrayList) this.wallArray);
                intent.putExtra("position", position);
                intent.putExtra("isDelete", "no");
                // Started through the fragment, so the result comes back to it with request code
                // 10.
                this.fragment.startActivityForResult(intent, 10);
                // Runs right after the start so that the slide-up transition applies to this
                // launch.
                Animatee.animateSlideUp(this.fragment.getActivity());
                return;
            }
            Toast.makeText(this.fragment.getActivity(), "No Internet Connections!!!", Toast.LENGTH_SHORT).show();
        });
    }

    public int getItemCount() {
        return this.wallArray.size();
    }

    /** The fragment hands on every result; it reloads the list itself, so nothing is kept here. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
