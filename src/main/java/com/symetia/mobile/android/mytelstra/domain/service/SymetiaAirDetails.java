/*
 * Holds Symetia Air flags and a surrogate username with plain getters and setters. Parsing and
 * later updates both go through the same fields.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Symetia Air flags as sent by the server; eligible and enabled default to false when absent from
 * the JSON.
 */
public class SymetiaAirDetails implements Serializable {

	/**
	 * Has no initializer, but as a primitive boolean it still starts false when the JSON has no
	 * such key.
	 */
	@SerializedName("isDefault")
	private boolean isDefault;
	
	/**
	 * The explicit initializers take effect only when the parser runs the implicit no-arg
	 * constructor.
	 */
	@SerializedName("eligible")
	private boolean eligible = false;
	
	@SerializedName("surrogateUsername")
	private String surrogateUsername;

	@SerializedName("enabled")
	private boolean enabled = false;

	public String getSurrogateUsername() {
		return surrogateUsername;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public boolean isEligible() {
		return eligible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Paired with the getter isDefault(), not getIsDefault().
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setEligible(boolean eligible) {
		this.eligible = eligible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSurrogateUsername(String surrogateUsername) {
		this.surrogateUsername = surrogateUsername;
	}
}
