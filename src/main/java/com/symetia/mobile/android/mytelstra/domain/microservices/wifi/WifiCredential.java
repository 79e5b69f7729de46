package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One Wi-Fi credential of the user: its name (the user name), password, status and the
 * accounting methods (passes and plans) it can be used with.
 */
public class WifiCredential implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    @SerializedName("password")
    private String password;

    @SerializedName("status")
    private String status;

    @SerializedName("accountingMethods")
    private List<AccountingMethod> accountingMethods;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public List<AccountingMethod> getAccountingMethods() {
        return accountingMethods;
    }
}
