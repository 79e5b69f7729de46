/*
 * Holds the list of plus-pack record groups that Gson reads from the JSON key
 * "PlusPackRecordGroup", and hands that list out through getDomain.
 */
package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

import java.util.List;

public class PlusPackJsonResponseWrapper implements DomainWrapper<List<PlusPackRecordGroup>> {

	@SerializedName("PlusPackRecordGroup")
	private List<PlusPackRecordGroup> plusPackGroupList;

	public void setPlusPackGroupList(List<PlusPackRecordGroup> plusPackGroupList) {
		this.plusPackGroupList = plusPackGroupList;
	}

	@Override
	public List<PlusPackRecordGroup> getDomain() {
		// Null when the JSON has no such key, because Gson then leaves the field unset.
		return plusPackGroupList;
	}
}
