/*
 * Gson-mapped bundle of a service together with its account and customer, read from "service",
 * "account" and "customer".
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.Account;

import java.io.Serializable;

public class ServiceDetails implements Serializable {

    private static final long serialVersionUID = 170065154970298658L;

    @SerializedName("service")
    Service service;

    @SerializedName("account")
    Account account;

    @SerializedName("customer")
    Customer customer;

    public ServiceDetails() {

    }

    public ServiceDetails(Service service, Account account, Customer customer) {
        this.service = service;
        this.account = account;
        this.customer = customer;
    }

    public Account getAccount() {
        return account;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Before returning the stored Service, stamps it with the account id and customer id, so those
     * ids follow the current account and customer. This changes the held object on every call. If
     * account or customer is null, the service keeps whatever id it already had.
     */
    public Service getService() {
        if(service!=null) {
            if(account!=null) {
                service.setAccountId(account.getAccountId());
            }
            if(customer!=null) {
                service.setCustomerId(customer.getCustomerId());
            }
        }
        return service;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setService(Service service) {
        this.service = service;
    }

}
