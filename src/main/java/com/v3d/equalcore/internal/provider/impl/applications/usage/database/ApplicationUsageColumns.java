package com.v3d.equalcore.internal.provider.impl.applications.usage.database;

/**
 * Application Usage columns definition
 */
public interface ApplicationUsageColumns {

    /** DATE start field */
    String DATE = "DATE";

    /** UID field */
    String UID = "UID";

    /** Application package name field */
    String PACKAGE_NAME = "PACKAGE_NAME";

    /** Application Version field */
    String APP_VERSION = "APP_VERSION";

    /** Application name field */
    String APP_NAME = "APP_NAME";

    /** Event Type field */
    String EVENT_ID = "EVENT_ID";

    /** Network Generation field */
    String NETWORK_GENERATION = "NETWORK_GENERATION";

    /** Roaming field */
    String COLUMN_ROAMING = "ROAMING";

    /** Subscriber ID field */
    String SUBSCRIBER_ID = "SUBSCRIBER_ID";

    /** Subscription ID field */
    String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";

    /**
     * Ten column names, without _id. Any column added to the create statement must also be added
     * here to be part of this list.
     */
    String[] columns =
            new String[] {
                DATE,
                UID,
                PACKAGE_NAME,
                APP_VERSION,
                APP_NAME,
                EVENT_ID,
                NETWORK_GENERATION,
                COLUMN_ROAMING,
                SUBSCRIBER_ID,
                SUBSCRIPTION_ID
            };
}
