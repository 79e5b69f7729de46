/*
 * Stand-in for SQLCipher for Android (net.zetetic), which no Maven Central artifact serves in a form
 * that runs here: the base class of its database errors. See database/SQLiteDatabase.
 */
package net.sqlcipher;

/**
 * An error while running SQL.
 */
public class SQLException extends RuntimeException {

    public SQLException() {
    }

    public SQLException(String error) {
        super(error);
    }
}
