/*
 * Wraps a NotifyAppInfo under a "NotifyAppInfo" JSON key, so Gson writes it nested inside a
 * one-field outer object.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotifyAppInfoWrapper implements Serializable {

    @SerializedName("NotifyAppInfo")
    private NotifyAppInfo notifyAppInfo;

    public NotifyAppInfoWrapper(NotifyAppInfo notifyAppInfo) {
        this.notifyAppInfo = notifyAppInfo;
    }
}
