/*
 * Gson-mapped record of one account's loyalty enrolment (account id, enrolment time, status, tier
 * and points), exposed through getters only.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class AccountsEnrolled implements Serializable {
	/**
	 * Set in the constructor as an instance value, not a static constant, and returned by
	 * getSerialVersionUID.
	 */
	private final long serialVersionUID;

	@SerializedName("accountId")
	private String accountId;

	@SerializedName("enrolmentDatetime")
	private Date enrolmentDatetime;

	@SerializedName("enrolmentStatus")
	private String enrolmentStatus;

	@SerializedName("tier")
	private String tier;

	/**
	 * A primitive, so it reads 0 when the JSON omits points.
	 */
	@SerializedName("points")
	private int points;


	public AccountsEnrolled() {
		serialVersionUID = -1510805674737413517L;
	}

	public final String getAccountId() {
		return this.accountId;
	}

	public final Date getEnrolmentDatetime() {
		return this.enrolmentDatetime;
	}

	public final String getEnrolmentStatus() {
		return this.enrolmentStatus;
	}

	public final int getPoints() {
		return this.points;
	}

	public final String getTier() {
		return this.tier;
	}

	public final long getSerialVersionUID() {
		return this.serialVersionUID;
	}
}
