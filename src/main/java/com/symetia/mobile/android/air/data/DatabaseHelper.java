/*
 * Owns the SQLite database file SymetiaAir.db at schema version 4 and builds its tables from the
 * definitions in TableRegistry. A fresh database gets every table, in TableType order, from
 * onCreate. An existing database is brought forward by onUpgrade, which adds UserAccountsTable
 * columns step by step. All read and write handles are obtained under the shared LOCK.
 */
package com.symetia.mobile.android.air.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symetia.mobile.android.air.data.table.TableRegistry;
import com.symetia.mobile.android.air.data.table.TableType;
import com.symetia.mobile.android.air.data.table.UserAccountsTable;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;
    public static final Object[] LOCK = new Object[0];

    protected DatabaseHelper(Context context) {
        // The helper keeps the application context rather than the caller's. Version 4 matches the
        // last case in onUpgrade, so raising it needs a new case there.
        super(context.getApplicationContext(), "SymetiaAir.db", null, 4);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Serialises opening of the database across threads that share this helper.
        synchronized (LOCK) {
            return super.getReadableDatabase();
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (LOCK) {
            return super.getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Relies on the registry returning a definition for every TableType, because
        // definitionToSQL reads the name and columns of each one.
        for (TableType tableType : TableType.values()) {
            TableDefinition table = TableRegistry.getInstance().getTable(tableType);
            db.execSQL(definitionToSQL(table));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // each step falls through to the later ones
        switch (oldVersion + 1) {
            // Starting at the step after the stored version and falling through runs every later
            // step exactly once. For example, oldVersion 2 begins at case 3, adds fqun and
            // local_default, and then case 4 adds msisdn; oldVersion 1 runs all three steps.
            case 2:
                TableDefinition table = TableRegistry.getInstance().getTable(TableType.TYPE_USER_ACCOUNT);
                if (table != null) {
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.AUTH_LEVEL));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.CREDENTIAL_TYPE));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.CREDENTIAL_STATUS));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.EXPIRY_FLAG));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.DURATION_UNIT));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.DURATION_VALUE));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.START_DATE));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.EXPIRY_DATE));
                    db.execSQL(table.getAddColumnSql(UserAccountsTable.SERVICE_ID));
                }
            case 3:
                TableDefinition table2 = TableRegistry.getInstance().getTable(TableType.TYPE_USER_ACCOUNT);
                if (table2 != null) {
                    db.execSQL(table2.getAddColumnSql(UserAccountsTable.FQUN));
                    db.execSQL(table2.getAddColumnSql(UserAccountsTable.LOCAL_DEFAULT));
                }
            case 4:
                TableDefinition table3 = TableRegistry.getInstance().getTable(TableType.TYPE_USER_ACCOUNT);
                if (table3 != null) {
                    db.execSQL(table3.getAddColumnSql(UserAccountsTable.MSISDN));
                }
                break;
            // Any oldVersion whose next step is not 2, 3 or 4 lands here and runs onCreate, which
            // issues CREATE TABLE for every table.
            default:
                onCreate(db);
        }

    }

    private String definitionToSQL(TableDefinition table) {
        // Trace for ServiceTable: CREATE TABLE ServiceTable (service_id TEXT primary
        // key,account_id TEXT ,type TEXT ,subtype TEXT ,is_hidden INTEGER ). Each column gets a
        // trailing space even without a constraint, and defaultValue is not used here.
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        sql.append(table.getName()).append(" ").append("(");
        String comma = "";
        for (ColumnDef col : table.getColumns()) {
            sql.append(comma);
            sql.append(col.getName()).append(" ").append(col.getType()).append(" ");
            if (col.getConstraint() != null) {
                sql.append(col.getConstraint());
            }
            comma = ",";
        }
        sql.append(")");

        return sql.toString();
    }
}
