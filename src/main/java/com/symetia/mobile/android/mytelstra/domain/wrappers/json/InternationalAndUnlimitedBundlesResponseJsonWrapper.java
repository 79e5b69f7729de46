/*
 * Reads the "AttributesGroup" JSON array into a list of attribute groups and exposes it through
 * both its own getter and getDomain. Both return the same reference, which is null when the key is
 * absent.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.attributes.AttributesGroup;

import java.util.List;

public class InternationalAndUnlimitedBundlesResponseJsonWrapper implements
		DomainWrapper<List<AttributesGroup>> {

	@SerializedName("AttributesGroup")
	private List<AttributesGroup> attributesGroup;

	public List<AttributesGroup> getAttributesGroup() {
		return attributesGroup;
	}

	public void setAttributesGroup(List<AttributesGroup> attributesGroup) {
		this.attributesGroup = attributesGroup;
	}

	@Override
	public List<AttributesGroup> getDomain() {
		return attributesGroup;
	}

}
