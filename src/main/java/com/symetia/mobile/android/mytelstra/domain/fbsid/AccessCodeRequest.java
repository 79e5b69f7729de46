/*
 * Request body that nests an AccessCodeData under the JSON key "data". The field stays null until
 * setAccessCodeData is called.
 */
package com.symetia.mobile.android.mytelstra.domain.fbsid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessCodeRequest implements Serializable {

	private static final long serialVersionUID = 8195842321491779025L;
	@SerializedName("data")
	private AccessCodeData accessCodeData;

	public void setAccessCodeData(AccessCodeData accessCodeData) {
		this.accessCodeData = accessCodeData;
	}

}
