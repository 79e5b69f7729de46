/*
 * Wraps a PolicySettingsUpdate under the "PolicySettingsUpdate" key so it can be read from or
 * written to JSON with that name. It is built either empty or around a given update.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.policysettings.PolicySettingsUpdate;

public class PolicySettingsUpdateWrapper {


    /**
     * Leaves the update null; Gson or the other constructor supplies it.
     */
    public PolicySettingsUpdateWrapper(){

    }

    public PolicySettingsUpdate getPolicySettingsUpdate() {
        return policySettingsUpdate;
    }

    public PolicySettingsUpdateWrapper(PolicySettingsUpdate policySettingsUpdate) {
        this.policySettingsUpdate = policySettingsUpdate;
    }

    @SerializedName("PolicySettingsUpdate")
	PolicySettingsUpdate policySettingsUpdate;
}
