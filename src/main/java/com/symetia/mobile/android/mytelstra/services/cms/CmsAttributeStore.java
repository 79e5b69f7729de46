package com.symetia.mobile.android.mytelstra.services.cms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symetia.mobile.android.mytelstra.content.CmsContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local store of CMS content (feature toggles, text copies, home-dashboard copies): one row per
 * key with its value, its group and when it was stored. CmsSyncManager writes it after each sync
 * and CmsAttributeReader reads it while its in-memory map is not loaded.
 */
public class CmsAttributeStore {

    static final String DATABASE_NAME = "cms_attributes.db";
    static final String TABLE = "cms_attribute";
    static final String COLUMN_KEY = "attr_key";
    static final String COLUMN_VALUE = "attr_value";
    static final String COLUMN_GROUP = "attr_group";
    static final String COLUMN_LAST_UPDATED = "last_updated";

    private static Helper helper;

    /**
     * Stores every key/value pair under the group, replacing the rows the keys had before.
     */
    public void storeAttributes(Context context, Map<String, String> attributes, String group) {
        SQLiteDatabase db = getHelper(context).getWritableDatabase();
        String now = CmsContent.generateTimestamp();
        db.beginTransaction();
        try {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_KEY, entry.getKey());
                values.put(COLUMN_VALUE, entry.getValue());
                values.put(COLUMN_GROUP, group);
                values.put(COLUMN_LAST_UPDATED, now);
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The row of the key, or null when it is not stored.
     */
    public CmsContent getContent(Context context, String key) {
        List<CmsContent> contents = query(context, COLUMN_KEY + " = ?", new String[]{key});
        return contents.isEmpty() ? null : contents.get(0);
    }

    /**
     * The rows of those keys that are stored; keys not stored are left out.
     */
    public List<CmsContent> getContentForKeys(Context context, String... keys) {
        List<CmsContent> contents = new ArrayList<>();
        if (keys == null || keys.length == 0) {
            return contents;
        }
        StringBuilder selection = new StringBuilder(COLUMN_KEY).append(" IN (");
        for (int i = 0; i < keys.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        return query(context, selection.toString(), keys);
    }

    public Map<String, String> getKeyValuesForGroup(Context context, String group) {
        return toMap(query(context, COLUMN_GROUP + " = ?", new String[]{group}));
    }

    /**
     * The keys that start with the prefix, or with any of the prefixes joined with "," in it
     * (CmsAttributeReader.withFilter), with their values.
     */
    public Map<String, String> getKeyValuesForPrefix(Context context, String prefix) {
        Map<String, String> result = new HashMap<>();
        String[] prefixes = prefix.split(",");
        for (CmsContent content : query(context, null, null)) {
            for (String one : prefixes) {
                if (content.getKey() != null && content.getKey().startsWith(one)) {
                    result.put(content.getKey(), content.getValue());
                }
            }
        }
        return result;
    }

    public Map<String, String> getAllKeyValues(Context context) {
        return toMap(query(context, null, null));
    }

    private static Map<String, String> toMap(List<CmsContent> contents) {
        Map<String, String> result = new HashMap<>();
        for (CmsContent content : contents) {
            result.put(content.getKey(), content.getValue());
        }
        return result;
    }

    private List<CmsContent> query(Context context, String selection, String[] selectionArgs) {
        List<CmsContent> contents = new ArrayList<>();
        SQLiteDatabase db = getHelper(context).getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{COLUMN_KEY, COLUMN_VALUE, COLUMN_GROUP, COLUMN_LAST_UPDATED},
                selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CmsContent content = new CmsContent();
                content.setKey(cursor.getString(0));
                content.setValue(cursor.getString(1));
                content.setGroup(cursor.getString(2));
                content.setLastUpdated(cursor.getString(3));
                contents.add(content);
            }
        } finally {
            cursor.close();
        }
        return contents;
    }

    private static synchronized Helper getHelper(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    /**
     * Opens the store's database and makes its one table.
     */
    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, " + COLUMN_VALUE + " TEXT, "
                    + COLUMN_GROUP + " TEXT, " + COLUMN_LAST_UPDATED + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
