/*
 * Shared-data usage for an account group, mapped from JSON by Gson. Its used and quota amounts and
 * units are not fields of its own; they live in groupInfo's used and quota allowances, and the
 * setters write through to them. The excess and remaining queries first check hasDataAllowance,
 * then subtract with BigDecimal so that decimal amounts subtract exactly. Billing-cycle figures
 * come from the served days-remaining count or, when that is 0, from the billing dates.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class GroupDataUsage extends BaseUsage {

    /**
     * Plan name that isBeyonceTBPlan compares against, exactly and case-sensitively.
     */
    public static final String TB_SHARED_POM_PLAN_NAME = "POM";
    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("accountNum")
    private String accountNo;

    @SerializedName("lastBillingDate")
    private Date lastBillingDate;

    @SerializedName("nextBillingDate")
    private Date nextBillingDate;

    @SerializedName("nonSharedServices")
    private List<String> nonSharedServices;

    @SerializedName("sharedServices")
    private List<String> sharedServices;

    @SerializedName("groupInfo")
    private UsageDataGroupInfo groupInfo;

    /**
     * A value of 0, which is also what an absent field gives, makes getRemainingDaysInBillingCycle
     * count from the next billing date instead.
     */
    @SerializedName("daysRemaining")
    private int daysRemaining;


    /**
     * Copy constructor used by normalize(). The getters return the source's own fields, so the
     * copy refers to the same groupInfo and service lists as the source.
     */
    public GroupDataUsage(GroupDataUsage dataUsage) {
        this.transactionId = dataUsage.getTransactionId();
        this.accountNo = dataUsage.getAccountNo();
        this.lastBillingDate = dataUsage.getLastBillingDate();
        this.nextBillingDate = dataUsage.getNextBillingDate();
        this.nonSharedServices = dataUsage.getNonSharedServices();
        this.sharedServices = dataUsage.getSharedServices();
        this.groupInfo = dataUsage.getGroupInfo();
        this.daysRemaining = dataUsage.getDaysRemaining();
        this.lastUpdated = dataUsage.getLastUpdated();
        this.fromLongCache = dataUsage.isFromLongCache();
    }


    public GroupDataUsage() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    /**
     * Cycle length as DateUtils counts days from the last billing date to the next.
     * getPercentageOfDaysUsed divides by this value.
     */
    public long getBillingCycleLength() {
        return DateUtils.getDaysBetween(getLastBillingDate(),
                getNextBillingDate());
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    @Override
    public double getExcessUsageAmount() {
        // Excess is used minus quota, computed only when both allowances exist and used exceeds a
        // positive quota. For example, 12.5 used of 10 gives 2.5; every other case gives 0.
        double excessUsageSize = 0;
        if (hasDataAllowance() && isUsageInExcess()) {
            excessUsageSize = BigDecimal.valueOf(getUsedAmount())
                    .subtract(BigDecimal.valueOf(getQuotaAmount()))
                    .doubleValue();
        }
        return excessUsageSize;
    }

    public UsageDataGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public Date getLastBillingDate() {
        return lastBillingDate;
    }

    public Date getNextBillingDate() {
        return nextBillingDate;
    }

    public List<String> getNonSharedServices() {
        return nonSharedServices;
    }

    @Override
    public float getPercentageOfDaysUsed(Date nowDate) {
        // Fraction of the cycle already passed: 1 minus the clamped ratio of remaining days to
        // cycle length. For example, 10 days left of 30 gives 1 - 0.333 = 0.667. A zero-length
        // cycle returns 0 instead of dividing.
        float percentageOfDaysUsed = 0.0f;
        long billingCyclePeriod = getBillingCycleLength();
        if (billingCyclePeriod != 0) {
            percentageOfDaysUsed = 1f
                    - clampPercentage(getRemainingDaysInBillingCycle(nowDate)
                    / (billingCyclePeriod * 1f));
        }
        return percentageOfDaysUsed;
    }

    @Override
    public float getPercentageOfQuotaUsed() {
        // Excess usage reports a full 1. Otherwise both amounts are multiplied by 100 and
        // truncated to int before dividing, so 2.5 of 10 gives 250 / 1000 = 0.25 before clamping.
        // A quota that truncates to 0 yields Infinity, which clamps to 1, or NaN.
        if (isUsageInExcess()) {
            return 1f;
        }
        return clampPercentage(((int) (getUsedAmount() * 100))
                / ((int) (getQuotaAmount() * 100) * 1f));
    }

    /**
     * Reads through groupInfo and its quota allowance without null checks, so it throws when
     * either is missing. The returned Double may itself be null.
     */
    public Double getQuotaAmount() {
        return getGroupInfo().getQuotaAllowance().getValue();
    }

    @Override
    public double getQuotaSize() {
        return getQuotaAmount() == null ? 0 : getQuotaAmount().doubleValue();
    }

    @Override
    public DataUnit getQuotaUnits() {
        return getGroupInfo().getQuotaAllowance().getUnit();
    }

    @Override
    public long getRemainingDaysInBillingCycle(Date today) {
        // A served count of 0 falls back to the days DateUtils counts from today to the next
        // billing date. Any other count is returned unchanged.
        if (getDaysRemaining() == 0) {
            return DateUtils.getDaysBetween(today, getNextBillingDate());
        }
        return getDaysRemaining();
    }

    public List<String> getSharedServices() {
        return sharedServices;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public double getUsageRemaining() {
        if (!hasDataAllowance()) {
            return 0;
        }
        // Quota minus used, computed from each value's decimal string, so 10.3 - 10.1 gives
        // exactly 0.2. Returns 0 when there is no allowance or usage is in excess.
        return (!isUsageInExcess()) ? BigDecimal.valueOf(getQuotaAmount())
                .subtract(BigDecimal.valueOf(getUsedAmount()))
                .doubleValue() : 0;
    }

    @Override
    public double getUsageSize() {
        return getUsedAmount() == null ? 0 : getUsedAmount().doubleValue();
    }

    @Override
    public DataUnit getUsageUnits() {
        return getGroupInfo().getUsedAllowance().getUnit();
    }

    public Double getUsedAmount() {
        return getGroupInfo().getUsedAllowance().getValue();
    }

    public DataUnit getUsedUnits() {
        return getGroupInfo().getUsedAllowance().getUnit();
    }

    @Override
    public boolean hasDataAllowance() {
        // True only when groupInfo and both allowances exist and each allowance reports having
        // data.
        UsageDataGroupInfo groupInfo = getGroupInfo();

        if (groupInfo == null || groupInfo.getQuotaAllowance() == null
                || !groupInfo.getQuotaAllowance().hasDataAllowance()
                || groupInfo.getUsedAllowance() == null
                || !groupInfo.getUsedAllowance().hasDataAllowance()) {
            return false;
        }
        return true;
    }

    /**
     * False when groupInfo or its plan name is null. Otherwise the plan name must equal "POM"
     * exactly.
     */
    public boolean isBeyonceTBPlan() {
        if (groupInfo != null && groupInfo.getPlanName() != null)
            return TB_SHARED_POM_PLAN_NAME.equals(groupInfo.getPlanName());
        return false;
    }

    @Override
    public boolean isUsageInExcess() {
        // Excess needs a positive quota, so a quota of 0 is never exceeded. 10.5 used of 10 counts
        // as excess; 10 of 10 does not.
        if (hasDataAllowance() && getQuotaAmount() > 0) {
            if (getUsedAmount() > getQuotaAmount()) {
                return true;
            }
        }
        return false;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setGroupInfo(UsageDataGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setLastBillingDate(Date lastBillingDate) {
        this.lastBillingDate = lastBillingDate;
    }

    public void setNextBillingDate(Date nextBillingDate) {
        this.nextBillingDate = nextBillingDate;
    }

    public void setNonSharedServices(List<String> nonSharedServices) {
        this.nonSharedServices = nonSharedServices;
    }

    /**
     * Writes into groupInfo's quota allowance. A null groupInfo is skipped, but a null allowance
     * throws.
     */
    @Override
    public void setQuotaAmount(Double quotaAmount) {
        if (getGroupInfo() != null) {
            getGroupInfo().getQuotaAllowance().setValue(quotaAmount);
        }
    }

    public void setQuotaUnits(DataUnit quotaUnits) {
        if (getGroupInfo() != null) {
            getGroupInfo().getQuotaAllowance().setUnit(quotaUnits);
        }
    }

    public void setSharedServices(List<String> sharedServices) {
        this.sharedServices = sharedServices;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void setUsedAmount(Double usedAmount) {
        if (getGroupInfo() != null) {
            getGroupInfo().getUsedAllowance().setValue(usedAmount);
        }
    }

    @Override
    public void setUsedUnits(DataUnit usedUnits) {
        if (getGroupInfo() != null) {
            getGroupInfo().getUsedAllowance().setUnit(usedUnits);
        }
    }

    @Override
    public GroupDataUsage normalize() {

        // Copies this record, reads the copy's units and amounts before any change, and lets
        // BaseUsage write any converted used amount back through the copy's setters into
        // groupInfo.
        GroupDataUsage usage = new GroupDataUsage(this);
        DataUnit usedUnits = usage.getUsedUnits();
        DataUnit quotaUnits = usage.getQuotaUnits();
        Double usedAmount = usage.getUsedAmount();
        Double quotaAmount = usage.getQuotaAmount();
        super.normalize(usage, usedUnits, quotaUnits, usedAmount, quotaAmount);
        return usage;
    }

    /**
     * Converts GroupDataUsage response into MobileUsage for further workflow processing
     */
    public MobileUsage convertTBSharedDataUsageToMobileUsage() {
        // Amounts and units are copied only when hasDataAllowance holds, otherwise they are left
        // unset. Dates, last-updated time, days remaining and the cache flag are always carried
        // over.
        final MobileUsage tbMobileUsage = new MobileUsage();

        if (hasDataAllowance()) {
            tbMobileUsage.setUsedAmount(getUsedAmount());
            tbMobileUsage.setUsedUnits(getUsedUnits());
            tbMobileUsage.setQuotaAmount(getQuotaAmount());
            tbMobileUsage.setQuotaUnits(getQuotaUnits());
        }

        tbMobileUsage.setLastBillDate(getLastBillingDate());
        tbMobileUsage.setNextBillDate(getNextBillingDate());
        tbMobileUsage.setLastUpdated(getLastUpdated());

        /* Map daysRemaining from GroupDataUsage to BillingCycle */
        BillingCycle billingCycle = new BillingCycle();
        // The raw served count is passed on, so a 0 stays 0 here rather than being recomputed from
        // the dates as in getRemainingDaysInBillingCycle.
        billingCycle.setDaysRemaining(getDaysRemaining());
        tbMobileUsage.setBillingCycle(billingCycle);

        tbMobileUsage.setTB(true);
        tbMobileUsage.setFromLongCache(isFromLongCache());

        return tbMobileUsage;
    }

}
