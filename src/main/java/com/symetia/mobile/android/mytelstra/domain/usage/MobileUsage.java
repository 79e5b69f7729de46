/*
 * Holds one mobile service's data usage as Gson reads it from JSON field names. It derives the
 * BaseUsage figures from the quota and used amounts: remaining, excess, percentage of quota used
 * and percentage of billing-cycle days used. hasDataAllowance gates the arithmetic, so excess and
 * remaining fall back to 0 when the quota, its units or the used amount is missing, or when the
 * quota is zero. normalize works on a copy made by the copy constructor and passes it to the
 * inherited normalize helper, so the caller gets a new instance. getMobileUsage builds an instance
 * from a GroupDataUsage and stamps the service id and plan flag on it.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class MobileUsage extends BaseUsage {


    @SerializedName("billingCycle")
    private BillingCycle billingCycle;

    @SerializedName("dataUsageThreshold")
    private DataUsageThreshold dataUsageThreshold;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("help")
    private String help;

    @SerializedName("lastBillDate")
    private Date lastBillDate;

    @SerializedName("legacyUser")
    private boolean legacyUser = false;

    @SerializedName("legalDescriptions")
    private List<LegalDescription> legalDescriptions;

    @SerializedName("moreDetails")
    private String moreDetails;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("nextBillDate")
    private Date nextBillDate;

    @SerializedName("quotaAmount")
    private Double quotaAmount;

    @SerializedName("quotaUnits")
    private DataUnit quotaUnits;

    @SerializedName("shapeable")
    private boolean shapeable;

    @SerializedName("shared")
    private boolean shared;

    @SerializedName("statusCode")
    private Integer statusCode;

    @SerializedName("statusMessage")
    private String statusMessage;

    /**
     * isBeyonceTB and isTB are set only through their setters; the copy constructor does not carry
     * them over, so a normalized copy starts with both false.
     */
    private boolean isBeyonceTB = false;

    private boolean isTB = false;

    @SerializedName("usedAmount")
    private Double usedAmount;

    @SerializedName("usedUnits")
    private DataUnit usedUnits;

    @SerializedName("userid")
    private String userid;

    public MobileUsage() {
    }

    /**
     * Construct MobileUsage from GroupDataUsage object
     */
    public static MobileUsage getMobileUsage(GroupDataUsage groupDataUsage, Service service) {
        // The group usage supplies the figures; the msisdn it carries is then replaced by the
        // service's id.
        MobileUsage tbMobileUsage = groupDataUsage.convertTBSharedDataUsageToMobileUsage();
        tbMobileUsage.setMsisdn(service.getServiceId());
        tbMobileUsage.setBeyonceTB(groupDataUsage.isBeyonceTBPlan());
        return tbMobileUsage;
    }

    public BillingCycle getBillingCycle() {
        return this.billingCycle;
    }

    /**
     * Counts days from the last bill date to the next bill date using DateUtils;
     * getPercentageOfDaysUsed uses this as its denominator and checks it for zero.
     */
    public long getBillingCycleLength() {
        return DateUtils.getDaysBetween(getLastBillDate(), getNextBillDate());
    }

    public DataUsageThreshold getDataUsageThreshold() {
        return this.dataUsageThreshold;
    }

    public String getDisclaimer() {
        return this.disclaimer;
    }

    @Override
    public double getExcessUsageAmount() {
        if (hasDataAllowance() && isUsageInExcess()) {
            // BigDecimal.valueOf works from each double's decimal string, so used 5.3 and quota
            // 5.0 give exactly 0.3 rather than the 0.2999999999999998 of plain double subtraction.
            // Both values are non-null here because hasDataAllowance checked them.
            return BigDecimal.valueOf(getUsedAmount()).subtract(BigDecimal.valueOf(getQuotaAmount())).doubleValue();
        }
        return 0.d;
    }

    public String getHelp() {
        return this.help;
    }

    public Date getLastBillDate() {
        return this.lastBillDate;
    }

    public List<LegalDescription> getLegalDescriptions() {
        return this.legalDescriptions;
    }

    public String getMoreDetails() {
        return this.moreDetails;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public Date getNextBillDate() {
        return this.nextBillDate;
    }

    @Override
    public float getPercentageOfDaysUsed(Date referenceDate) {
        long cycleLength = getBillingCycleLength();
        // A zero-length cycle returns 0 instead of being used as a divisor. Otherwise the
        // remaining/length ratio goes through clampPercentage and is subtracted from 1. For
        // example, 12 days left of 30 gives 1 - 0.4 = 0.6 when 0.4 passes the clamp unchanged.
        return cycleLength == 0 ? 0 : 1 - clampPercentage(getRemainingDaysInBillingCycle(referenceDate) / (cycleLength * 1.f));
    }

    @Override
    public float getPercentageOfQuotaUsed() {
        if (isUsageInExcess()) {
            return 1.f;
        }
        // Over-quota usage is reported as 1 before any division. Otherwise both amounts are scaled
        // by 100 and truncated to int: used 2.567 and quota 10 become 256 / 1000f = 0.256. Both
        // must be non-null, because unboxing a null throws NullPointerException.
        return clampPercentage((int) (getUsedAmount() * 100) / (((int) (getQuotaAmount() * 100)) * 1.f));
    }

    public Double getQuotaAmount() {
        return this.quotaAmount;
    }

    @Override
    public double getQuotaSize() {
        // A missing quota is reported as size 0 rather than null.
        return getQuotaAmount() == null ? 0 : getQuotaAmount();
    }

    @Override
    public DataUnit getQuotaUnits() {
        return this.quotaUnits;
    }

    @Override
    public long getRemainingDaysInBillingCycle(Date referenceDate) {
        // Without a billing cycle, the days are counted from referenceDate to the next bill date.
        // When a cycle is present, its own days-remaining value is used and referenceDate is
        // ignored.
        if (billingCycle == null) {
            return DateUtils.getDaysBetween(referenceDate, getNextBillDate());
        }
        return billingCycle.getDaysRemaining();
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    @Override
    public double getUsageRemaining() {
        // This is only the unused part of a known allowance. With quota 10 and used 7.5 it returns
        // 2.5; over quota, or with no allowance, it returns 0.
        if (hasDataAllowance() && !isUsageInExcess()) {
            return BigDecimal.valueOf(getQuotaAmount()).subtract(BigDecimal.valueOf(getUsedAmount())).doubleValue();
        }
        return 0.d;
    }

    @Override
    public double getUsageSize() {
        return getUsedAmount() == null ? 0 : getUsedAmount();
    }

    @Override
    public DataUnit getUsageUnits() {
        return getUsedUnits();
    }

    public Double getUsedAmount() {
        return this.usedAmount;
    }

    public DataUnit getUsedUnits() {
        return this.usedUnits;
    }

    public String getUserid() {
        return this.userid;
    }

    @Override
    public boolean hasDataAllowance() {
        // A quota of zero counts as no allowance. This keeps the excess and remaining calculations
        // away from an empty quota, and it requires a used amount as well as the quota and its
        // units.
        return getQuotaAmount() != null
               && getQuotaUnits() != null
               && getQuotaAmount() != 0d
               && getUsedAmount() != null;
    }

    public boolean hasValidUsage() {
        // Checks only the used side, so it can be true when there is no quota at all.
        return usedAmount != null && usedUnits != null;
    }

    public boolean isBeyonceTB() {
        return this.isBeyonceTB;
    }

    public boolean isLegacyDataService() {
        return this.legacyUser;
    }

    public boolean isShapeable() {
        return this.shapeable;
    }

    public boolean isShared() {
        return this.shared;
    }

    public boolean isTB() {
        return this.isTB;
    }

    @Override
    public boolean isUsageInExcess() {
        // Usage equal to the quota is not excess: with quota 10, used 10 is false and used 10.5 is
        // true. The > 0 test also rejects negative quotas, which hasDataAllowance lets through.
        return hasDataAllowance() && getQuotaAmount() > 0 && getUsedAmount() > getQuotaAmount();
    }

    public void setBeyonceTB(boolean isBeyonceTB) {
        this.isBeyonceTB = isBeyonceTB;
    }

    public void setBillingCycle(BillingCycle billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setDataUsageThreshold(DataUsageThreshold dataUsageThreshold) {
        this.dataUsageThreshold = dataUsageThreshold;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setLastBillDate(Date lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    public void setLegacyDataService(boolean legacyUser) {
        this.legacyUser = legacyUser;
    }

    public void setLegalDescriptions(List<LegalDescription> legalDescriptions) {
        this.legalDescriptions = legalDescriptions;
    }

    public void setMoreDetails(String moreDetails) {
        this.moreDetails = moreDetails;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNextBillDate(Date nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    @Override
    public void setQuotaAmount(Double quotaAmount) {
        // A null argument leaves the current quota in place. The copy constructor calls this
        // setter, so a null source quota leaves the copy's field at its default.
        if (quotaAmount != null) {
            this.quotaAmount = quotaAmount;
        }
    }

    public void setQuotaUnits(DataUnit quotaUnits) {
        this.quotaUnits = quotaUnits;
    }

    public void setShapeable(boolean shapeable) {
        this.shapeable = shapeable;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTB(boolean isTB) {
        this.isTB = isTB;
    }

    @Override
    public void setUsedAmount(Double usedAmount) {
        this.usedAmount = usedAmount;
    }

    @Override
    public void setUsedUnits(DataUnit usedUnits) {
        this.usedUnits = usedUnits;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void updateUsageData(MobileUsage mobileUsage) {
        // Replaces only the usage figures, units, threshold and status code, and assigns them
        // directly, so nulls do overwrite here. Dates, texts, flags and the billing cycle keep
        // their current values.
        this.dataUsageThreshold = mobileUsage.getDataUsageThreshold();
        this.quotaAmount = mobileUsage.getQuotaAmount();
        this.quotaUnits = mobileUsage.getQuotaUnits();
        this.statusCode = mobileUsage.getStatusCode();
        this.usedAmount = mobileUsage.getUsedAmount();
        this.usedUnits = mobileUsage.getUsedUnits();
    }

    @Override
    public MobileUsage normalize() {
        // The copy, not this object, is handed to the inherited normalize helper together with its
        // own units and amounts.
        final MobileUsage mobileUsage = new MobileUsage(this);

        normalize(mobileUsage, mobileUsage.getUsedUnits(), mobileUsage.getQuotaUnits(),
                  mobileUsage.getUsedAmount(), mobileUsage.getQuotaAmount());

        return mobileUsage;
    }

    /**
     * A shallow copy: the list, the dates and the billing cycle are shared by reference with the
     * source. lastUpdated and fromLongCache are inherited fields copied from the source.
     */
    public MobileUsage(MobileUsage otherUsage) {
        this.msisdn = otherUsage.getMsisdn();
        this.nextBillDate = otherUsage.getNextBillDate();
        this.setQuotaAmount(otherUsage.getQuotaAmount());
        this.quotaUnits = otherUsage.getQuotaUnits();
        this.statusCode = otherUsage.getStatusCode();
        this.usedAmount = otherUsage.getUsedAmount();
        this.usedUnits = otherUsage.getUsedUnits();
        this.lastBillDate = otherUsage.getLastBillDate();
        this.userid = otherUsage.getUserid();
        this.legalDescriptions = otherUsage.getLegalDescriptions();
        this.statusMessage = otherUsage.getStatusMessage();
        this.disclaimer = otherUsage.getDisclaimer();
        this.help = otherUsage.getHelp();
        this.moreDetails = otherUsage.getMoreDetails();
        this.lastUpdated = otherUsage.getLastUpdated();
        this.dataUsageThreshold = otherUsage.getDataUsageThreshold();
        this.legacyUser = otherUsage.isLegacyDataService();
        this.billingCycle = otherUsage.billingCycle;
        this.fromLongCache = otherUsage.fromLongCache;
        this.shapeable = otherUsage.shapeable;
        this.shared = otherUsage.shared;
    }
}
