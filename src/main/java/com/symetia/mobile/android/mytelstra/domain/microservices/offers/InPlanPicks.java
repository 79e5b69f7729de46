/*
 * Holds three int counters read by Gson from the remaining, total and remainingDaysToChange keys;
 * a missing key leaves its counter at 0, so 0 cannot be told apart from absent.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InPlanPicks implements Serializable {

	private static final long serialVersionUID = -8087928853903305625L;

	@SerializedName("remaining")
	private int remaining;
	
	@SerializedName("total")
	private int total;

	@SerializedName("remainingDaysToChange")
	private int remainingDaysToChange;

	/**
	 * @return the remaining
	 */
	public int getRemaining() {
		return remaining;
	}

	/**
	 * @return the remainingDaysToChange
	 */
	public int getRemainingDaysToChange() {
		return remainingDaysToChange;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param remainingDaysToChange the remainingDaysToChange to set
	 */
	public void setRemainingDaysToChange(int remainingDaysToChange) {
		this.remainingDaysToChange = remainingDaysToChange;
	}
}
