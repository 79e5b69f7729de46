/*
 * Holds the account, customer, fixed-line service and name details for an order, plus two enable
 * flags, all supplied once through the constructor. getSafeSelectParams copies these into a fresh
 * map keyed by the same names the Gson annotations use. It includes each flag only when the caller
 * says that option is visible, so the map and the serialized object share field names.
 */
package com.symetia.mobile.android.mytelstra.domain.safeselect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SafeSelectOrder implements Serializable {

    /**
     * These keys repeat the SerializedName values, so map entries and JSON fields use the same
     * names.
     */
    private static final String ACCOUNT_ID = "accountId";
    private static final String ENABLE_CLI = "enableCLI";
    private static final String ENABLE_WPL = "enableWPL";
    private static final String LAST_NAME = "lastName";
    private static final String CUSTOMER_ID = "customerId";
    private static final String FIRST_NAME = "firstName";
    private static final String FIXED_LINE_SERVICE_ID = "fixedLineServiceId";
    private static final long serialVersionUID = 8622621278546448016L;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("enableWPL")
    private boolean enableWPL;

    @SerializedName("enableCLI")
    private boolean enableCLI;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("fixedLineServiceId")
    private String fixedLineServiceId;

    /**
     * The parameter order differs from the field order: CLI comes before WPL, and first name
     * before last name.
     */
    public SafeSelectOrder(String accountId, String customerId, String fixedLineServiceId,
                           boolean enableCLI, boolean enableWPL, String firstName, String lastName) {
        this.accountId = accountId;
        this.customerId = customerId;
        this.fixedLineServiceId = fixedLineServiceId;
        this.enableCLI = enableCLI;
        this.enableWPL = enableWPL;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Builds a new HashMap on every call. A hidden flag is left out rather than sent as false; for
     * example, isWplVisible false with isClipVisible true yields six entries, with enableCLI but
     * no enableWPL. Null strings are still put, since HashMap accepts null values.
     */
    public Map<String, Object> getSafeSelectParams(boolean isWplVisible, boolean isClipVisible) {
        Map<String, Object> params = new HashMap<>();
        params.put(ACCOUNT_ID, accountId);
        params.put(CUSTOMER_ID, customerId);
        params.put(FIXED_LINE_SERVICE_ID, fixedLineServiceId);
        if (isWplVisible) {
            params.put(ENABLE_WPL, enableWPL);
        }
        if (isClipVisible) {
            params.put(ENABLE_CLI, enableCLI);
        }
        params.put(FIRST_NAME, firstName);
        params.put(LAST_NAME, lastName);
        return params;
    }
}
