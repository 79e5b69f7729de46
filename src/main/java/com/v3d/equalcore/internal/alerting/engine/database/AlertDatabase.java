/*
 * Stores seven kinds of alert in one SQLite database, with one table per kind, and converts
 * between table rows and alert objects. A private SQLiteOpenHelper subclass creates the tables
 * when the database is first opened, and drops and recreates all of them whenever the schema
 * version changes. For each kind there is a reader that selects every row and builds one alert per
 * row, and an insert that writes the alert's fields and stores the new row id back into the alert
 * through setTimeout. There is also an update and a delete, both of which target the row whose id
 * equals getTimeout(). So an alert must first be inserted, or obtained from a reader, before
 * update or delete can find its row.
 */
package com.v3d.equalcore.internal.alerting.engine.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.v3d.equalcore.external.manager.alerting.EQAlertPeriod;
import com.v3d.equalcore.internal.alerting.engine.alerts.ApplicationsVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.BatteryAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.MobileVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.NetstatAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.RoamingVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.VoiceAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.WifiVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioAlertValue;
import com.v3d.equalcore.internal.alerting.engine.values.LongRatioValue;
import com.v3d.equalcore.internal.alerting.engine.values.RatioValue;

import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Holds a context and a single helper for its whole lifetime. Every public method asks the helper
 * for a database handle itself, so no cursor or query state carries over from one call to the
 * next.
 */
public final class AlertDatabase {

    /**
     * Tag for every warning this class logs, both the invalid-table messages and the
     * missing-package message in the application reader.
     */
    private static final String LOG_TAG = "ALERTING_DATABASE";

    /**
     * Projection for the application_volume_alert table, and the only one that includes
     * application_package.
     */
    private static final class ApplicationVolumeColumns {

        /**
         * Every name must match a column created in onCreate, because the array is passed to the
         * query as its projection. The readers find each column by name with getColumnIndex, so
         * the order here need not follow the table.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "rule_period",
            "application_package",
            "use_historical_data",
            "sim_slot_number",
            "show_notification"
        };

    }

    /**
     * Projection for battery_alert, the narrowest set: it has no unit, period or SIM slot columns.
     */
    private static final class BatteryColumns {

        /**
         * Lists only the nine columns the battery table has, and getBatteryAlerts reads no others.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "use_historical_data",
            "show_notification"
        };

    }

    /**
     * Projection for cellular_volume_alert; it has the same names as the outgoing call and roaming
     * sets.
     */
    private static final class CellularVolumeColumns {

        /**
         * sim_slot_number comes after show_notification here, unlike in the table definition,
         * which is harmless because the cursor is read by column name.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "rule_period",
            "use_historical_data",
            "show_notification",
            "sim_slot_number"
        };

    }

    /**
     * Projection for no_coverage_alert, which keeps a unit but has neither rule_period nor
     * use_historical_data.
     */
    private static final class NoCoverageColumns {

        /**
         * getNoCoverageAlerts reads rule_unit from this set but never asks for a period, so the
         * array and the reader agree.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "show_notification",
            "sim_slot_number"
        };

    }

    /**
     * Projection for outgoing_call_duration_alert.
     */
    private static final class OutgoingCallDurationColumns {

        /**
         * Holds the twelve columns shared by the volume-style tables that carry a SIM slot.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "rule_period",
            "use_historical_data",
            "show_notification",
            "sim_slot_number"
        };

    }

    /**
     * Projection for roaming_volume_alert, with the same column names as the cellular set.
     */
    private static final class RoamingVolumeColumns {

        /**
         * Includes sim_slot_number, because getRoamingVolumeAlerts copies it into the alert's
         * interval.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "rule_period",
            "use_historical_data",
            "show_notification",
            "sim_slot_number"
        };

    }

    /**
     * Projection for wireless_volume_alert, the only volume table without a SIM slot column.
     */
    private static final class WirelessVolumeColumns {

