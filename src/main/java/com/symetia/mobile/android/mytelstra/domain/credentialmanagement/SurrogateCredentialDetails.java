package com.symetia.mobile.android.mytelstra.domain.credentialmanagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user name and new password of a surrogate credential, as set from the password screen.
 */
public class SurrogateCredentialDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("username")
    private String userName;

    @SerializedName("password")
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
