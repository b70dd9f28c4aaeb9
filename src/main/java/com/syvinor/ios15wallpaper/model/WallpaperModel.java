/*
 * Holds one wallpaper's id, category, url and favourite flag; only the flag can change after
 * construction. It is written to a Parcel field by field in a fixed order, so whole lists can
 * travel in Intent extras.
 */
package com.syvinor.ios15wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper row. Parcelable, so that a list of them travels to the preview in an Intent.
 */
public class WallpaperModel implements Parcelable {

    public static final Creator<WallpaperModel> CREATOR = new Creator<WallpaperModel>() {
        public WallpaperModel createFromParcel(Parcel parcel) {
            // Reads an int, then three strings, in the order writeToParcel writes them: id,
            // category, url, favourite. Reordering either side would swap fields.
            return new WallpaperModel(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public WallpaperModel[] newArray(int size) {
            return new WallpaperModel[size];
        }
    };

    private final int id;
    private final String category;
    private final String url;
    private String favourite;

    public WallpaperModel(int id, String category, String url, String favourite) {
        this.id = id;
        this.category = category;
        this.url = url;
        this.favourite = favourite;
    }

    public int getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    /** "1" for a favourite, "0" otherwise. */
    public String getFavourite() {
        return this.favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.category);
        parcel.writeString(this.url);
        parcel.writeString(this.favourite);
    }
}
