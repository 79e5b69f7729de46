/*
 * Wraps one PlusPackPurchase so that Gson writes it nested under the key "PlusPackPurchase",
 * rather than as a bare object.
 */
package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlusPackPurchaseWrapper implements Serializable {

	/**
	 * The annotation, not the field name, sets the JSON property name used when Gson reads or
	 * writes this wrapper.
	 */
	@SerializedName("PlusPackPurchase")
	private PlusPackPurchase plusPackPurchase;

	public PlusPackPurchaseWrapper(PlusPackPurchase plusPackPurchase) {
		super();
		this.plusPackPurchase = plusPackPurchase;
	}

	/**
	 * @return the plusPackPurchase
	 */
	public PlusPackPurchase getPlusPackPurchase() {
		return plusPackPurchase;
	}

	/**
	 * @param plusPackPurchase
	 *            the plusPackPurchase to set
	 */
	public void setPlusPackPurchase(PlusPackPurchase plusPackPurchase) {
		this.plusPackPurchase = plusPackPurchase;
	}

}
