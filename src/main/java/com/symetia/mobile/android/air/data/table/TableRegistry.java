/*
 * Hands out the TableDefinition for each TableType from a lazily created singleton. The
 * definitions are read once from the table classes, whose static initializers run on first access.
 */
package com.symetia.mobile.android.air.data.table;

import com.symetia.mobile.android.air.data.TableDefinition;

public class TableRegistry
{

    private static TableRegistry instance;
    private TableDefinition userAccountsTable;
    private TableDefinition serviceTable;

    private TableRegistry()
    {
        userAccountsTable = UserAccountsTable.getTable();
        serviceTable = ServiceTable.getTable();
    }

    public static TableRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new TableRegistry();
        }
        return instance;
    }

    public TableDefinition getTable(TableType type)
    {
        switch (type)
        {
        case TYPE_USER_ACCOUNT:
            return userAccountsTable;
        case TYPE_SERVICE:
            return serviceTable;
        // Callers receive null for any type without a case here, so every new TableType needs a
        // case as well.
        default:
            break;
        }
        return null;
    }
}
