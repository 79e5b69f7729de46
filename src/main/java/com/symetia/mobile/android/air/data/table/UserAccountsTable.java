/*
 * Declares the user account columns and builds the UserAccountsTable definition once in a static
 * initializer. The column list here is what a fresh install creates, while
 * DatabaseHelper.onUpgrade adds the later columns to older databases. A new column therefore has
 * to go both into the builder call and into a new upgrade step.
 */
package com.symetia.mobile.android.air.data.table;

import com.symetia.mobile.android.air.data.ColumnDef;
import com.symetia.mobile.android.air.data.TableDefinition;

public class UserAccountsTable
{
    public static final ColumnDef USERNAME = new ColumnDef("username", "TEXT", "primary key");
    /**
     * not null is part of the type text, not the constraint, so it lands right after TEXT in
     * CREATE TABLE.
     */
    public static final ColumnDef PASSWORD = new ColumnDef("password", "TEXT not null");
    public static final ColumnDef SURROGATE_USERNAME = new ColumnDef("surrogateUsername", "TEXT not null");
    public static final ColumnDef SURROGATE_PASSWORD = new ColumnDef("surrogatePassword", "TEXT not null");
    public static final ColumnDef ACTIVE = new ColumnDef("active", "SHORT not null");
    public static final ColumnDef DEFAULT_SERVICE_ID = new ColumnDef("default_service_id", "TEXT");
    public static final ColumnDef RAA_COOKIE = new ColumnDef("raa_cookie", "TEXT");
    /**
     * The columns from here through SERVICE_ID are added by the version 2 upgrade step. The
     * constraint null is appended as it stands, giving auth_level INTEGER null, and the default
     * 250 is not emitted by definitionToSQL.
     */
    public static final ColumnDef AUTH_LEVEL = new ColumnDef("auth_level", "INTEGER", "null", "250");
    public static final ColumnDef CREDENTIAL_TYPE = new ColumnDef("credential_type", "TEXT", "null", "FBB");
    public static final ColumnDef CREDENTIAL_STATUS = new ColumnDef("credential_status", "TEXT", "null", "ACTIVE");
    public static final ColumnDef EXPIRY_FLAG = new ColumnDef("expiry_flag", "TEXT", "null", "false");
    public static final ColumnDef DURATION_UNIT = new ColumnDef("duration_unit", "TEXT");
    public static final ColumnDef DURATION_VALUE = new ColumnDef("duration_value", "TEXT");
    public static final ColumnDef START_DATE = new ColumnDef("start_date", "TEXT");
    public static final ColumnDef EXPIRY_DATE = new ColumnDef("expiry_date", "TEXT");
    public static final ColumnDef SERVICE_ID = new ColumnDef("service_id", "TEXT");
    /**
     * FQUN and LOCAL_DEFAULT come from the version 3 step, and MSISDN comes from version 4.
     */
    public static final ColumnDef FQUN = new ColumnDef("fqun", "TEXT");
    public static final ColumnDef LOCAL_DEFAULT = new ColumnDef("local_default", "INTEGER");
    public static final ColumnDef MSISDN = new ColumnDef("msisdn", "INTEGER", "null");


    private static TableDefinition table;

    static {
        TableDefinition.TableBuilder builder = TableDefinition.create("UserAccountsTable");
        // The order of this list is the column order in CREATE TABLE.
        builder.addColumns(USERNAME, PASSWORD, SURROGATE_USERNAME, SURROGATE_PASSWORD, ACTIVE, DEFAULT_SERVICE_ID, RAA_COOKIE, AUTH_LEVEL, CREDENTIAL_TYPE, CREDENTIAL_STATUS, EXPIRY_FLAG, DURATION_UNIT, DURATION_VALUE, START_DATE, EXPIRY_DATE, SERVICE_ID,FQUN,LOCAL_DEFAULT,MSISDN);
        table = builder.build();
    }

    public static TableDefinition getTable() {
        return table;
    }
}
