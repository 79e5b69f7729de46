/*
 * Carries the JSON "value" field of an order submission identifier, which getTokenValue returns.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

public class SubmitOrderRequestIdentifier {

	@SerializedName("value")
	private String value;

	public String getTokenValue() {
		return value;
	}
}
