package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shared by the link and unlink wrappers, so a field change alters both request bodies.
 */
public class NotifyUserRequest implements Serializable {

    /**
     * Keeps the Java serialisation form stable across builds; changing it stops older serialised
     * forms from loading.
     */
    private static final long serialVersionUID = 2017087879253L;
    @SerializedName("appInstanceNickname")
    private String appInstanceNickname;

    @SerializedName("token")
    private String token;

    @SerializedName("username")
    private String username;

    /**
     * @return the appInstanceNickname
     */
    public String getAppInstanceNickname() {
        return appInstanceNickname;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param appInstanceNickname the appInstanceNickname to set
     */
    public void setAppInstanceNickname(String appInstanceNickname) {
        this.appInstanceNickname = appInstanceNickname;
    }

    /**
     * @param token the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
