package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The new user name and password of a mobile number's surrogate credential, with the token from
 * the mobile details call that proves the number.
 */
public class MsisdnSurrogateCredentialRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("username")
    private String userName;

    @SerializedName("password")
    private String password;

    @SerializedName("token")
    private String token;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
