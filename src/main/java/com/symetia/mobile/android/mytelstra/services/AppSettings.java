package com.symetia.mobile.android.mytelstra.services;

/**
 * Interfaces for Application specific data
 */
public interface AppSettings {

    /**
     * The source-system identifier that the mobile details call sends for this app.
     */
    String getSAHIdentifier();

    /**
     * The client settings that the subscription calls build their host URL from.
     */
    Client getClient();

    /**
     * Client connection settings of the app.
     */
    interface Client {

        /**
         * The URL scheme of the subscription host, such as "https".
         */
        String getProtocol();
    }
}
