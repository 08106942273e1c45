/*
 * Opens dl.db at schema version 1. onCreate runs only when the file does not exist yet, and any
 * version change drops both tables and rebuilds them empty.
 */
package com.velviria.core.action.downloader.bizs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The downloader's database: task_info keeps one row per download, thread_info one row per
 * download thread.
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "dl.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE task_info(base_url CHAR)");
        db.execSQL("CREATE TABLE thread_info(id CHAR, base_url CHAR, start INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row, so downloads recorded before the version change
        // are no longer known.
        db.execSQL("DROP TABLE IF EXISTS task_info");
        db.execSQL("DROP TABLE IF EXISTS thread_info");
        onCreate(db);
    }
}
