/*
 * Holds the id and column names for stored radio measurements as string constants. Unlike the
 * device naming, it declares no table name, only columns.
 */
package com.v3d.equalcore.internal.kpi.naming;

public interface RadioDatabaseNaming {

    /**
     * The radio part's id column follows the same <part>_part_id pattern as device_part_id and
     * activity_part_id.
     */
    String COLUMN_NAME_RADIO_PART_ID                         = "radio_part_id";

    String COLUMN_NAME_RADIO_TIMESTAMP                       = "radio_timestamp";
    String COLUMN_NAME_RADIO_NETSTATE                        = "radio_netstate";
    String COLUMN_NAME_RADIO_DATASTATE                       = "radio_datastate";
    String COLUMN_NAME_RADIO_CID                             = "radio_cid";
    String COLUMN_NAME_RADIO_LAC                             = "radio_lac";
    String COLUMN_NAME_RADIO_MCC                             = "radio_mcc";
    String COLUMN_NAME_RADIO_MNC                             = "radio_mnc";
    String COLUMN_NAME_RADIO_SOURCE                          = "radio_source";
    String COLUMN_NAME_RADIO_API                             = "radio_api";
    String COLUMN_NAME_RADIO_TECHNOLOGY                      = "radio_technology";
    String COLUMN_NAME_RADIO_TELEPHONY_NETWORK               = "radio_telephony_network";

    String COLUMN_NAME_RADIO_EARFCN                          = "radio_earfcn";
    String COLUMN_NAME_RADIO_BAND                            = "radio_band";
    String COLUMN_NAME_RADIO_BAND_LABEL                      = "radio_band_label";

    String COLUMN_NAME_RADIO_RSSI_DBM                        = "radio_rssi_dbm";

    String COLUMN_NAME_RADIO_TIMING_ADVANCE                  = "radio_timing_advance";
    String COLUMN_NAME_RADIO_LTE_BAND_WIDTH                  = "radio_lte_band_width";

    /**
     * These columns are for NR, which EQNetworkType maps to the 5G generation, and are kept
     * separate from the LTE-specific columns above.
     */
    String COLUMN_NAME_RADIO_NR_SS_RSRP                      = "radio_nr_ss_rsrp";
    String COLUMN_NAME_RADIO_NR_STATE                        = "radio_nr_state";
    String COLUMN_NAME_RADIO_NR_SS_RSRQ                      = "radio_nr_ss_rsrq";
    String COLUMN_NAME_RADIO_NR_SS_SINR                      = "radio_nr_ss_sinr";
    String COLUMN_NAME_RADIO_NR_CI                           = "radio_nr_ci";

    /**
     * The stored name has an extra rad_ segment that the constant name lacks. Code binds to the
     * value, so this column must be referred to by the exact string shown.
     */
    String COLUMN_NAME_RADIO_OPERATOR_NAME                   = "radio_rad_operator_name";

    String COLUMN_NAME_RADIO_DISTANCE_FROM_CELL              = "radio_distance_from_cell";
}
