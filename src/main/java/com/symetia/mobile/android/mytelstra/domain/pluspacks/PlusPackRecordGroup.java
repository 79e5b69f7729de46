/*
 * Keeps plus-pack records under a group name and description, filled by Gson from the keys on the
 * fields. It answers questions about the group: which record is cheapest, and which record, if
 * any, carries a purchase warning. Each lookup walks the record list in order and gives null or
 * false when there are no records to check.
 */
package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.analytics.KeyProvider;

public class PlusPackRecordGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("groupName")
	private String groupName;

	@SerializedName("groupDescription")
	private String groupDescription;

	@SerializedName("plusPackRecords")
	private List<PlusPackRecord> plusPackRecords;
	
	public PlusPackRecordGroup(String groupName, String groupDescription, List<PlusPackRecord> plusPackRecords) {
		this.groupName = groupName;
		this.groupDescription = groupDescription;
		this.plusPackRecords = plusPackRecords;
	}

	/**
	 * Starts from the first record and swaps in any later record with a strictly lower price, so
	 * among tied lowest prices the earliest wins. For example, prices 5, 3, 3 give the second
	 * record. Every record needs a non-null price, or compareTo throws. A null or empty list gives
	 * null.
	 */
	public PlusPackRecord getCheapestPlusPack() {
		PlusPackRecord cheapest = null;
		List<PlusPackRecord> packs = getPlusPackRecords();
		if(packs != null && !packs.isEmpty()){
			cheapest = packs.get(0);
			for(PlusPackRecord i : packs){
				if(i.getPrice().compareTo(cheapest.getPrice()) < 0){
					cheapest = i;
				}
			}
		}
		return cheapest;
	}

	/**
	 * To get the GroupDescription
	 * 
	 * @return a string
	 */
	public String getGroupDescription() {
		// Null becomes an empty string, so the caller always gets text back.
		if (groupDescription != null) {
			return groupDescription;
		} else {
			return "";
		}
	}

	/**
	 * To get the GroupName
	 * 
	 * @return a string
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * To get the List of {@link PlusPackRecord} object
	 * 
	 * @return a List of {@link PlusPackRecord} object
	 */
	public List<PlusPackRecord> getPlusPackRecords() {
		return plusPackRecords;
	}

	/**
	 * Returns the first record flagged with a purchase warning, and stops scanning there, or null
	 * if no record is flagged.
	 */
	public PlusPackRecord getPlusPackWarningTrueRecord() {
		PlusPackRecord warningRecord = null;
		if (!KeyProvider.isCollectionEmpty(plusPackRecords)) {
			for (PlusPackRecord record : plusPackRecords) {
				if (record.isPurchaseWarning()) {
					warningRecord = record;
					break;
				}
			}
		}
		return warningRecord;
	}

	/**
	 * Runs the same scan as getPlusPackWarningTrueRecord, but only reports whether a flagged
	 * record exists.
	 */
	public boolean hasPurchaseWarning() {
		boolean hasPurchaseWarning = false;
		if (!KeyProvider.isCollectionEmpty(plusPackRecords)) {
			for (PlusPackRecord record : plusPackRecords) {
				if (record.isPurchaseWarning()) {
					hasPurchaseWarning = true;
					break;
				}
			}
		}
		return hasPurchaseWarning;
	}

	/**
	 * To set Group Description
	 * 
	 * @param groupDescription
	 *            a string
	 */
	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	/**
	 * To set GroupName
	 * 
	 * @param groupName
	 *            a string
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
