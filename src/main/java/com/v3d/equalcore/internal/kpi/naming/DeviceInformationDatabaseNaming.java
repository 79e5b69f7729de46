package com.v3d.equalcore.internal.kpi.naming;

/**
 * Naming of the stored DeviceInformationDatabase part; the column names themselves are declared on the part's fields.
 */
public interface DeviceInformationDatabaseNaming {
}
