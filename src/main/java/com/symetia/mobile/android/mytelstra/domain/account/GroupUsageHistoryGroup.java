/*
 * Groups usage records under one name. The no-argument and name-only constructors start with an
 * empty ArrayList, so add works at once.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupUsageHistoryGroup implements Serializable {

    public static final String DISPLAY_NAME = "DisplayName";

    @SerializedName("name")
    private String name;
    @SerializedName("records")
    private List<GroupUsageRecord> records = new ArrayList<>();

    public GroupUsageHistoryGroup() {
    }

    public GroupUsageHistoryGroup(String name) {
        this.name = name;
    }

    /**
     * Keeps the given list itself, so add appends to the caller's list and fails if that list is
     * null or cannot be modified.
     */
    public GroupUsageHistoryGroup(String name, List<GroupUsageRecord> records) {
        this.name = name;
        this.records = records;
    }

    public void add(GroupUsageRecord record) {
        records.add(record);
    }

    public String getName() {
        return name;
    }

    public List<GroupUsageRecord> getRecords() {
        return records;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same sharing as the constructor: later add calls go into this list.
     */
    public void setRecords(List<GroupUsageRecord> records) {
        this.records = records;
    }
}
