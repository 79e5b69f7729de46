/*
 * Gathers the table, id and column names for stored device information as string constants, which
 * implementing or referencing classes use instead of literals.
 */
package com.v3d.equalcore.internal.kpi.naming;

public interface DeviceDatabaseNaming {
    /**
     * This is the id column name. The activity part uses its own id name, activity_part_id, so
     * each part's key column has a distinct name.
     */
    String FIELD_ID                                         = "device_part_id";

    /**
     * Table name for device rows, following the same <part>_kpipart pattern as activity_kpipart.
     */
    String TABLE_NAME                                       = "device_kpipart";

    /**
     * Interface fields are implicitly public static final, and these String values are
     * compile-time constants. The compiler copies them into each class that uses them, so a
     * changed value only takes effect there once those classes are recompiled.
     */
    String COLUMN_NAME_DEVICE_UID                           = "device_uid";
    String COLUMN_NAME_DEVICE_IMEI                          = "device_imei";
    String COLUMN_NAME_DEVICE_OS_VERSION                    = "device_os_verison";
    String COLUMN_NAME_DEVICE_OS_SDK_VERSION                = "device_os_sdk_version";
    String COLUMN_NAME_DEVICE_MANUFACTURER                  = "device_manufacturer";
    String COLUMN_NAME_DEVICE_MODEL                         = "device_model";
    String COLUMN_NAME_DEVICE_SDK_VERSION                   = "device_sdk_version";
    String COLUMN_NAME_DEVICE_OS_BUILD                      = "device_os_build";
    String COLUMN_NAME_DEVICE_APPLICATION_PROVIDER          = "device_application_provider";
    String COLUMN_NAME_DEVICE_RADIO_LAYER_VERSION           = "device_radio_layer_version";
    String COLUMN_NAME_DEVICE_APPLICATION_NAME              = "device_application_name";

    String COLUMN_NAME_DEVICE_SCREEN_HEIGHT                 = "device_screen_height";
    String COLUMN_NAME_DEVICE_SCREEN_WIDTH                  = "device_screen_width";
    String COLUMN_NAME_DEVICE_SCREEN_DENSITY                = "device_screen_density";

    String COLUMN_NAME_DEVICE_ROOT                          = "device_root";
    String COLUMN_NAME_DEVICE_OPT_IN                        = "device_opt_in";
    String COLUMN_NAME_DEVICE_TYPE_ALLOCATION_CODE          = "device_type_allocation_code";
    String COLUMN_NAME_DEVICE_PERMISSIONS                   = "device_permissions";

    String COLUMN_NAME_DEVICE_CONFIGURATION_VERSION         = "device_config_version";

    String COLUMN_NAME_DEVICE_NUMBER_OF_SIM_SLOT            = "device_number_of_sim_slot";
    String COLUMN_NAME_DEVICE_MULTI_APP                     = "device_multi_app";

    String COLUMN_NAME_DEVICE_INTERNAL_TOTAL_HDD_SIZE       = "device_internal_total_hdd_size";
    String COLUMN_NAME_DEVICE_INTERNAL_FREE_HDD_SPACE       = "device_internal_free_hdd_space";
    String COLUMN_NAME_DEVICE_RELATIVE_FREE_INTERNAL_HDD_SPACE = "device_relative_free_internal_hdd_space";

    String COLUMN_NAME_DEVICE_CLUSTER_ID_ERROR              = "device_cluster_id_error";
    String COLUMN_NAME_DEVICE_DQA_TYPE                      = "device_dqa_type";

    String COLUMN_NAME_DEVICE_FIRMWARE                      = "device_firmware";
    String COLUMN_NAME_DEVICE_KERNEL_VERSION                = "device_kernel_version";

    String COLUMN_NAME_DEVICE_DQA_VERSION_NAME              = "device_dqa_version_name";
    String COLUMN_NAME_DEVICE_DQA_VERSION_CODE              = "device_dqa_version_code";
}
