/*
 * Groups a customer's home address, read from the "address" key, with the logged-in user's contact
 * record. Gson or the setters fill the two references. Each stays null until it is set, and the
 * getters return them as stored.
 */
package com.symetia.mobile.android.mytelstra.domain.customercontact;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.address.Address;

import java.io.Serializable;

public class CustomerDetails implements Serializable {

    @SerializedName("address")
    private Address homeAddress;

    @SerializedName("loginUserContact")
    private UserContact loginUserContact;

    public CustomerDetails() {

    }

    public Address getHomeAddress() {
        return homeAddress;
    }

    public UserContact getLoginUserContact() {
        return loginUserContact;
    }

    public void setHomeAddress(Address homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setLoginUserContact(UserContact loginUserContact) {
        this.loginUserContact = loginUserContact;
    }
}
