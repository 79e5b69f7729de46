/*
 * Stand-in for SQLCipher for Android (net.zetetic): a compiled statement, handed on to Android's own
 * SQLite. See SQLiteDatabase.
 */
package net.sqlcipher.database;

/**
 * A pre-compiled statement of a {@link SQLiteDatabase}.
 */
public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        try {
            return statement.executeUpdateDelete();
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    public void close() {
        statement.close();
    }
}
