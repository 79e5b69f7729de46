/*
 * Implements the log-table DAO on a RoomDatabase. A reusable insert adapter and a shared delete
 * statement are built once in the constructor, and each write runs in its own transaction. Reads
 * run a one-off query and map the cursor rows to LogEntity objects or to a count. They close the
 * cursor and release the query object in finally blocks.
 */
package com.symetia.mobile.android.air.util.debug;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LogDao_Impl implements LogDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public LogDao_Impl(RoomDatabase _db) {
        this.db = _db;
        this.insertionAdapter = new EntityInsertionAdapter<LogEntity>(_db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, the value of an entity that has not been saved,
                // into NULL so SQLite assigns the next autoincrement id; any other id replaces the
                // row with that id.
                return "INSERT OR REPLACE INTO `debug_log`(`id`,`time`,`log`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntity value) {
                stmt.bindLong(1, value.id);
                // A null time or line is bound as SQL NULL, but the table declares both columns
                // NOT NULL, so such an insert fails with a constraint error.
                if (value.getTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTime());
                }
                if (value.getLine() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLine());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM debug_log";
                return _query;
            }
        };
    }

    @Override
    public void insert(LogEntity entity) {
        // The insert commits only if insert returns normally; endTransaction in finally rolls it
        // back if it throws.
        db.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken from the shared pool before the transaction and released only
        // after endTransaction, so it is never reused while still running.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<LogEntity> getLogs() {
        final String _sql = "SELECT * FROM debug_log";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfLine = _cursor.getColumnIndexOrThrow("log");
            // Sizing the list from getCount avoids regrowth; an empty table gives an empty list,
            // not null.
            final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfTime);
                final String _tmpLine;
                _tmpLine = _cursor.getString(_cursorIndexOfLine);
                // The constructor takes only time and line, so id is copied from the row
                // afterwards.
                final LogEntity _item = new LogEntity(_tmpDate, _tmpLine);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getNoOfEntries() {
        final String _sql = "SELECT COUNT(*) FROM debug_log";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final Integer _result;
            // COUNT(*) yields one row; the 0 fallback covers a cursor that has no rows.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
