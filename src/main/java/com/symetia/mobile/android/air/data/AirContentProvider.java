/*
 * Exposes the app's SQLite tables through a content provider. Each table name becomes a URI path
 * under the authority com.symetia.mobile.android.air, and the matcher code for that path is the
 * TableType ordinal. Every operation turns the matched code back into a TableDefinition through
 * getTable and runs against the single DatabaseHelper. Writes call notifyChange on the request
 * URI, and query registers that same URI on the returned cursor, so cursors reload after inserts,
 * updates and deletes. onCreate must run first, because it fills the shared matcher and sets
 * dbHelper and contentResolver.
 */
package com.symetia.mobile.android.air.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.symetia.mobile.android.air.data.table.TableRegistry;
import com.symetia.mobile.android.air.data.table.TableType;

import java.sql.SQLException;

import timber.log.Timber;

public class AirContentProvider extends ContentProvider {

    private static DatabaseHelper dbHelper;
    /**
     * Static and filled in onCreate; a URI with no registered path matches as NO_MATCH (-1).
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final Uri CONTENT_URI = Uri.parse("content://com.symetia.mobile.android.air");
    private ContentResolver contentResolver;

    /**
     * Reverses the mapping made in onCreate, so order 0 gives TYPE_USER_ACCOUNT and its
     * definition. A -1 from an unmatched URI is out of range for values() and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static TableDefinition getTable(int order) {
        return TableRegistry.getInstance().getTable(TableType.values()[order]);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        TableDefinition table = getTable(uriMatcher.match(uri));
        int rowsInserted = 0;
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        if (table != null) {
            // All rows share one transaction. If any row throws, the catch resets the count and
            // setTransactionSuccessful is skipped, so endTransaction rolls every row back. For
            // example, three rows with the second one failing return 0 and commit nothing.
            database.beginTransaction();
            try {
                for (ContentValues cv : values) {
                    // replaceOrThrow replaces a row whose primary key already exists instead of
                    // failing, so sending the same username or service_id again overwrites that
                    // row.
                    long rowID = database.replaceOrThrow(table.getName(), null, cv);
                    if (rowID <= 0) {
                        throw new SQLException("Failed to insert row into " + uri);
                    }

                    rowsInserted++;
                }

                database.setTransactionSuccessful();
            } catch (Exception ex) {
                rowsInserted = 0;
                Timber.e(ex, "Error executing bulkInsert");
            } finally {
                database.endTransaction();
            }
            // Observers are told only when rows were committed.
            if (rowsInserted > 0) {
                contentResolver.notifyChange(uri, null);
            }
        }
        return rowsInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Errors, including an unmatched URI, are logged and reported as 0 rows deleted, and no
        // notification is sent.
        try {
            int nodeId = uriMatcher.match(uri);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            TableDefinition table = getTable(nodeId);
            int returnValue = database.delete(table.getName(), selection, selectionArgs);
            contentResolver.notifyChange(uri, null);
            return returnValue;
        } catch (Exception ex) {
            Timber.e(ex, "Error deleting from database");
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match != UriMatcher.NO_MATCH) {
            return uri.toString();
        } else {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues cv) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            int URIType = uriMatcher.match(uri);
            TableDefinition table = getTable(URIType);
            long rowID = database.replaceOrThrow(table.getName(), null, cv);

            if (rowID < 0) {
                throw new SQLException("Failed to insert row into " + uri);
            }

            Uri insertedUri = ContentUris.withAppendedId(uri, rowID);
            contentResolver.notifyChange(uri, null);

            return insertedUri;
        } catch (Exception ex) {
            Timber.e(ex, "Error inserting into database");
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getInstance(getContext());
        contentResolver = getContext().getContentResolver();

        for (TableType tableType : TableType.values()) {
            int nodeId = tableType.ordinal();
            String tableName = getTable(nodeId).getName();
            uriMatcher.addURI("com.symetia.mobile.android.air", tableName, nodeId);
            // return value is not used
            CONTENT_URI.withAppendedPath(CONTENT_URI, tableName);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            int nodeId = uriMatcher.match(uri);
            String tableName = getTable(nodeId).getName();
            qb.setTables(tableName);

            // The optional limit query parameter becomes the SQL LIMIT. With ?limit=10 at most ten
            // rows come back; without it the value is null and no limit is applied.
            Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, uri.getQueryParameter("limit"));

            if (c != null) {
                // Ties the cursor to the URI that insert, update, delete and bulkInsert notify on.
                c.setNotificationUri(contentResolver, uri);
            }

            return c;
        } catch (Exception ex) {
            Timber.e(ex, "Error quering database");
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // As in delete, failures are logged and turned into 0 rows with no notification.
        try {
            int nodeId = uriMatcher.match(uri);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            TableDefinition table = getTable(nodeId);
            int returnValue = database.update(table.getName(), contentValues, selection, selectionArgs);
            contentResolver.notifyChange(uri, null);
            return returnValue;
        } catch (Exception ex) {
            Timber.e(ex, "Error updating database");
        }
        return 0;
    }
}
