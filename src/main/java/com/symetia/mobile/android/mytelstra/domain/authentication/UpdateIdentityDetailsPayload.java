/*
 * Wraps an IdentityPayload under the JSON key Identity, giving a body of the form {"Identity":
 * {...}}.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.profile.IdentityPayload;

import java.io.Serializable;

public class UpdateIdentityDetailsPayload implements Serializable {

    @SerializedName("Identity")
    private IdentityPayload identity;

    /**
     * Starts with identity null; call setIdentity before serializing, or Gson writes an empty
     * object.
     */
    public UpdateIdentityDetailsPayload() {
    }

    public IdentityPayload getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityPayload identity) {
        this.identity = identity;
    }
}
