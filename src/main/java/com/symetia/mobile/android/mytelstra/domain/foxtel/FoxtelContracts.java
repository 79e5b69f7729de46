/*
 * One Foxtel contract with its start and end dates, type, name and length as read from JSON.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FoxtelContracts {

	@SerializedName("startDate")
	private Date startDate;

	@SerializedName("type")
	private String type;

	@SerializedName("name")
	private String name;

	@SerializedName("contractLength")
	private String contractLength;

	@SerializedName("endDate")
	private Date endDate;

	public String getContractLength() {
		return contractLength;
	}

	public Date getEndDate() {
		return endDate;
	}

	/**
	 * True only when contractLength is non-null and non-empty and endDate is non-null; startDate
	 * plays no part.
	 */
	public boolean isContractDataAvailable() {
		return (null != contractLength && null != endDate && !contractLength.isEmpty());
	}

}
