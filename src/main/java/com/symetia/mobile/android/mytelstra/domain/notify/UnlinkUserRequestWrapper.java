/*
 * Nests a NotifyUserRequest under an "UnAssignUserRequest" JSON key for Gson. Unlike the other
 * wrappers, it is not Serializable and it offers a getter and a setter for the request.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlinkUserRequestWrapper {

    @Expose
    @SerializedName("UnAssignUserRequest")
    private NotifyUserRequest unlinkUserRequest;

    public UnlinkUserRequestWrapper(NotifyUserRequest unlinkUserRequest) {
        this.unlinkUserRequest = unlinkUserRequest;
    }

    /**
     * @return the unlinkUserRequest
     */
    public NotifyUserRequest getNotifyLinkingUserRequest() {
        return unlinkUserRequest;
    }

    /**
     * @param unlinkUserRequest the unlinkUserRequest to set
     */
    public void setNotifyLinkingUserRequest(NotifyUserRequest unlinkUserRequest) {
        this.unlinkUserRequest = unlinkUserRequest;
    }
}
