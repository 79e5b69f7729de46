/*
 * Wraps a NotifyUserRequest under an "AssignUserRequest" JSON key, so Gson writes it as an outer
 * object whose single field holds the request.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkUserRequestWrapper implements Serializable {

    @SerializedName("AssignUserRequest")
    private NotifyUserRequest linkUserRequest;

    public LinkUserRequestWrapper(NotifyUserRequest linkUserRequest) {
        this.linkUserRequest = linkUserRequest;
    }
}
