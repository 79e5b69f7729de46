/*
 * Maps a notification JSON body into fields that Gson fills by the annotated keys: a badge count,
 * a sequence number, and four identifier strings for the backend service, brand, conversation and
 * originator. Plain getters and setters expose every field.
 */
package com.symetia.mobile.android.mytelstra.domain.liveperson;

import com.google.gson.annotations.SerializedName;

public class NotificationPayload {

    private static final long serialVersionUID = 110320170331L;

    /**
     * Gson builds this object through the implicit no-arg constructor, which runs these
     * initialisers. The explicit 0 therefore stays in place when the key is missing from the JSON.
     */
    @SerializedName("badge")
    private int badge = 0;

    /**
     * Same default as badge: 0 when the JSON has no "sequence" key.
     */
    @SerializedName("sequence")
    private int sequence = 0;

    @SerializedName("backendService")
    private String backendService;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("conversationId")
    private String conversationId;

    @SerializedName("originatorId")
    private String originatorId;

    public String getBackendService() {
        return backendService;
    }

    public int getBadge() {
        return badge;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setBackendService(String backendService) {
        this.backendService = backendService;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setOriginatorId(String originatorId) {
        this.originatorId = originatorId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
