/*
 * Maintains an aggregated SQLite table whose rows are keyed by dimension columns. Subclasses
 * register their columns through addParts, and createAlterTable builds the table from them or adds
 * the columns it lacks. dispatch turns a query into one list per column, updates the row matching
 * each dimension tuple, and inserts a new row when no single row matched. Work runs either on the
 * caller or on a single-thread executor, which serialises queued dispatches and the old-data
 * removal that follows any change. insertAll wraps many inline dispatches in one transaction.
 */
package com.v3d.equalcore.internal.cubedb;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.outline.core.util.StringBuilderUtils;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Base class of a cube table: rows are keyed by dimension columns and their value columns
 * are updated, or inserted when no row matches, from the content extracted out of a query.
 */
public abstract class Cube {

    /**
     * Log tag built from the concrete subclass name, so each cube logs under its own tag.
     */
    final String tag = "V3D-PC-CUBE-" + getClass().getSimpleName();

    /**
     * Executor
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Database
     */
    protected final SQLiteDatabase database;

    /**
     * Tables name
     */
    final String tableName;

    /**
     * Retention in milliseconds.
     */
    final long retentionMillis;

    /**
     * List of dimensions.
     */
    private final List<SimpleCubeColumn> dimensions = new ArrayList<SimpleCubeColumn>(1);

    /**
     * List of values.
     */
    private final List<ConvertedCubeColumn> values = new ArrayList<ConvertedCubeColumn>(1);

    /**
     * List of change listeners.
     */
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>(1);


    /**
     * Called from whichever thread runs the dispatch, once per batch that had value content, even
     * when no row changed.
     */
    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Constructor
     * @param db Database
     * @param tableName Table name
     * @param retentionDays Retention in days
     */
    protected Cube(SQLiteDatabase db, String tableName, Long retentionDays) {
        this.database = db;
        this.tableName = tableName;
        // retentionDays is unboxed, so null throws; e.g. 30 days give 30 * 86,400,000 =
        // 2,592,000,000 ms, all in long arithmetic.
        this.retentionMillis = retentionDays * 24 * 60 * 60 * (long)1000;
    }

    public void addChangeListener(ChangeListener listener){
        // Listeners are kept in a plain list, so adding the same one twice notifies it twice.
        changeListeners.add(listener);
    }

    /**
     * Columns are appended in call order, which fixes the column order of CREATE TABLE; register
     * them before createAlterTable or dispatch use the lists.
     */
    protected void addParts(List<SimpleCubeColumn> dimensions, List<ConvertedCubeColumn> values){
        this.dimensions.addAll(dimensions);
        this.values.addAll(values);
    }

    public static class Callback2 {
        public void onSuccess(CubeQuery query, long updated) { throw null; }
        public void onError(String error) { throw null; }
    }

