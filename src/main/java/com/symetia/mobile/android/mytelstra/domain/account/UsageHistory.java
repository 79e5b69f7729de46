/*
 * Holds a parsed usage history response as named groups of usage records plus legal descriptions,
 * and adds lookups over those groups. Tab indices 0, 1 and 2 map to the group names CALLS,
 * MESSAGES and DATA through getTabTitle, so a caller can turn a tab position into a name and pass
 * it to getRecordsByGroupName. Both lookups walk the groups list, so it must be set by parsing, a
 * setter or the constructor before they are called.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;

import java.util.List;

/**
 * This is a class represents the model object of Usage History JSON response.
 * 
 */
public class UsageHistory extends BaseCachedResponse {

	private static final long serialVersionUID = 9196841991491773025L;

	@SerializedName("groups")
	private List<UsageHistoryGroup> groups;

	@SerializedName("legalDescriptions")
	private List<LegalDescription> legalDescriptions;

	public static final int TAB_INDEX_CALL = 0;
	public static final int TAB_INDEX_MESSAGES = 1;
	public static final int TAB_INDEX_DATA = 2;
	/**
	 * NUMBER_OF_TABS matches the count of the three tab indices above it.
	 */
	public static final int NUMBER_OF_TABS = 3;

	public static final String CALLS = "CALLS";
	public static final String MESSAGES = "MESSAGES";
	public static final String DATA = "DATA";

	public UsageHistory() {
	}

	public List<UsageHistoryGroup> getGroups() {
		return groups;
	}

	public List<LegalDescription> getLegalDescriptions() {
		return legalDescriptions;
	}

	/**
	 * Returns the records of the first group whose name equals groupName exactly, or null when
	 * none matches; each group must have a non-null name.
	 */
	public List<UsageRecord> getRecordsByGroupName(String groupName) {
		for (UsageHistoryGroup group : groups) {
			if (group.getName().equals(groupName)) {
				return group.getRecords();
			}
		}
		return null;
	}

	// Returns true if there is any Usage History which fall into one of the
	// categories
	// Calls , Messages or Data
	public boolean isUsageHistoryAvailable() {
		// A group counts only if its name is one of the three constants and its records are
		// non-empty; for example a single DATA group with two records gives true, while a group
		// named OTHER with records gives false.
		for (UsageHistoryGroup group : groups) {
			if ((group.getName().equals(CALLS)
					|| group.getName().equals(MESSAGES) || group.getName()
					.equals(DATA))) {
				List<UsageRecord> records = group.getRecords();
				if (records != null && !records.isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	public void setGroups(List<UsageHistoryGroup> groups) {
		this.groups = groups;
	}

	public void setLegalDescriptions(List<LegalDescription> legalDescriptions) {
		this.legalDescriptions = legalDescriptions;
	}

	public UsageHistory(List<UsageHistoryGroup> groups,
			List<LegalDescription> legalDescriptions) {
		super();
		this.groups = groups;
		this.legalDescriptions = legalDescriptions;
	}

	public static String getTabTitle(int index) {
		switch (index) {
		case UsageHistory.TAB_INDEX_CALL:
			return UsageHistory.CALLS;
		case UsageHistory.TAB_INDEX_DATA:
			return UsageHistory.DATA;
		case UsageHistory.TAB_INDEX_MESSAGES:
			return UsageHistory.MESSAGES;
		}
		// Any index outside 0 to 2 yields null.
		return null;
	}
}
