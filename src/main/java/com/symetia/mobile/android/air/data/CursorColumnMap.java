/*
 * Resolves every column index of a cursor once, at construction, so later typed reads by ColumnDef
 * only look up a name in the map. A name that is not among the cursor's columns raises
 * CursorColumnMapException instead of passing a negative index to the cursor.
 */
package com.symetia.mobile.android.air.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;

/**
 * Maps cursor column names to their indexes so that values can be read by column name.
 */
public class CursorColumnMap {
    private Cursor cursor;
    private ArrayMap<String, Integer> columnIndexes;

    public CursorColumnMap(Cursor cursor) {
        this.cursor = cursor;

        columnIndexes = new ArrayMap<String, Integer>();
        String[] columnNames = cursor.getColumnNames();

        for (String columnName : columnNames) {
            columnIndexes.put(columnName, cursor.getColumnIndex(columnName));
        }
    }

    private int indexOfColumn(String name) {
        // The key check runs first, so the unboxing of getOrDefault below never sees null.
        if (columnIndexes == null || columnIndexes.isEmpty() || columnIndexes.indexOfKey(name) < 0) {
            throw new CursorColumnMapException("Could not find " + name + " in " + columnIndexes);
        }
        return columnIndexes.getOrDefault(name, null);
    }

    public int getInt(ColumnDef column) {
        // Reads from the cursor's current row, so the caller must already have moved the cursor to
        // a valid position.
        String index = column.getName();
        return cursor.getInt(indexOfColumn(index));
    }

    public String getString(ColumnDef column) {
        String index = column.getName();
        return cursor.getString(indexOfColumn(index));
    }

    public class CursorColumnMapException extends RuntimeException {
        public CursorColumnMapException(String reason) {
            super(reason);
        }
    }

}
