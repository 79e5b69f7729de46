/*
 * Holds an access code error response: code, message, rollback flag and recommendation. The class
 * has no accessors, so these private fields are filled and read through reflection.
 */
package com.symetia.mobile.android.mytelstra.domain.fbsid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessCodeError implements Serializable {

	private static final long serialVersionUID = 8195841991502779025L;
	@SerializedName("code")
	private String code;

	@SerializedName("message")
	private String message;

	@SerializedName("rollbackCompleted")
	private boolean rollbackCompleted;

	@SerializedName("recommendation")
	private String recommendation;
}
