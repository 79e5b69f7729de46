/*
 * Stand-in for SQLCipher for Android (net.zetetic): a database error. See SQLiteDatabase.
 */
package net.sqlcipher.database;

import net.sqlcipher.SQLException;

/**
 * An error reported by the database engine.
 */
public class SQLiteException extends SQLException {

    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
