/*
 * Opens an encrypted SQLCipher database through OrmLite and keeps its KPI tables created, migrated
 * and in step with the objects stored in them. The constructor reads the table layout from the raw
 * resource ormlite_config_kpis into tableConfigs, and that list drives table creation, clearing
 * and several upgrade steps. onUpgrade either drops and rebuilds every table for very old schemas,
 * or creates missing tables and then runs a chain of column-adding steps, each gated on the stored
 * old version. deleteKpi and updateKpi find each foreign field of a KPI by reflection and apply
 * the same DAO operation to the referenced object before the KPI itself. DAOs are fetched through
 * obtainDao, which caches one per entity class in daoCache.
 */
package com.v3d.equalcore.internal.database;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.sqlcipher.database.SQLiteDatabase;
import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

/**
 * Schema version 40100 is what SQLCipher compares with the stored version to decide between
 * onCreate and onUpgrade; raising it makes every open of an older file run onUpgrade.
 */
public class KpiDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Filled lazily by obtainDao and never cleared, so each entity class gets one DAO for the life
     * of the helper. The key cast is unchecked, so any class can end up as a key.
     */
    private final HashMap<Class<EQKpiInterface>, Dao<EQKpiInterface, Integer>> daoCache = new HashMap<>();
    /**
     * Parsed once in the constructor and never changed afterwards. Table creation, clearing,
     * lookup in findTableConfig and the per-table loops in several migrations all iterate it, so a
     * table missing here is skipped by all of them.
     */
    private final List<DatabaseTableConfig<?>> tableConfigs;

    /**
     * The config resource id is resolved twice: once for the super call and once for reading the
     * file here. Both must refer to the same resource.
     */
    public KpiDatabaseHelper(Context context) {
        // The password comes from EncryptedDatabaseHelper and is used to open the SQLCipher file.
        // The resource id is also handed to OrmLite's helper so it can use the same table configs.
        super(context, "kpis.db", null, 40100, context.getResources().getIdentifier("ormlite_config_kpis", "raw", context.getPackageName()), EncryptedDatabaseHelper.getPassword());
        // getIdentifier returns 0 when no raw resource of that name exists in the app package.
        int identifier = context.getResources().getIdentifier("ormlite_config_kpis", "raw", context.getPackageName());
        InputStream configStream = context.getResources().openRawResource(identifier);
        // When this check triggers, the message carries the resolved id so a mismatched resource
        // name can be traced.
        if (configStream == null) {
            throw new IllegalStateException(StringBuilderUtils.concat("Could not find object config file with id ", identifier));
        }
        List<DatabaseTableConfig<?>> configs;
        try {
            // Any parse failure, not only an I/O error, leaves tableConfigs empty rather than
            // failing construction. With an empty list, onCreate, createTables, clearAllTables and
            // the config-driven migrations all do nothing.
            try {
                configs = DatabaseTableConfigLoader.loadDatabaseConfigFromReader(new BufferedReader(new InputStreamReader(configStream), 4096));
            } catch (Exception unused) {
                configs = new ArrayList<>();
            }
        } finally {
            // Closing happens in finally so the raw resource stream is released whether parsing
            // succeeded or fell back to the empty list. A close failure is ignored because the
            // configs are already in memory.
            try {
                configStream.close();
            } catch (IOException unused) {
            }
        }
        this.tableConfigs = configs;
    }

    /**
     * Returns the object held in the named field of kpi, but only if it is an EQKpiInterface. It
     * returns null when the field can't be found, when the value is null or of another type
     * (logged as a warning), or when reflection throws (logged as an error). Callers treat null as
     * "nothing to cascade" and only log it.
     */
    private EQKpiInterface getForeignKpi(EQKpiInterface kpi, String fieldName) {
        try {
            Field field = findDeclaredField(kpi.getClass(), fieldName);
            if (field == null) {
                return null;
            }
            // Needed because the field is usually private, and getDeclaredField does not bypass
            // access checks.
            field.setAccessible(true);
            Object value = field.get(kpi);
            if (value instanceof EQKpiInterface) {
                return (EQKpiInterface) value;
            }
            LogUtil.warning("V3D-EQ-DB", "Object " + value + " is not an instance of KPI Interface");
        } catch (IllegalAccessException e) {
            LogUtil.error("V3D-EQ-DB", "Can't access to field (" + e + ")");
        } catch (Exception e) {
            LogUtil.error("V3D-EQ-DB", "Fatal error (" + e + ")");
        }
        return null;
    }

    /**
     * getDeclaredField only sees fields declared directly on a class, including private ones, so
     * the search climbs the superclass chain. Example: if class A extends B and B declares "part",
     * the lookup fails on A, recurses to B and returns B's field. Past Object the superclass is
     * null and the result is null.
     */
    private Field findDeclaredField(Class<?> cls, String fieldName) {
        try {
            return cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException unused) {
            if (cls.getSuperclass() == null) {
                return null;
            }
            return findDeclaredField(cls.getSuperclass(), fieldName);
        }
    }

    /**
     * Runs only when the stored version is exactly 17. It adds kpibase_event_id to each listed KPI
     * table and a video_ad_played flag to video_kpipart. addColumn is unguarded, so any of these
     * columns already existing makes ALTER TABLE throw, and onUpgrade turns that into a
     * RuntimeException.
     */
    private void migrateFrom17(SQLiteDatabase database, int oldVersion) {
        if (oldVersion == 17) {
            LogUtil.debug("V3D-EQ-DB", "migrateDatabaseFrom17to18");
            addColumn(database, "application_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "boot_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "comlink_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "connection_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "coverage_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "data_app_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "data_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "eqapplicationvolumekpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "eqkpibase", "kpibase_event_id", " INTEGER ");
            addColumn(database, "eqkpibasefull", "kpibase_event_id", " INTEGER ");
            addColumn(database, "ftp_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "http_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "isho_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "mail_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "mms_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "netstat_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "ping_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "sms_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "tbm_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "timebasedquest_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "ticket_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "video_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "voice_kpi", "kpibase_event_id", " INTEGER ");
            addColumn(database, "web_kpi", "kpibase_event_id", " INTEGER ");
            // With a DEFAULT in the ALTER, SQLite gives every existing video_kpipart row the value
            // '0' instead of NULL.
            addColumnWithDefault(database, "video_kpipart", "video_ad_played", " BOOLEAN ", "0");
            // Backfills the new column and must run after tbm_kpi received it above. For each
            // tbm_kpi row, the correlated subquery takes tbm_event from the tbm_kpipart row whose
            // tbm_part_id equals that row's tbm_kpipart. Rows with no matching part get NULL.
            database.execSQL("UPDATE tbm_kpi SET kpibase_event_id = (SELECT tbm_event FROM tbm_kpipart WHERE tbm_part_id = tbm_kpi.tbm_kpipart)");
        }
    }

    /**
     * Unconditional ALTER TABLE ADD COLUMN: it fails if the column already exists. The last
     * argument is the SQL column type, padded with spaces. Only %s placeholders are used, so the
     * default locale does not change the produced SQL.
     */
    private void addColumn(SQLiteDatabase database, String tableName, String columnName, String accessibility) {
        LogUtil.verbose("V3D-EQ-DB", "Add column " + columnName + " to table " + tableName);
        database.execSQL(String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN %s %s", tableName, columnName, accessibility));
    }

    /**
     * Like addColumn, but it appends a DEFAULT clause with value wrapped in single quotes. Rows
     * already in the table take that default when SQLite adds the column.
     */
    private void addColumnWithDefault(SQLiteDatabase database, String tableName, String columnString, String accessibility, String value) {
        LogUtil.verbose("V3D-EQ-DB", "Add column " + columnString + " to table " + tableName + " with default value " + value);
        database.execSQL(String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN %s %s default '%s'", tableName, columnString, accessibility, value));
    }

    /**
     * Linear scan by exact class equality, so a subclass that has no config entry of its own
     * yields null. deleteKpi and updateKpi then return 0 for it.
     */
    private DatabaseTableConfig<?> findTableConfig(Class<?> dataClass) {
        for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
            if (databaseTableConfig.getDataClass().equals(dataClass)) {
                return databaseTableConfig;
            }
        }
        return null;
    }

    private void addColumnIfMissing(SQLiteDatabase database, String tableName, String columnName, String columnType) {
        boolean columnExists = false;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("PRAGMA table_info(" + tableName + ");", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Compared ignoring case because SQLite treats column names
                        // case-insensitively, so "Radio_API" would match radio_api.
                        if (columnName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                            columnExists = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!columnExists) {
            LogUtil.debug("V3D-EQ-DB", "Column " + columnName + "in table " + tableName + "is added");
            database.execSQL(String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN %s %s", tableName, columnName, columnType));
        }
    }

    /**
     * Applies to any database at version 20 or lower. It adds a kpibase_timezone_id column whose
     * default is the device's current time zone id at upgrade time (for example "UTC"). Every
     * existing row therefore gets that zone, not the zone it was recorded in.
     */
    private void migrateTo21(SQLiteDatabase database, int oldVersion) {
        if (oldVersion <= 20) {
            LogUtil.debug("V3D-EQ-DB", "migrateDatabaseOldto21");
            String id = TimeZone.getDefault().getID();
            addColumnWithDefault(database, "application_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "boot_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "comlink_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "connection_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "coverage_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "data_app_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "data_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "eqapplicationvolumekpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "eqkpibase", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "eqkpibasefull", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "ftp_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "http_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "isho_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "mail_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "mms_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "netstat_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "ping_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "sms_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "tbm_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "timebasedquest_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "ticket_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "video_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "voice_kpi", "kpibase_timezone_id", " VARCHAR ", id);
            addColumnWithDefault(database, "web_kpi", "kpibase_timezone_id", " VARCHAR ", id);
        }
    }

    /**
     * Threshold 281 here against 270 in migrateTo9110: a database between 270 and 280 still
     * receives these device_kpipart columns. Because addColumnIfMissing is used, running both
     * steps on an older database adds each column once.
     */
    private void migrateTo9123(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 281) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_2_3");
            addColumnIfMissing(database, "device_kpipart", "device_opt_in", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_multi_app", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_cluster_id_error", " VARCHAR ");
        }
    }

    /**
     * Version gates here and below use "< threshold", so a database several versions behind runs
     * every later step in order. Example: oldVersion 250 skips this step, migrateTo90012, the 242
     * step and migrateTo9010, then runs migrateTo9100 and every step after it.
     */
    private void migrateTo9000(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 240) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9.0.0.0");
            addColumnIfMissing(database, "video_kpipart", "video_quality_start", " INTEGER ");
            addColumnIfMissing(database, "video_kpipart", "video_quality_end", " INTEGER ");
            addColumnIfMissing(database, "video_kpipart", "video_quality_change_number", " INTEGER ");
            addColumnIfMissing(database, "video_kpipart", "video_quality_percentile", " BLOB ");
            // The column type string carries a foreign key clause to radio_kpipart, so the added
            // column is declared with that reference.
            addColumnIfMissing(database, "netstat_kpipart", "kpibase_radio_cov", " INTEGER references radio_kpipart (radio_part_id) on delete cascade");
            addColumnIfMissing(database, "voice_kpipart", "voice_handset_detected", " INTEGER ");
        }
    }

    private void migrateTo90012(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 241) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9.0.0.12");
            addColumnIfMissing(database, "shooter_kpipart", "shooter_jitter_buffer_underun", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpipart", "shooter_jitter_buffer_overflow", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpipart", "shooter_process_identifier", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpipart", "shooter_mean_opinion_score", " FLOAT ");
        }
    }

    private void migrateTo9010(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 250) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9.0.1.0");
            addColumnIfMissing(database, "device_kpipart", "device_type_allocation_code", " VARCHAR ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_internet_service_provider", " VARCHAR ");
        }
    }

    private void migrateTo9100(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 260) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_0_0");
            addColumnIfMissing(database, "isho_kpipart", "voice_identifier", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpipart", "shooter_mscore_module", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_screen_height", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_screen_width", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_screen_density", " INTEGER ");
        }
    }

    /**
     * Instead of a fixed table list, it adds kpibase_group_id to every configured table whose data
     * class is EQKpiBase or a subclass. A KPI type added to the config file is covered without
     * editing this step.
     */
    private void migrateTo9104(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 261) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_0_4");
            for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
                if (EQKpiBase.class.isAssignableFrom(databaseTableConfig.getDataClass())) {
                    addColumnIfMissing(database, databaseTableConfig.getTableName(), "kpibase_group_id", " INTEGER ");
                }
            }
        }
    }

    private void migrateTo9110(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 270) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_1_0");
            addColumnIfMissing(database, "device_kpipart", "device_opt_in", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_multi_app", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_cluster_id_error", " VARCHAR ");
        }
    }

    private void migrateTo9120(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 280) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_2_0");
            addColumnIfMissing(database, "device_kpipart", "device_number_of_sim_slot", " INTEGER ");
            addColumnIfMissing(database, "device_kpipart", "device_permissions", " INTEGER ");
            addColumnIfMissing(database, "sim_kpipart", "sim_slot_number", " INTEGER ");
            addColumnIfMissing(database, "sim_kpipart", "sim_user_preference_data", " BOOLEAN ");
            addColumnIfMissing(database, "sim_kpipart", "sim_user_preference_voice", " BOOLEAN ");
            addColumnIfMissing(database, "sim_kpipart", "sim_user_preference_message", " BOOLEAN ");
        }
    }

    /**
     * The same config-driven loop adds kpibase_device_information to every EQKpiBase table, and
     * fixed radio, wifi, shooter and scoring part columns follow. All of them are guarded, so a
     * table that already has a column is left alone.
     */
    private void migrateTo9300(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 320) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_3_0_0");
            for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
                if (EQKpiBase.class.isAssignableFrom(databaseTableConfig.getDataClass())) {
                    addColumnIfMissing(database, databaseTableConfig.getTableName(), "kpibase_device_information", " INTEGER ");
                }
            }
            addColumnIfMissing(database, "radio_kpipart", "radio_timing_advance", " FLOAT ");
            addColumnIfMissing(database, "radio_kpipart", "radio_earfcn", " INTEGER ");
            addColumnIfMissing(database, "radio_kpipart", "radio_distance_from_cell", " INTEGER ");
            addColumnIfMissing(database, "radio_kpipart", "radio_api", " INTEGER ");
            addColumnIfMissing(database, "radio_kpipart", "radio_lte_band_width", " INTEGER ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_frequency", " INTEGER ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_5g_compatible", " BOOLEAN ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_band_with", " INTEGER ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_distance", " INTEGER ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_channel", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpi", "shooter_wifi_ap_kpipart", " INTEGER ");
            addColumnIfMissing(database, "shooter_kpi", "shooter_wifi_ap_kpipart_end", " INTEGER ");
            addColumnIfMissing(database, "scoring_kpi", "scoring_wifi_ap_kpipart", " INTEGER ");
            addColumnIfMissing(database, "scoring_kpi", "scoring_wifi_ap_kpipart_end", " INTEGER ");
        }
    }

    /**
     * Adds kpibase_gateway to every EQKpiBase-derived table from the config, then adds the
     * interference and repeater counters to wifi_access_points_kpipart and the band to
     * wifi_kpipart.
     */
    private void migrateTo9302(SQLiteDatabase database, int oldVersion) {
        if (oldVersion < 321) {
            LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_3_0_2");
            for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
                if (EQKpiBase.class.isAssignableFrom(databaseTableConfig.getDataClass())) {
                    addColumnIfMissing(database, databaseTableConfig.getTableName(), "kpibase_gateway", " INTEGER ");
                }
            }
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_worst_interferer_margin", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_aps_24ghz", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_aps_5ghz", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_sinr_interfering_aps", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_rssi_interfering_aps", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_repeaters", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_24ghz_repeaters", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_5ghz_repeaters", " INTEGER ");
            addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_best_repeater_margin", " INTEGER ");
            addColumnIfMissing(database, "wifi_kpipart", "wifi_band", " INTEGER ");
        }
    }

    /**
     * Runs on every upgrade from version 17 upwards without a version gate. oldVersion is only
     * logged, and re-running is harmless because each call checks for the column first. New
     * columns for the current version can be added here in the same guarded way.
     */
    private void addLatestColumns(SQLiteDatabase database, int oldVersion) {
        LogUtil.debug("V3D-EQ-DB", "updateTablesAddColumns Last version: " + oldVersion + ", Current version: 40100");
        addColumnIfMissing(database, "radio_kpipart", "radio_band_label", " VARCHAR ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_ss_rsrp", " INTEGER ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_ss_rsrq", " INTEGER ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_ss_sinr", " INTEGER ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_ci", " INTEGER ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_ci", " INTEGER ");
        addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_24G_free_channel", " INTEGER ");
        addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_24Ghz_best_channel", " INTEGER ");
        addColumnIfMissing(database, "wifi_access_points_kpipart", "wifi_24Ghz_best_signal_margin", " INTEGER ");
        addColumnIfMissing(database, "network_kpipart", "network_5g_time_value", " INTEGER ");
        addColumnIfMissing(database, "sim_kpipart", "sim_subscription_id", " INTEGER ");
        addColumnIfMissing(database, "eqkpibase", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "eqkpibasefull", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "application_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "appstats_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "boot_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "comlink_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "connection_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "coverage_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "data_app_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "ftp_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "handsfree_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "http_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "isho_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "mail_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "mms_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "netstat_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "ping_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "sms_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "tbm_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "ticket_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "video_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "voice_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "web_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "event_questionnaire_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "scoring_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "shooter_kpi", "kpibase_advertising_id", " VARCHAR ");
        addColumnIfMissing(database, "radio_kpipart", "radio_nr_state", " INTEGER ");
    }

    /**
     * Deletes each object held in a foreign field of kpi first, each through the DAO of its own
     * runtime class, then deletes kpi itself. Failures are logged and skipped, never thrown. The
     * result sums the row counts the DAOs report; for example, a KPI with two present foreign
     * parts can return up to 3. Only direct foreign fields are handled; parts of parts are not
     * visited.
     */
    public int deleteKpi(EQKpiInterface kpi) {
        LogUtil.debug("V3D-EQ-DB", "Delete KPI : " + kpi);
        DatabaseTableConfig<?> tableConfig = findTableConfig(kpi.getClass());
        if (tableConfig == null) {
            return 0;
        }
        int count = 0;
        // The foreign fields come from the parsed table config, not from annotations read at
        // runtime, so a field missing from the config file is not deleted along with the KPI.
        for (DatabaseFieldConfig databaseFieldConfig : tableConfig.getFieldConfigs()) {
            if (databaseFieldConfig.isForeign()) {
                String fieldName = databaseFieldConfig.getFieldName();
                EQKpiInterface foreignKpi = getForeignKpi(kpi, fieldName);
                if (foreignKpi == null) {
                    LogUtil.error("V3D-EQ-DB", "Failed to delete foreign " + fieldName);
                } else {
                    try {
                        Dao<EQKpiInterface, Integer> dao = obtainDao(foreignKpi.getClass());
                        if (dao != null) {
                            count += dao.delete(foreignKpi);
                        }
                    } catch (SQLException e) {
                        LogUtil.error("V3D-EQ-DB", "Failed to delete object " + foreignKpi + "(" + e + ")");
                    }
                }
            }
        }
        try {
            Dao<EQKpiInterface, Integer> dao = obtainDao(kpi.getClass());
            if (dao != null) {
                count += dao.delete(kpi);
            }
        } catch (SQLException unused) {
            LogUtil.warning("V3D-EQ-DB", "Can't delete " + kpi);
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    public Dao<EQKpiInterface, Integer> obtainDao(Class<?> entityClass) throws SQLException {
        if (this.daoCache.containsKey(entityClass)) {
            return this.daoCache.get(entityClass);
        }
        Dao<EQKpiInterface, Integer> dao = (Dao<EQKpiInterface, Integer>) getDao(entityClass);
        this.daoCache.put((Class<EQKpiInterface>) entityClass, dao);
        return dao;
    }

    /**
     * Deletes all rows but keeps the tables. The loop sits inside a single try, so the first
     * SQLException stops it and leaves later tables in the config untouched.
     */
    public void clearAllTables() {
        try {
            Iterator<DatabaseTableConfig<?>> it = this.tableConfigs.iterator();
            while (it.hasNext()) {
                TableUtils.clearTable(getConnectionSource(), it.next().getDataClass());
            }
        } catch (SQLException e) {
            LogUtil.error("V3D-EQ-DB", "Unable to create databases (" + e + ")");
        }
    }

    /**
     * Mirrors deleteKpi with update: each non-null foreign object is updated through its own
     * class's DAO, then kpi, with the reported row counts summed. Errors are logged and the method
     * keeps going, so a partial update is possible. It returns 0 when kpi's class has no config
     * entry.
     */
    public int updateKpi(EQKpiInterface kpi) {
        LogUtil.debug("V3D-EQ-DB", "Delete KPI : " + kpi);
        DatabaseTableConfig<?> tableConfig = findTableConfig(kpi.getClass());
        int count = 0;
        if (tableConfig == null) {
            return 0;
        }
        for (DatabaseFieldConfig databaseFieldConfig : tableConfig.getFieldConfigs()) {
            if (databaseFieldConfig.isForeign()) {
                String fieldName = databaseFieldConfig.getFieldName();
                EQKpiInterface foreignKpi = getForeignKpi(kpi, fieldName);
                if (foreignKpi == null) {
                    LogUtil.error("V3D-EQ-DB", "Failed to update foreign " + fieldName);
                } else {
                    try {
                        Dao<EQKpiInterface, Integer> dao = obtainDao(foreignKpi.getClass());
                        if (dao != null) {
                            count += dao.update(foreignKpi);
                        }
                    } catch (SQLException e) {
                        LogUtil.error("V3D-EQ-DB", "Failed to update object " + foreignKpi + "(" + e + ")");
                    }
                }
            }
        }
        try {
            Dao<EQKpiInterface, Integer> dao = obtainDao(kpi.getClass());
            if (dao != null) {
                count += dao.update(kpi);
            }
        } catch (SQLException unused) {
            LogUtil.warning("V3D-EQ-DB", "Can't update " + kpi);
        }
        return count;
    }

    /**
     * Creates each configured table only if it is absent. A failure is logged and the loop moves
     * on to the next table. onUpgrade calls this first so that tables added since the old version
     * exist before any column is altered on them.
     */
    public void createTables() {
        for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
            try {
                TableUtils.createTableIfNotExists(getConnectionSource(), databaseTableConfig);
            } catch (SQLException e) {
                LogUtil.warning("V3D-EQ-DB", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
            try {
                TableUtils.createTable(connectionSource, databaseTableConfig.getDataClass());
            } catch (SQLException e) {
                LogUtil.error("V3D-EQ-DB", "Unable to create databases (" + e + ")");
                throw new RuntimeException("Failed on DB creation", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.info("V3D-EQ-DB", "Upgrade tables");
        if (oldVersion < 17) {
            for (DatabaseTableConfig<?> databaseTableConfig : this.tableConfigs) {
                try {
                    // With ignoreErrors set to true, OrmLite skips the drop errors it would raise
                    // for a table that does not exist. Anything else that is thrown is only
                    // logged, so the recreate still runs.
                    TableUtils.dropTable(connectionSource, databaseTableConfig.getDataClass(), true);
                } catch (Exception e) {
                    LogUtil.error("V3D-EQ-DB", e.getMessage());
                }
                try {
                    // A create failure aborts the upgrade with a RuntimeException instead of
                    // leaving a dropped table missing.
                    TableUtils.createTable(connectionSource, databaseTableConfig.getDataClass());
                } catch (SQLException e2) {
                    LogUtil.error("V3D-EQ-DB", e2.getMessage());
                    throw new RuntimeException("Failed on DB upgrade", e2);
                }
            }
            return;
        }
        // One try covers every step: the first exception from any ALTER or UPDATE is logged and
        // rethrown as a RuntimeException, so the upgrade fails instead of continuing on a
        // half-migrated schema.
        try {
            createTables();
            migrateFrom17(database, oldVersion);
            // Exact matches only: versions 18 and 19 each add http_type with the unguarded
            // addColumn, and no other version runs these branches.
            if (oldVersion == 18) {
                LogUtil.debug("V3D-EQ-DB", "migrateDatabase18to19");
                addColumn(database, "http_kpipart", "http_type", " INTEGER ");
            }
            if (oldVersion == 19) {
                LogUtil.debug("V3D-EQ-DB", "migrateDatabase19to20");
                addColumn(database, "http_kpipart", "http_type", " INTEGER ");
            }
            migrateTo21(database, oldVersion);
            // Versions up to 22 only produce a log line here; no schema change is made.
            if (oldVersion <= 22) {
                LogUtil.debug("V3D-EQ-DB", "migrateDatabase old to 23");
            }
            migrateTo9000(database, oldVersion);
            migrateTo90012(database, oldVersion);
            // Sits between migrateTo90012 (below 241) and migrateTo9010 (below 250) to keep the
            // steps in ascending threshold order.
            if (oldVersion < 242) {
                LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9.0.0.17");
                addColumnIfMissing(database, "radio_kpipart", "radio_telephony_network", " INTEGER ");
            }
            migrateTo9010(database, oldVersion);
            migrateTo9100(database, oldVersion);
            migrateTo9104(database, oldVersion);
            migrateTo9110(database, oldVersion);
            migrateTo9120(database, oldVersion);
            migrateTo9123(database, oldVersion);
            // Both this step and the next add radio_source, and addColumnIfMissing makes the
            // second call do nothing when the first has already run.
            if (oldVersion < 290) {
                LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_6_0");
                addColumnIfMissing(database, "radio_kpipart", "radio_source", " INTEGER ");
            }
            if (oldVersion < 300) {
                LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_1_6_0");
                addColumnIfMissing(database, "radio_kpipart", "radio_source", " INTEGER ");
            }
            migrateTo9300(database, oldVersion);
            migrateTo9302(database, oldVersion);
            // Adds the column that links a ping KPI to its IP address part; it runs for every
            // stored version below 322.
            if (oldVersion < 322) {
                LogUtil.debug("V3D-EQ-DB", "migrate database from " + oldVersion + " to 9_3_0_8");
                addColumnIfMissing(database, "ping_kpi", "ping_ip_address_kpipart", " INTEGER ");
            }
            // Runs last and unconditionally, so it can assume every earlier step has already
            // shaped the tables it touches.
            addLatestColumns(database, oldVersion);
        } catch (Exception e3) {
            LogUtil.error("V3D-EQ-DB", "" + e3);
            throw new RuntimeException("Failed on DB upgrade", e3);
        }
    }
}
