/*
 * Gson target that exposes the PolicySettings under the "PolicySettings" key, or null when that
 * key is missing.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.policysettings.PolicySettings;

public class GetPolicySettingsWrapper {

	@SerializedName("PolicySettings")
	PolicySettings policySettings;

	public PolicySettings getPolicySettings() {
		return policySettings;
	}
}
