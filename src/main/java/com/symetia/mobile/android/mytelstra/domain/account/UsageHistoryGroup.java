/*
 * Groups usage records under one name, either parsed from JSON or built in code through the name
 * constructor and add.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a class represents the model object of Usage History Group in JSON
 * response.
 * 
 */
public class UsageHistoryGroup implements Serializable {

	private static final long serialVersionUID = 9196841891491773025L;

	public static final String DISPLAY_NAME = "DisplayName";

	/**
	 * Starts as an empty list so add works on a newly built group; setRecords replaces the list,
	 * and getRecords returns this same list rather than a copy.
	 */
	@SerializedName("records")
	private List<UsageRecord> records = new ArrayList<UsageRecord>();

	@SerializedName("name")
	private String name;

	public UsageHistoryGroup() {

	}

	public UsageHistoryGroup(String name) {
		this.name = name;
	}

	public void add(UsageRecord usageRecord) {
		records.add(usageRecord);
	}

	public String getName() {
		return name;
	}

	public List<UsageRecord> getRecords() {
		return records;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecords(List<UsageRecord> records) {
		this.records = records;
	}
}
