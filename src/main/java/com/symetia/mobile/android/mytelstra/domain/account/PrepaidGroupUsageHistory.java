/*
 * Gson-mapped usage history for a prepaid sharing group, holding the group's identity, sharing
 * settings, a balance kept as text and a list of usage groups that each carry records. The balance
 * string is parsed only when read, and the record lookups walk the usage groups by name. The
 * groups list must be set, by Gson or a setter, before getRecordsByGroupName or
 * isUsageHistoryAvailable is called.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import app.analytics.KeyProvider;

public class PrepaidGroupUsageHistory implements Serializable {

    /**
     * Usage group names checked by isUsageHistoryAvailable; groups under other names are ignored
     * there.
     */
    public static final String DATA = "DATA";
    public static final String MESSAGES = "MESSAGES";
    public static final String CALLS = "CALLS";

    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("totalRecords")
    private String totalRecords;
    @SerializedName("usageHistoryGroups")
    private List<GroupUsageHistoryGroup> groups;
    @SerializedName("sharingType")
    private String sharingType;
    @SerializedName("sharingVariation")
    private String sharingVariation;
    /**
     * Kept as the raw string from the response; getGroupBalance converts it on each call.
     */
    @SerializedName("groupBalance")
    private String groupBalance;

    public PrepaidGroupUsageHistory() {
    }

    public PrepaidGroupUsageHistory(String groupId, String groupName, String totalRecords,
            List<GroupUsageHistoryGroup> groups, String sharingType, String sharingVariation, String groupBalance) {
        super();
        this.groupId = groupId;
        this.groupName = groupName;
        this.totalRecords = totalRecords;
        this.groups = groups;
        this.sharingType = sharingType;
        this.sharingVariation = sharingVariation;
        setGroupBalance(groupBalance);
    }

    /**
     * @return the groupBalance
     */
    public BigDecimal getGroupBalance() {
        // Null or empty text and text that BigDecimal cannot parse both give zero, so callers
        // never see null or an exception; e.g. "12.50" gives 12.50 while "n/a" gives 0.
        if (TextUtils.isEmpty(this.groupBalance)) {
            return new BigDecimal(0);
        } else {
            try {
                BigDecimal balance = new BigDecimal(this.groupBalance);
                return balance;
            } catch (NumberFormatException e) {
                return new BigDecimal(0);
            }
        }
    }

    /**
     * @return the groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @return the groups
     */
    public List<GroupUsageHistoryGroup> getGroups() {
        return groups;
    }

    public List<GroupUsageRecord> getRecordsByGroupName(String groupName) {
        // Returns the records of the first group whose name matches exactly, or null when none
        // does; each group's name must be non-null because equals is called on it.
        for (GroupUsageHistoryGroup group : this.groups) {
            if (group.getName().equals(groupName)) {
                return group.getRecords();
            }
        }
        return null;
    }

    /**
     * @return the sharingType
     */
    public String getSharingType() {
        return sharingType;
    }

    /**
     * @return the sharingVariation
     */
    public String getSharingVariation() {
        return sharingVariation;
    }

    /**
     * @return the totalRecords
     */
    public String getTotalRecords() {
        return totalRecords;
    }

    public boolean isUsageHistoryAvailable() {
        // True as soon as a CALLS, MESSAGES or DATA group has at least one record; a group with
        // another name never counts, even when it has records.
        for (GroupUsageHistoryGroup group : this.groups) {
            if (group.getName().equals(CALLS) || group.getName().equals(MESSAGES) || group.getName().equals(DATA)) {
                List<GroupUsageRecord> records = group.getRecords();
                if (records != null && !KeyProvider.isCollectionEmpty(records)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @param groupBalance
     *            the groupBalance to set
     */
    public void setGroupBalance(String groupBalance) {
        this.groupBalance = groupBalance;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * @param groupName
     *            the groupName to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @param groups
     *            the groups to set
     */
    public void setGroups(List<GroupUsageHistoryGroup> groups) {
        this.groups = groups;
    }

    /**
     * @param sharingType
     *            the sharingType to set
     */
    public void setSharingType(String sharingType) {
        this.sharingType = sharingType;
    }

    /**
     * @param sharingVariation
     *            the sharingVariation to set
     */
    public void setSharingVariation(String sharingVariation) {
        this.sharingVariation = sharingVariation;
    }

    /**
     * @param totalRecords
     *            the totalRecords to set
     */
    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

}
