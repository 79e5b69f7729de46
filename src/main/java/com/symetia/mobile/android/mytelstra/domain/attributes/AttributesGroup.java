/*
 * Pairs a group name with a list of Attribute objects, both set and read through plain accessors.
 */
package com.symetia.mobile.android.mytelstra.domain.attributes;

import com.symetia.mobile.android.mytelstra.domain.service.Attribute;

import java.util.List;

public class AttributesGroup {
    private String attributeGroupName;
    private List<Attribute> attributes;

    public String getAttributeGroupName() {
        return attributeGroupName;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributeGroupName(String attributeGroupName) {
        this.attributeGroupName = attributeGroupName;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
