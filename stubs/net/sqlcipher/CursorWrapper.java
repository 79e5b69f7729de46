/*
 * Stand-in for SQLCipher for Android (net.zetetic): wraps a cursor of Android's own SQLite as a
 * SQLCipher cursor. See database/SQLiteDatabase.
 */
package net.sqlcipher;

/**
 * A cursor that hands every call on to an Android cursor.
 */
public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
