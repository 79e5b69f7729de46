/*
 * Gson reads the PlusPackReceipt nested under the "PlusPackReceipt" key into this wrapper, and
 * getDomain unwraps it.
 */
package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

public class PlusPackReceiptWrapper implements
		DomainWrapper<PlusPackReceipt> {

	@SerializedName("PlusPackReceipt")
	private PlusPackReceipt plusPackReceipt;

	public PlusPackReceipt getPlusPackReceipt() {
		return plusPackReceipt;
	}

	public void setPlusPackReceipt(PlusPackReceipt plusPackReceipt) {
		this.plusPackReceipt = plusPackReceipt;
	}

	/**
	 * Returns the same field as getPlusPackReceipt, which is null if the key was absent.
	 */
	@Override
	public PlusPackReceipt getDomain() {
		return plusPackReceipt;
	}

}
