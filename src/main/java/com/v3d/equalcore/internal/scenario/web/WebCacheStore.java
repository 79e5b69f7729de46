/*
 * Reads the total content length stored in a SQLite database named webviewCache.db. The helper's
 * onCreate and onUpgrade do nothing, so no table is created here. If the file is new or lacks the
 * cache table, the query throws SQLiteException and getContentLength returns -1.
 */
package com.v3d.equalcore.internal.scenario.web;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import k.e.b.a.log.LogUtil;

public class WebCacheStore {

    private CacheDbHelper dbHelper;

    /**
     * DB Helper for WebView cache
     *
     */
    private static class CacheDbHelper extends SQLiteOpenHelper {

        public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version) {
            // The factory argument is ignored; null is always passed on, which gives the default
            // cursor factory.
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public WebCacheStore(Context context) {
      dbHelper = new CacheDbHelper(context, "webviewCache.db", null, 2);
    }

    /**
     * 
     * @return cache size, or -1 if it could not be read
     */
    public int getContentLength() {
        LogUtil.verbose("V3D-EQ-WEB-SSM", "selectContentLength");
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("cache");
        SQLiteDatabase db = null;
        int result = -1;
        String[] column = {"SUM(contentlength)"};

        try {
            // Each call opens the database and closes it in finally, so no connection is held
            // between calls.
            db = dbHelper.getWritableDatabase();
            Cursor cursor = qb.query(db, column, null, null, null, null, null, null);
            if (cursor != null) {
                // SUM without GROUP BY yields one row, so the loop normally adds a single value;
                // result starts at 0 only when a row came back.
                if (cursor.getCount() > 0) {
                    result = 0;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        result += cursor.getInt(0);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }

        } catch (SQLiteException e) {
            // Not supported
            LogUtil.info("V3D-EQ-WEB-SSM", e, "Not supported");
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
}
