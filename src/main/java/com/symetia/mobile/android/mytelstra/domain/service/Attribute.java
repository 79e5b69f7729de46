/*
 * Holds one name-value pair whose text may contain HTML. The getters hand it back as plain text,
 * and hasValidData tells whether both raw fields are filled.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import android.text.Html;
import android.text.TextUtils;

import java.io.Serializable;

public class Attribute implements Serializable {

    public static final String MINIMUM_SPEND = "Minimum Spend";

    private String name;

    private String value;

    public Attribute() {

    }

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the name after Html.fromHtml parses away markup and decodes entities, so
     * "<b>Status</b>" becomes "Status"; a null name stays null. getValue follows the same rule.
     */
    public String getName() {
        String name = this.name;
        if (name != null) {
            return Html.fromHtml(name).toString();
        }
        return name;
    }

    public String getValue() {
        String value = this.value;
        if (value != null) {
            return Html.fromHtml(value).toString();
        }
        return value;
    }

    /**
     * Tests the raw stored fields, not the decoded text, so markup counts as content here; a null
     * or empty name or value gives false.
     */
    public boolean hasValidData() {
        return !TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.value);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
