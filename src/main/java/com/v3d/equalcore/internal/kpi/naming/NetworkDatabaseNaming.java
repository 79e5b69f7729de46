package com.v3d.equalcore.internal.kpi.naming;

/**
 * Naming of the stored NetworkDatabase part; the column names themselves are declared on the part's fields.
 */
public interface NetworkDatabaseNaming {
}