    /**
     * Extracts one list per dimension from the query and checks that they all have the same row
     * count, then extracts the values and writes row i from the i-th element of every list. With
     * sameThread true the work runs on the caller, otherwise it is queued on the executor.
     * dateField is only handed to the old-data remover.
     */
    public void dispatch(boolean sameThread, final CubeQuery query, final String dateField, final Callback2 callBack) {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // Each column object is paired with the list extracted for it.
                Map<SimpleCubeColumn, List> dimensionsContent = new HashMap<SimpleCubeColumn, List>(dimensions.size());
                Map<ConvertedCubeColumn, List> valuesContent = new HashMap<ConvertedCubeColumn, List>(values.size());
                // count stays -1 until the first list sets the expected row count, e.g. 3 for a
                // query yielding three rows.
                int count = -1;
                for(SimpleCubeColumn dimension : dimensions) {
                    List content = dimension.query(query);
                    // A dimension with no content ends the dispatch as a success with zero rows,
                    // so nothing is written.
                    if(content==null) {
                        if(callBack!=null) {
                            callBack.onSuccess(query, 0);
                        }
                        return;
                    }
                    if(count ==-1) {
                        count = content.size();
                        dimensionsContent.put(dimension, content);
                    }
                    else {
                        // Every later dimension must match that count; on a mismatch the whole
                        // event is dropped and reported through onError.
                        if(content.size()==count) {
                            dimensionsContent.put(dimension, content);
                        }
                        else{
                            String errorMessage = String.format(Locale.US, "Expected %d rows for Dimension %s (%d given). Dropping event.", count, dimension.name, content.size());
                            LogUtil.error(tag, errorMessage);

                            if(callBack!=null)
                                callBack.onError(errorMessage);

                            return;
                        }
                    }
                }

                // Now extract all values
                if (dimensionsContent.size() == dimensions.size()) {
                    // Values without content are skipped; a value list of the wrong length is
                    // reported through onError and left out, while the other values are still
                    // written.
                    for (ConvertedCubeColumn value : values) {
                        List content = value.query(query);
                        if(content==null)
                            continue;
                        // With no dimensions, the first value list sets the row count.
                        if (count == -1) {
                            count = content.size();
                        } else {
                            if (content.size() == count) {
                                valuesContent.put(value, content);
                            } else {
                                String errorMessage = String.format(Locale.US, "Expected %d rows for Value %s (%d given). Dropping event.", count, value.name, content.size());
                                LogUtil.error(tag, errorMessage);

                                if(callBack!=null)
                                    callBack.onError(errorMessage);

                                continue;
                            }
                        }
                    }

                    // Nothing is written, and no callback fires, when no value column produced a
                    // usable list.
                    if (valuesContent.size() > 0) {
                        int updatedRow = 0;
                        for (int index = 0; index < count; index++) {
                            // Because of short-circuit order, insert is tried only when the update
                            // did not change exactly one row. E.g. for dimension cell=A and value
                            // 5, an existing A row is updated, otherwise a new A row is inserted.
                            if (updateRows(Cube.this, dimensionsContent, valuesContent, index) || insertRows(Cube.this, dimensionsContent, valuesContent, index)) {
                                updatedRow++;
                            }
                        }
                        // Listeners are notified even when no row ended up changed.
                        notifyChanged();

                        // if a row has been changed, remove old data on the executor
                        if (updatedRow > 0) {
                            // Removal is queued on the executor, so when this dispatch itself runs
                            // there, the removal runs after it finishes.
                            OldDataRemover remover = new OldDataRemover(Cube.this, dateField);
                            executor.submit(remover);
                        }

                        if(callBack!=null)
                            callBack.onSuccess(query, updatedRow);
                    }
                }
            }
        };

        // The executor has one thread, so queued dispatches run in submission order.
        if(sameThread) {
            r.run();
        }
        else{
            executor.submit(r);
        }
    }

    /**
     * Each query is dispatched inline inside one transaction, so their writes commit together. An
     * exception skips setTransactionSuccessful, and endTransaction then rolls the batch back.
     * Returns true whenever the database is present, whatever each dispatch did.
     */
    public boolean insertAll(List<? extends CubeQuery> queries, String dateField) {
        boolean result = false;
        if(database!=null) {
            try {
                result = true;

                database.beginTransaction();
                for(CubeQuery query : queries) {
                    dispatch(true, query, dateField, null);
                }
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        return result;
    }

    public String getTableName(){
        return tableName;
    }

    /**
     * Delete all rows from the cube table.
     */
    public void clear(){
        // Removes every row but keeps the table and its columns.
        String sql = "DELETE FROM " + tableName + ";";
        StringBuilderUtils.logStatement("Clearing cube:", sql, tag);
        database.execSQL(sql);
    }

    /**
     * Delete from the cube table all data older than the given timestamp.
     * @param timestamp Timestamp
     */
    public void clearBefore(long timestamp){
        // Relies on a column named DATE holding timestamps in the same unit as the argument.
        String sql = "DELETE FROM " + tableName + " WHERE DATE < " + timestamp + ";";
        StringBuilderUtils.logStatement("Clearing cube:", sql, tag);
        database.execSQL(sql);
    }

    public void removeChangeListener(ChangeListener listener){
        changeListeners.remove(listener);
    }

    boolean tableExists() {
        try {
            // Counting rows throws when the table is missing, which becomes false; the cursor is
            // closed straight away.
            database.rawQuery("SELECT count(*) FROM " + tableName + ";", null).close();
            return true;
        }
        catch(Exception ex) {
            LogUtil.info(tag, "Failed to load table "+tableName+", try to recreate");
            return false;
        }
    }

    /**
     * Synchronized on the cube, so concurrent dispatches notify listeners one batch at a time.
     */
    synchronized void notifyChanged() {
        for(ChangeListener listener : changeListeners) {
            listener.onChanged();
        }
    }

    /**
     * Create the table, or add the missing columns when it already exists
     */
    void createAlterTable() {
        // table_info yields no rows for a table that does not exist, and that selects between
        // CREATE and ALTER.
        String query = "PRAGMA table_info(" + tableName + ");";

        Cursor cursor = database.rawQuery(query, null);

        if(cursor.getCount()==0) {
            LogUtil.verbose(tag, "Creating table");

            // create table if not exists
            StringBuilder sb = new StringBuilder(256);
            // Dimension columns come first, then each value column with a leading comma, so at
            // least one dimension is expected; every column carries its SQL type and default
            // literal.
            sb.append("CREATE TABLE ").append(tableName).append(" (");
            boolean first = true;

            for(SimpleCubeColumn column : dimensions) {

                if(first)
                    first = false;
                else
                    sb.append(", ");

                sb.append(column.name).append(' ').append(column.getSqlType()).append(" DEFAULT ").append(CubeColumn.toSqlLiteral(column.getDefaultValue()));
            }

            for(CubeColumn column : values) {
                sb.append(", ").append(column.name).append(' ').append(column.getSqlType()).append(" DEFAULT ").append(CubeColumn.toSqlLiteral(column.getDefaultValue()));
            }

            sb.append(");");

            query = sb.toString();
            database.execSQL(query);

            LogUtil.debug(tag, "Create table query:"+query);
        }
        else {
            LogUtil.verbose(tag, "Altering table");

            // alter table if not exists
            ArrayList<String> columnsToCheck = new ArrayList<String>(5);
            // columnsToCheck starts as every declared column, and columnsPresent as the names read
            // from the table.
            ArrayList<String> columnsPresent = new ArrayList<String>(5);

            for(SimpleCubeColumn column : dimensions) {
                columnsToCheck.add(column.name);
            }

            for(CubeColumn column : values) {
                columnsToCheck.add(column.name);
            }

            cursor.moveToFirst();
            do {
                columnsPresent.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            while (cursor.moveToNext());

            LogUtil.verbose(tag, "Expected columns:" + Arrays.toString(columnsToCheck.toArray()));
            LogUtil.verbose(tag, "Actual columns:" + Arrays.toString(columnsPresent.toArray()));

            // Removing each declared column found in the table leaves columnsToCheck with the
            // missing ones and columnsPresent with the undeclared ones. E.g. declared (a, b, c)
            // against table (a, c, d) leaves b to add and d unused.
            Iterator<String> iterator = columnsToCheck.iterator();
            while(iterator.hasNext()) {
                String toCheck = iterator.next();
                if(columnsPresent.contains(toCheck)) {
                    columnsPresent.remove(toCheck);
                    iterator.remove();
                    continue;
                }
            }

            // Each missing name is looked up among the dimensions first, then the values, to
            // recover its type and default for ADD COLUMN.
            for(String name : columnsToCheck) {
                CubeColumn column = null;
                for(SimpleCubeColumn c : dimensions) {
                    if(c.name.equals(name)) {
                        column = c;
                        break;
                    }
                }
                if(column==null) {
                    for(CubeColumn c : values) {
                        if(c.name.equals(name)) {
                            column = c;
                            break;
                        }
                    }
                }
                if(column!=null) {
                    query = "ALTER TABLE " + tableName + " ADD COLUMN " + column.name + " " + column.getSqlType() + " DEFAULT " + CubeColumn.toSqlLiteral(column.getDefaultValue());
                    database.execSQL(query);

                    LogUtil.verbose(tag, "Update table query:" + query);
                }
            }

            // Columns no longer declared are only logged and stay in the table.
            for(String name : columnsPresent) {
                LogUtil.verbose(tag, "Column "+name+" is not used anymore...");
            }
        }
        //close the cursor to avoid leak
        cursor.close();

    }

    /**
     * Builds an UPDATE that sets each non-null value of this row through its column's format,
     * filtered by equality on every dimension value of the row. Returns true only when exactly one
     * row changed.
     */
    static boolean updateRows(Cube cube, Map<SimpleCubeColumn, List> dimensionsContent, Map<ConvertedCubeColumn, List> valuesContent, int index) {
        boolean updated = false;

        StringBuilder sb = new StringBuilder("UPDATE ").append(cube.tableName).append(" SET ");

        int count = 0;
        boolean first = true;
        for(Map.Entry<ConvertedCubeColumn, List> e : valuesContent.entrySet()) {
            Object value = e.getValue().get(index);

            // Null values are left out, so the stored cell keeps its value.
            if(value==null)
                continue;

            count++;
            if(first)
                first = false;
            else
                sb.append(", ");

            sb.append(e.getKey().name);
            sb.append(" = ");
            sb.append(e.getKey().format(value));
        }

        if(count>0) {
            sb.append(" WHERE ");
        }
        else {
            // With no non-null value there is nothing to set, so the row counts as unchanged and
            // insertRows, which also finds no value, returns false too.
            return false;
        }

        first = true;

        for(Map.Entry<SimpleCubeColumn, List> e : dimensionsContent.entrySet()) {

            if(first)
                first = false;
            else
                sb.append(" AND ");

            // Every dimension must match, so a row is identified by the full tuple of its
            // dimension values.
            sb.append(e.getKey().name).append(" = ").append(CubeColumn.toSqlLiteral(e.getValue().get(index)));
        }

        String query = sb.append(';').toString();
        LogUtil.info(cube.tag, query);

        SQLiteStatement statement = cube.database.compileStatement(query);
        int updatedRows = statement.executeUpdateDelete();
        // Zero matches or several return false, which makes dispatch try an insert.
        if(updatedRows==1) {
            updated = true;
        }

        statement.close();

        return updated;
    }

    /**
     * Builds an INSERT listing the non-null values first and then every dimension, all written
     * with toSqlLiteral rather than the column's format. E.g. value hits=5 with dimension cell=A
     * gives the columns (hits, cell).
     */
    static boolean insertRows(Cube cube, Map<SimpleCubeColumn, List> dimensionsContent, Map<ConvertedCubeColumn, List> valuesContent, int index) {
        boolean updated = false;

        StringBuilder vals = new StringBuilder();
        StringBuilder sb = new StringBuilder("INSERT INTO ").append(cube.tableName).append(" (");

        int count = 0;
        boolean first = true;
        for(Map.Entry<ConvertedCubeColumn, List> e : valuesContent.entrySet()) {
            Object value = e.getValue().get(index);

            if(value==null)
                continue;

            count++;
            if(first)
                first = false;
            else {
                vals.append(", ");
                sb.append(", ");
            }

            sb.append(e.getKey().name);
            vals.append(CubeColumn.toSqlLiteral(value));
        }

        if(count>0) {
            for (Map.Entry<SimpleCubeColumn, List> e : dimensionsContent.entrySet()) {
                // The leading comma is needed because at least one value column was written
                // before.
                sb.append(", ");
                sb.append(e.getKey().name);
                vals.append(", ");
                vals.append(CubeColumn.toSqlLiteral(e.getValue().get(index)));
            }
        }
        else {
            return false;
        }

        // Column names and values were built in two parallel builders, so their positions line up.
        String query = sb.append(") VALUES (").append(vals.toString()).append(");").toString();
        LogUtil.info(cube.tag, query);

        SQLiteStatement statement = cube.database.compileStatement(query);
        long updatedRows = statement.executeInsert();
        // Reported as changed whenever a row id is returned (-1 means the insert failed).
        if(updatedRows!=-1) {
            updated = true;
        }

        statement.close();

        return updated;
    }
}
