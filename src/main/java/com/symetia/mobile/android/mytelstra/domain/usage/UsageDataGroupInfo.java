package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shared-plan part of a group data usage: the plan's name, its quota and how much of it the
 * group has used.
 */
public class UsageDataGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("planName")
    private String planName;

    @SerializedName("quotaAllowance")
    private UsageDataAllowance quotaAllowance;

    @SerializedName("usedAllowance")
    private UsageDataAllowance usedAllowance;

    public String getPlanName() {
        return planName;
    }

    public UsageDataAllowance getQuotaAllowance() {
        return quotaAllowance;
    }

    public UsageDataAllowance getUsedAllowance() {
        return usedAllowance;
    }
}
