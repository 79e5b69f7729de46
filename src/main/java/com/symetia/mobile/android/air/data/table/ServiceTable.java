/*
 * Declares the columns of the service table and builds its TableDefinition once in a static
 * initializer, which getTable then returns to TableRegistry. The name ServiceTable serves both as
 * the SQL table name and as the content URI path.
 */
package com.symetia.mobile.android.air.data.table;

import com.symetia.mobile.android.air.data.ColumnDef;
import com.symetia.mobile.android.air.data.TableDefinition;

public class ServiceTable
{
    /**
     * service_id is the key, so a replace with an existing id overwrites that row.
     */
    public static final ColumnDef SERVICE_ID = new ColumnDef("service_id", "TEXT", "primary key");
    public static final ColumnDef ACCOUNT_ID = new ColumnDef("account_id", "TEXT");
    public static final ColumnDef TYPE = new ColumnDef("type", "TEXT");
    public static final ColumnDef SUBTYPE = new ColumnDef("subtype", "TEXT");
    public static final ColumnDef IS_HIDDEN = new ColumnDef("is_hidden", "INTEGER");

    private static TableDefinition table;

    static
    {
        TableDefinition.TableBuilder builder = TableDefinition.create("ServiceTable");

        builder.addColumns(SERVICE_ID, ACCOUNT_ID, TYPE, SUBTYPE, IS_HIDDEN);
        table = builder.build();
    }

    public static TableDefinition getTable()
    {
        return table;
    }
}