        /**
         * Ends at show_notification. getWirelessVolumeAlerts must not look up sim_slot_number,
         * since getColumnIndex would not find it in this cursor.
         */
        static final String[] columns = {
            "id",
            "name",
            "creation_date",
            "last_triggered_date",
            "is_enabled",
            "can_show",
            "rule_value",
            "rule_unit",
            "rule_period",
            "use_historical_data",
            "show_notification"
        };

    }

    /**
     * Creates, opens and versions the database file. SQLiteOpenHelper opens it lazily, so the file
     * is created and onCreate or onUpgrade runs on the first getReadableDatabase or
     * getWritableDatabase call, not in the constructor.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * File name inside the app's database directory; every AlertDatabase instance built on the
         * same context uses this one file.
         */
        private static final String DATABASE_NAME = "AlertingDatabase.db";

        /**
         * Raising this number sends each existing database through onUpgrade, which here discards
         * every stored alert.
         */
        private static final int DATABASE_VERSION = 2;

        /**
         * Keeps only the context and settings; no database file is touched until a database is
         * first requested.
         */
        DatabaseHelper(final Context context) {
            // A null cursor factory makes queries return the platform's default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when the database file does not yet exist. All seven tables must be created
         * here, because each reader and writer names its table directly and none of them creates
         * one.
         */
        @Override
        public void onCreate(final SQLiteDatabase db) {
            // AUTOINCREMENT makes SQLite assign ids that rise and are not reused after a delete,
            // so an id written back by an insert will not later point to a different alert. Flag
            // columns are INTEGER and hold 1 or 0.
            db.execSQL("CREATE TABLE application_volume_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "rule_period INTEGER," +
                    "application_package TEXT," +
                    "use_historical_data INTEGER," +
                    "sim_slot_number INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // rule_value has INTEGER affinity, but SQLite keeps a non-whole REAL as REAL. For
            // example, 20.0 is stored as integer 20 and 20.5 stays 20.5, and getBatteryAlerts
            // reads either back with getDouble.
            db.execSQL("CREATE TABLE battery_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "use_historical_data INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // Cellular table: the same layout as the roaming and outgoing call tables.
            db.execSQL("CREATE TABLE cellular_volume_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "rule_period INTEGER," +
                    "use_historical_data INTEGER," +
                    "sim_slot_number INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // No rule_period or use_historical_data columns, which matches what
            // insertNoCoverageAlert and updateNoCoverageAlert write.
            db.execSQL("CREATE TABLE no_coverage_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "sim_slot_number INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // Twelve columns, matching OutgoingCallDurationColumns by name.
            db.execSQL("CREATE TABLE outgoing_call_duration_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "rule_period INTEGER," +
                    "use_historical_data INTEGER," +
                    "sim_slot_number INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // Same schema as cellular_volume_alert, kept as a separate table so that each kind has
            // its own id sequence.
            db.execSQL("CREATE TABLE roaming_volume_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "rule_period INTEGER," +
                    "use_historical_data INTEGER," +
                    "sim_slot_number INTEGER," +
                    "show_notification INTEGER" +
                    ")");
            // No sim_slot_number column, so the wireless insert and update must not put one into
            // their ContentValues, or the write would fail.
            db.execSQL("CREATE TABLE wireless_volume_alert " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "creation_date INTEGER," +
                    "last_triggered_date INTEGER," +
                    "is_enabled INTEGER," +
                    "can_show INTEGER," +
                    "rule_value INTEGER," +
                    "rule_unit INTEGER," +
                    "rule_period INTEGER," +
                    "use_historical_data INTEGER," +
                    "show_notification INTEGER" +
                    ")");
        }

        /**
         * Ignores oldVersion and newVersion. Any version change, for example from 1 to 2, takes
         * the same path of dropping every table and recreating it, with no data carried over.
         */
        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // IF EXISTS keeps the upgrade from failing when a table is absent from the older
            // schema.
            db.execSQL("DROP TABLE IF EXISTS application_volume_alert");
            db.execSQL("DROP TABLE IF EXISTS battery_alert");
            db.execSQL("DROP TABLE IF EXISTS cellular_volume_alert");
            db.execSQL("DROP TABLE IF EXISTS no_coverage_alert");
            db.execSQL("DROP TABLE IF EXISTS outgoing_call_duration_alert");
            db.execSQL("DROP TABLE IF EXISTS roaming_volume_alert");
            db.execSQL("DROP TABLE IF EXISTS wireless_volume_alert");
            // Recreates the tables with the current schema, so every reader returns an empty list
            // until new alerts are inserted.
            onCreate(db);
        }

    }

    /**
     * Used only in getApplicationVolumeAlerts, to reach the PackageManager.
     */
    private final Context context;

    /**
     * The one helper through which every method opens the database.
     */
    private final DatabaseHelper helper;

    /**
     * Building an instance opens nothing; the database is created or upgraded on the first read or
     * write.
     */
    public AlertDatabase(final Context context) {
        this.helper = new DatabaseHelper(context);
        this.context = context;
    }

    /**
     * Writes two warnings, the table name and then the exception message. It is called from each
     * reader's catch block.
     */
    private void logInvalidTable(final String table, final Exception e) {
        LogUtil.warning(LOG_TAG, table + " is invalid table");
        LogUtil.warning(LOG_TAG, e.getMessage());
    }

    /**
     * Builds one VoiceAlert per row of outgoing_call_duration_alert. The row id goes in through
     * setTimeout, creation_date through setLastUpdate and last_triggered_date through setLimit.
     * The rule columns fill the metric, interval, settings, trigger and activation.
     */
    public ArrayList<VoiceAlert> getOutgoingCallDurationAlerts() {
        // 4 is only the starting capacity; the list grows to hold every row.
        final ArrayList<VoiceAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("outgoing_call_duration_alert");
        // On the first call this may create or upgrade the database through DatabaseHelper before
        // the query runs.
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            // With no selection, grouping, having or ordering, every row is returned, in no order
            // the query guarantees.
            final Cursor cursor = queryBuilder.query(
                    db,
                    OutgoingCallDurationColumns.columns,
                    null, null, null, null, null);
            // moveToNext returns false at once on an empty cursor, so an empty table gives an
            // empty list.
            while (cursor.moveToNext()) {
                final VoiceAlert alert = new VoiceAlert();
                // The row id is kept through setTimeout. The update and delete methods later pass
                // getTimeout() back as the id to match.
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                // A flag is true only when the stored value is exactly 1, so 0, NULL (which getInt
                // reads as 0) and any other number all become false.
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                // can_show is copied into setEnabled, while the insert and update methods write
                // that column from isActivated().
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // The cast assumes that a VoiceAlert's metric is a LongRatioValue, the same type
                // insertOutgoingCallDurationAlert casts to.
                final LongRatioValue metric = (LongRatioValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                // rule_unit becomes the metric's rank and rule_value its reference.
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                // sim_slot_number is stored as an integer and placed into the interval's
                // reference.
                alert.getInterval().setReference(cursor.getInt(cursor.getColumnIndex("sim_slot_number")));
                // rule_period holds an EQAlertPeriod ordinal, as written by the insert and update
                // methods; for example, 0 maps to values()[0]. The stored number must lie within
                // the enum's range, or the array index throws ArrayIndexOutOfBoundsException,
                // which the catch below does not handle.
                alert.getSettings().setReference(EQAlertPeriod.values()[cursor.getInt(cursor.getColumnIndex("rule_period"))]);
                // use_historical_data becomes the trigger's boolean reference.
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            // Closed only after every row has been turned into an alert.
            cursor.close();
        } catch (IllegalStateException e) {
            // Logs the problem and falls through, so the caller still gets the alerts added before
            // the exception.
            logInvalidTable("outgoing_call_duration_alert", e);
        }
        // Never null; on failure the list is partial or empty.
        return alerts;
    }

    /**
     * Same row mapping as the outgoing call reader, except that the metric is a
     * LongRatioAlertValue.
     */
    public ArrayList<RoamingVolumeAlert> getRoamingVolumeAlerts() {
        final ArrayList<RoamingVolumeAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("roaming_volume_alert");
        // Opens, or on the first call creates, the database file shared by every method here.
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    RoamingVolumeColumns.columns,
                    null, null, null, null, null);
            // Each iteration creates a new RoamingVolumeAlert, so the returned alerts share no
            // state.
            while (cursor.moveToNext()) {
                final RoamingVolumeAlert alert = new RoamingVolumeAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // The cast must match the metric type that insertRoamingVolumeAlert casts to,
                // LongRatioAlertValue.
                final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                alert.getInterval().setReference(cursor.getInt(cursor.getColumnIndex("sim_slot_number")));
                // Reads a rule_period ordinal; the same range rule applies as in the outgoing call
                // reader.
                alert.getSettings().setReference(EQAlertPeriod.values()[cursor.getInt(cursor.getColumnIndex("rule_period"))]);
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            // The table name logged is fixed and passed directly, not taken from the exception.
            logInvalidTable("roaming_volume_alert", e);
        }
        return alerts;
    }

    /**
     * Reads wireless_volume_alert. It sets no interval, because this table has no SIM slot column.
     */
    public ArrayList<WifiVolumeAlert> getWirelessVolumeAlerts() {
        final ArrayList<WifiVolumeAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("wireless_volume_alert");
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    WirelessVolumeColumns.columns,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                final WifiVolumeAlert alert = new WifiVolumeAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // Unit and value are restored into a LongRatioAlertValue, as in the cellular and
                // roaming readers.
                final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                // The period is the only setting restored here besides the metric, trigger and
                // activation.
                alert.getSettings().setReference(EQAlertPeriod.values()[cursor.getInt(cursor.getColumnIndex("rule_period"))]);
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            logInvalidTable("wireless_volume_alert", e);
        }
        return alerts;
    }

    /**
     * Reads application_volume_alert and, for each row, resolves the stored package name into an
     * ApplicationInfo for the alert's condition.
     */
    public ArrayList<ApplicationsVolumeAlert> getApplicationVolumeAlerts() {
        final ArrayList<ApplicationsVolumeAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("application_volume_alert");
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    ApplicationVolumeColumns.columns,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ApplicationsVolumeAlert alert = new ApplicationsVolumeAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                alert.getSettings().setReference(EQAlertPeriod.values()[cursor.getInt(cursor.getColumnIndex("rule_period"))]);
                // The package string is saved so it can be used both for the PackageManager lookup
                // and for the fallback object.
                final String appPackage = cursor.getString(cursor.getColumnIndex("application_package"));
                try {
                    // Asks the PackageManager about the stored package, with GET_META_DATA so the
                    // result includes the app's metadata bundle. The lookup throws
                    // NameNotFoundException when the package is not installed.
                    final PackageManager pm = context.getPackageManager();
                    alert.getCondition().setReference(pm.getApplicationInfo(appPackage, PackageManager.GET_META_DATA));
                } catch (PackageManager.NameNotFoundException e) {
                    // Logs the exception message under the class tag; the row is still turned into
                    // an alert below.
                    LogUtil.warning(LOG_TAG, e.getMessage());
                    // Package not installed: fall back to an ApplicationInfo carrying only the stored package as its name and package name
                    final ApplicationInfo applicationInfo = new ApplicationInfo();
                    // name is set to the package string as well, so code that reads either field
                    // gets the stored package.
                    applicationInfo.name = appPackage;
                    applicationInfo.packageName = appPackage;
                    // The alert's condition therefore always holds an ApplicationInfo whose
                    // packageName is the stored package, whether the app is installed or not.
                    alert.getCondition().setReference(applicationInfo);
                }
                // The SIM slot is set after the condition; these setters are independent, so their
                // order here does not matter.
                alert.getInterval().setReference(cursor.getInt(cursor.getColumnIndex("sim_slot_number")));
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            logInvalidTable("application_volume_alert", e);
        }
        return alerts;
    }

    /**
     * Removes the row whose id equals the alert's getTimeout(). The alert object itself is not
     * changed.
     */
    public boolean deleteApplicationVolumeAlert(ApplicationsVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        // The id is bound as a string. Because the column has INTEGER affinity, SQLite converts
        // the text before comparing, so "7" matches id 7.
        final int update = db.delete(
                "application_volume_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        // id is the primary key, so at most one row can match. false means no row had that id, for
        // example an alert that was never inserted or was already deleted.
        return update == 1;
    }

    /**
     * Deletes the battery row that has the alert's id, using the same rule as the other deletes.
     */
    public boolean deleteBatteryAlert(BatteryAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "battery_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        // true only when exactly one row was removed.
        return update == 1;
    }

    /**
     * Deletes from cellular_volume_alert by the alert's getTimeout() value.
     */
    public boolean deleteCellularVolumeAlert(MobileVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "cellular_volume_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Deletes from no_coverage_alert; an id taken from another table's alert would match an
     * unrelated row or none at all.
     */
    public boolean deleteNoCoverageAlert(NetstatAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "no_coverage_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Deletes the outgoing call duration row that has this alert's id.
     */
    public boolean deleteOutgoingCallDurationAlert(VoiceAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "outgoing_call_duration_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Deletes from roaming_volume_alert by id.
     */
    public boolean deleteRoamingVolumeAlert(RoamingVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "roaming_volume_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Deletes from wireless_volume_alert by id; returns false when no row matches.
     */
    public boolean deleteWirelessVolumeAlert(WifiVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int update = db.delete(
                "wireless_volume_alert",
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Reads battery_alert, restoring only the common fields, a double rule value, the trigger and
     * the activation.
     */
    public ArrayList<BatteryAlert> getBatteryAlerts() {
        final ArrayList<BatteryAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("battery_alert");
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    BatteryColumns.columns,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                final BatteryAlert alert = new BatteryAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // The battery metric is a RatioValue, not a long ratio, so it has a reference but
                // no rank.
                final RatioValue metric = (RatioValue) alert.getMetric();
                // getDouble returns both whole numbers stored as INTEGER and fractional numbers
                // stored as REAL, so a value like 15.5 is read back unchanged.
                metric.setReference(cursor.getDouble(cursor.getColumnIndex("rule_value")));
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            // Logs the table name; the method still returns whatever alerts were read before the
            // exception.
            logInvalidTable("battery_alert", e);
        }
        return alerts;
    }

    /**
     * Writes every application alert field except id, then copies the new row id into the alert.
     * Returns true on success.
     */
    public boolean insertApplicationVolumeAlert(ApplicationsVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        // Boolean values are stored as 1 or 0, which the readers turn back into true only for 1.
        values.put("is_enabled", alert.isActive());
        // can_show is written from isActivated(); the reader restores it through setEnabled.
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        // The period is stored by ordinal, so reordering EQAlertPeriod constants would change what
        // old rows mean when read back.
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        // Requires the condition to hold an ApplicationInfo; only its packageName is stored, and
        // the reader rebuilds the rest through the PackageManager.
        final String packageName = alert.getCondition().getReference().packageName;
        values.put("application_package", packageName);
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // With no id in the values, SQLite assigns one through AUTOINCREMENT. insert returns -1
        // instead of throwing when the row cannot be written.
        final long rowId = db.insert("application_volume_alert", null, values);
        if (rowId != -1L) {
            // The new id is stored through setTimeout, which is what lets the later update and
            // delete calls find this row.
            alert.setTimeout(rowId);
            return true;
        }
        // On failure the alert's existing timeout value is left as it was.
        return false;
    }

    /**
     * Inserts a battery alert; rule_value comes from the RatioValue reference.
     */
    public boolean insertBatteryAlert(BatteryAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        // The metric must be a RatioValue, as getBatteryAlerts also assumes when reading it back.
        values.put("rule_value", ((RatioValue) alert.getMetric()).getReference());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // The battery table is the target, and the returned row id goes back into the alert.
        final long rowId = db.insert("battery_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Inserts a cellular alert with its unit, period, history flag and SIM slot.
     */
    public boolean insertCellularVolumeAlert(MobileVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        // The LongRatioAlertValue cast matches the one in getCellularVolumeAlerts, so the value
        // and rank read back the same.
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // -1 means nothing was written; any other value is the new row's id.
        final long rowId = db.insert("cellular_volume_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Inserts a no-coverage alert. It writes no period or history flag, because the table has no
     * columns for them.
     */
    public boolean insertNoCoverageAlert(NetstatAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        // No-coverage uses LongRatioValue, the same metric type as the outgoing call alert.
        final LongRatioValue metric = (LongRatioValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("show_notification", alert.getActivation().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        // A successful insert returns the assigned id, which goes into the alert before true is
        // returned.
        final long rowId = db.insert("no_coverage_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Inserts an outgoing call duration alert, with every column the outgoing call table defines
     * except id.
     */
    public boolean insertOutgoingCallDurationAlert(VoiceAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        // The cast matches the one in getOutgoingCallDurationAlerts, so the value and rank
        // round-trip.
        final LongRatioValue metric = (LongRatioValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        // The period is written as an ordinal; the reader indexes EQAlertPeriod.values() with it.
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // Writes to outgoing_call_duration_alert; on success the alert receives its row id.
        final long rowId = db.insert("outgoing_call_duration_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Inserts a roaming alert using the same field layout as the cellular insert.
     */
    public boolean insertRoamingVolumeAlert(RoamingVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // The roaming table has its own id sequence, so ids can repeat across tables.
        final long rowId = db.insert("roaming_volume_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Inserts a wireless alert. It puts no sim_slot_number, matching the table's columns.
     */
    public boolean insertWirelessVolumeAlert(WifiVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // The returned id becomes the alert's timeout, which is the key for later updates and
        // deletes.
        final long rowId = db.insert("wireless_volume_alert", null, values);
        if (rowId != -1L) {
            alert.setTimeout(rowId);
            return true;
        }
        return false;
    }

    /**
     * Reads cellular_volume_alert into MobileVolumeAlert objects, including the period and the SIM
     * slot.
     */
    public ArrayList<MobileVolumeAlert> getCellularVolumeAlerts() {
        final ArrayList<MobileVolumeAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("cellular_volume_alert");
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    CellularVolumeColumns.columns,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                final MobileVolumeAlert alert = new MobileVolumeAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // The metric must be a LongRatioAlertValue, as insertCellularVolumeAlert also
                // assumes.
                final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                // The stored period must be a valid EQAlertPeriod ordinal, as in the other
                // readers.
                alert.getSettings().setReference(EQAlertPeriod.values()[cursor.getInt(cursor.getColumnIndex("rule_period"))]);
                alert.getInterval().setReference(cursor.getInt(cursor.getColumnIndex("sim_slot_number")));
                alert.getTrigger().setReference(cursor.getInt(cursor.getColumnIndex("use_historical_data")) == 1);
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            // Logs and returns the partial list, as the other readers do.
            logInvalidTable("cellular_volume_alert", e);
        }
        return alerts;
    }

    /**
     * Rewrites every column of the application row that has the alert's id, including
     * creation_date and application_package. Returns true only when exactly one row changed.
     */
    public boolean updateApplicationVolumeAlert(ApplicationsVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        // As in the insert, only the packageName of the condition's ApplicationInfo is saved.
        final String packageName = alert.getCondition().getReference().packageName;
        values.put("application_package", packageName);
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // Matches the row by the id held in getTimeout(). An alert that was never inserted has no
        // matching row, so nothing is written.
        final int update = db.update(
                "application_volume_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        // false means no row had that id; since id is the primary key, no more than one row can
        // change.
        return update == 1;
    }

    /**
     * Overwrites the battery row's common fields, its double rule value, the trigger and the
     * activation.
     */
    public boolean updateBatteryAlert(BatteryAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        values.put("rule_value", ((RatioValue) alert.getMetric()).getReference());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // The update targets the row whose id equals the alert's timeout value.
        final int update = db.update(
                "battery_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Rewrites the cellular row with the same set of values that insertCellularVolumeAlert
     * produces.
     */
    public boolean updateCellularVolumeAlert(MobileVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // Returns the number of rows changed; only 1 counts as success.
        final int update = db.update(
                "cellular_volume_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Rewrites the no-coverage row. It has no period or history flag to update.
     */
    public boolean updateNoCoverageAlert(NetstatAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioValue metric = (LongRatioValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("show_notification", alert.getActivation().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        // Matches by id in no_coverage_alert only.
        final int update = db.update(
                "no_coverage_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Rewrites every outgoing call column from the alert's current state.
     */
    public boolean updateOutgoingCallDurationAlert(VoiceAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioValue metric = (LongRatioValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // If getTimeout() does not match any id here, update returns 0 and the method reports
        // false.
        final int update = db.update(
                "outgoing_call_duration_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Rewrites the roaming row, including the period ordinal and the SIM slot.
     */
    public boolean updateRoamingVolumeAlert(RoamingVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("sim_slot_number", alert.getInterval().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // The row is selected by the alert's id, which was assigned by insertRoamingVolumeAlert or
        // read back by getRoamingVolumeAlerts.
        final int update = db.update(
                "roaming_volume_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Rewrites the wireless row without any SIM slot value, since the table has none.
     */
    public boolean updateWirelessVolumeAlert(WifiVolumeAlert alert) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", alert.getName());
        values.put("creation_date", alert.getLastUpdate());
        values.put("last_triggered_date", alert.getLimit());
        values.put("is_enabled", alert.isActive());
        values.put("can_show", alert.isActivated());
        final LongRatioAlertValue metric = (LongRatioAlertValue) alert.getMetric();
        values.put("rule_value", metric.getReference());
        values.put("rule_unit", metric.getRank());
        values.put("rule_period", alert.getSettings().getReference().ordinal());
        values.put("use_historical_data", alert.getTrigger().getReference());
        values.put("show_notification", alert.getActivation().getReference());
        // Succeeds only when exactly one wireless row matches the id.
        final int update = db.update(
                "wireless_volume_alert",
                values,
                "id == ?",
                new String[]{String.valueOf(alert.getTimeout())});
        return update == 1;
    }

    /**
     * Reads no_coverage_alert. It restores no period or history flag, since the table stores
     * neither.
     */
    public ArrayList<NetstatAlert> getNoCoverageAlerts() {
        final ArrayList<NetstatAlert> alerts = new ArrayList<>(4);
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("no_coverage_alert");
        final SQLiteDatabase db = helper.getReadableDatabase();
        try {
            final Cursor cursor = queryBuilder.query(
                    db,
                    NoCoverageColumns.columns,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                final NetstatAlert alert = new NetstatAlert();
                alert.setTimeout(cursor.getLong(cursor.getColumnIndex("id")));
                alert.setName(cursor.getString(cursor.getColumnIndex("name")));
                alert.setLastUpdate(cursor.getLong(cursor.getColumnIndex("creation_date")));
                alert.setLimit(cursor.getLong(cursor.getColumnIndex("last_triggered_date")));
                alert.setActive(cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1);
                alert.setEnabled(cursor.getInt(cursor.getColumnIndex("can_show")) == 1);
                // The metric is a LongRatioValue here, the same type the no-coverage insert and
                // update cast to.
                final LongRatioValue metric = (LongRatioValue) alert.getMetric();
                metric.setReference(cursor.getLong(cursor.getColumnIndex("rule_value")));
                metric.setRank(cursor.getInt(cursor.getColumnIndex("rule_unit")));
                // The SIM slot integer is placed into the interval's reference, as in the other
                // SIM-aware readers.
                alert.getInterval().setReference(cursor.getInt(cursor.getColumnIndex("sim_slot_number")));
                alert.getActivation().setReference(cursor.getInt(cursor.getColumnIndex("show_notification")) == 1);
                alerts.add(alert);
            }
            cursor.close();
        } catch (IllegalStateException e) {
            // Logs the problem and returns the alerts built so far, or an empty list if none were
            // built.
            logInvalidTable("no_coverage_alert", e);
        }
        return alerts;
    }
}
