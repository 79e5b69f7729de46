/*
 * Stand-in for SQLCipher for Android (net.zetetic): its cursor type, the Android cursor itself.
 * See database/SQLiteDatabase.
 */
package net.sqlcipher;

/**
 * Result of a query on a {@link net.sqlcipher.database.SQLiteDatabase}.
 */
public interface Cursor extends android.database.Cursor {
}
