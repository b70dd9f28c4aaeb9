/*
 * Wraps one SQLiteDatabase handle over a copy of a bundled asset. Calls go in order:
 * createDatabase so the file exists, openDatabase to set the handle, then queries, and close at
 * the end. Before openDatabase the handle is null. Each query returns an open Cursor for the
 * caller to close.
 */
package com.syvinor.ios15wallpaper.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled SQLite file (assets/wallpapers.db): copied once to the app's database path, then
 * opened and queried there, so favourites saved in the copy last.
 */
public class DBHelper_dbfile {

    private static final String DB_NAME = "wallpapers.db";
    private final Context context;
    private SQLiteDatabase database;

    public DBHelper_dbfile(Context context) {
        this.context = context;
    }

    /** Copies the bundled file unless a copy is already there. */
    public void createDatabase() throws IOException {
        File file = this.context.getDatabasePath(DB_NAME);
        // Only existence is checked, so a copy from an earlier run, with its saved favourites, is
        // kept; a newer asset does not replace it.
        if (file.exists()) {
            return;
        }
        // On a first run the databases folder may be missing, and FileOutputStream does not create
        // folders.
        file.getParentFile().mkdirs();
        try (InputStream in = this.context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end. For example, a 20000-byte file is copied in blocks of
            // 8192, 8192 and 3616.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDatabase() {
        this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        this.database.close();
    }

    public Cursor getInfo() {
        return this.database.rawQuery("SELECT id, category, url, favourite FROM wallpapers", null);
    }

    public Cursor getFav() {
        return this.database.rawQuery("SELECT id, category, url, favourite FROM wallpapers WHERE favourite = ?", new String[]{"1"});
    }

    public Cursor getCategories() {
        return this.database.rawQuery("SELECT category, category_img FROM categories", null);
    }

    public long getCategoryCount(String category) {
        // Counts rows with an exact category match through a bound argument; a category with no
        // rows gives 0.
        return DatabaseUtils.queryNumEntries(this.database, "wallpapers", "category = ?", new String[]{category});
    }

    /** favourite is "1" to save the wallpaper, "0" to remove it. */
    public void setFavourite(int id, String favourite) {
        ContentValues values = new ContentValues();
        values.put("favourite", favourite);
        // The id is bound as text; if no row has that id, nothing changes.
        this.database.update("wallpapers", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
