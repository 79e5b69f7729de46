package com.symetia.mobile.android.air.data;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symetia.mobile.android.air.data.table.UserAccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The app's database, made from the table definitions, and the upgrade step that adds a column to
 * an account table of the previous version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeAddsTheMsisdnColumnToAnOlderAccountTable() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertTrue(columnsOf(db, "UserAccountsTable").containsAll(
                Arrays.asList(UserAccountsTable.getTable().getColumnNames())));
        assertTrue(columnsOf(db, "ServiceTable").contains("service_id"));

        // a version 3 account table
        db.execSQL("DROP TABLE UserAccountsTable");
        db.execSQL("CREATE TABLE UserAccountsTable (username TEXT primary key, password TEXT not null,"
                + " surrogateUsername TEXT not null, surrogatePassword TEXT not null, active SHORT not null)");
        helper.onUpgrade(db, 3, 4);

        assertTrue(columnsOf(db, "UserAccountsTable").contains(UserAccountsTable.MSISDN.getName()));

        // the helper is the app's singleton: the next test gets a database made anew
        helper.close();
        app.deleteDatabase("SymetiaAir.db");
    }

    @Test
    public void upgradeFromVersionOneAddsEveryLaterColumn() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        // a version 1 account table
        db.execSQL("DROP TABLE UserAccountsTable");
        db.execSQL("CREATE TABLE UserAccountsTable (username TEXT primary key, password TEXT not null,"
                + " surrogateUsername TEXT not null, surrogatePassword TEXT not null, active SHORT not null,"
                + " default_service_id TEXT, raa_cookie TEXT)");
        helper.onUpgrade(db, 1, 4);

        assertTrue(columnsOf(db, "UserAccountsTable").containsAll(
                Arrays.asList(UserAccountsTable.getTable().getColumnNames())));

        helper.close();
        app.deleteDatabase("SymetiaAir.db");
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
