/*
 * Holds a usage response given as rated usage against a usage limit within explicit bill start and
 * end dates. It maps these onto the BaseUsage contract: quota means usageLimit and used means
 * ratedUsage, in both the getters and the overridden setters. Day counts go through
 * getDaysBetweenForBigpond, which treats the bill end date as included by moving it one day
 * forward. normalize works on a copy made by the copy constructor and passes that copy's rated
 * usage and limit to the inherited helper. Unrated usage is stored and copied but takes no part in
 * these calculations.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class Usage extends BaseUsage {

    @SerializedName("billEndDate")
    private Date billEndDate;

    @SerializedName("billStartDate")
    private Date billStartDate;

    @SerializedName("legalDescriptions")
    private List<LegalDescription> legalDescriptions;

    @SerializedName("nextBillDate")
    private Date nextBillDate;

    @SerializedName("ratedUsage")
    private Double ratedUsage;

    @SerializedName("ratedUsageUnit")
    private DataUnit ratedUsageUnit;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("unratedUsage")
    private Double unratedUsage;

    @SerializedName("unratedUsageUnit")
    private DataUnit unratedUsageUnit;

    @SerializedName("usageLimit")
    private Double usageLimit;

    @SerializedName("usageLimitUnit")
    private DataUnit usageLimitUnit;

    public Usage() {
    }

    /**
     * Shifts the end date one day forward before measuring, so a cycle ending on the 30th is
     * measured up to the 31st and its last day is counted. The calendar starts in the default time
     * zone.
     */
    private static long getDaysBetweenForBigpond(Date billStartDate, Date billEndDate) {
        Calendar today = GregorianCalendar.getInstance();
        today.setTime(billEndDate);
        today.add(Calendar.DATE, 1);
        return DateUtils.calculateTimeBetweenBillingCycle(billStartDate, today.getTime());
    }

    public Date getBillEndDate() {
        return this.billEndDate;
    }

    public Date getBillStartDate() {
        return this.billStartDate;
    }

    /**
     * Both bill dates must be set, since the end date is passed to Calendar.setTime.
     */
    private long getBillingCycleLength() {
        return getDaysBetweenForBigpond(getBillStartDate(), getBillEndDate());
    }

    @Override
    public double getExcessUsageAmount() {
        if (hasDataAllowance() && isUsageInExcess()) {
            // BigDecimal subtraction gives the decimal difference of the rated usage and the
            // limit; both are non-null after hasDataAllowance.
            return BigDecimal.valueOf(getRatedUsage()).subtract(BigDecimal.valueOf(getUsageLimit())).doubleValue();
        }
        return 0.d;
    }

    public List<LegalDescription> getLegalDescriptions() {
        return this.legalDescriptions;
    }

    public Date getNextBillDate() {
        return this.nextBillDate;
    }

    @Override
    public float getPercentageOfDaysUsed(Date referenceDate) {
        // There is no zero-length check here, so both bill dates are required. The ratio of
        // remaining days to cycle length is clamped and subtracted from 1, e.g. 10 of 31 days left
        // gives about 0.68.
        return 1 - clampPercentage(getRemainingDaysInBillingCycle(referenceDate) / (getBillingCycleLength() * 1.f));
    }

    @Override
    public float getPercentageOfQuotaUsed() {
        if (isUsageInExcess()) {
            return 1.0f;
        }
        // Same scaling as MobileUsage: rated 2.567 against limit 10 becomes 256 / 1000f = 0.256,
        // and over-limit usage returns 1 first.
        return clampPercentage((int) (getRatedUsage() * 100) / (((int) (getUsageLimit() * 100)) * 1.f));
    }

    @Override
    public double getQuotaSize() {
        return getUsageLimit() == null ? 0 : getUsageLimit();
    }

    @Override
    public DataUnit getQuotaUnits() {
        return getUsageLimitUnit();
    }

    public Double getRatedUsage() {
        return this.ratedUsage;
    }

    public DataUnit getRatedUsageUnit() {
        return this.ratedUsageUnit;
    }

    @Override
    public long getRemainingDaysInBillingCycle(Date referenceDate) {
        // Counts from the reference date to the bill end date, with the end day included.
        return getDaysBetweenForBigpond(referenceDate, getBillEndDate());
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public Double getUnratedUsage() {
        return this.unratedUsage;
    }

    public DataUnit getUnratedUsageUnit() {
        return this.unratedUsageUnit;
    }

    public Double getUsageLimit() {
        return this.usageLimit;
    }

    public DataUnit getUsageLimitUnit() {
        return this.usageLimitUnit;
    }

    @Override
    public double getUsageRemaining() {
        if (hasDataAllowance() && !isUsageInExcess()) {
            return BigDecimal.valueOf(getUsageLimit()).subtract(BigDecimal.valueOf(getRatedUsage())).doubleValue();
        }
        return 0.d;
    }

    @Override
    public double getUsageSize() {
        return getRatedUsage() == null ? 0 : getRatedUsage();
    }

    @Override
    public DataUnit getUsageUnits() {
        return getRatedUsageUnit();
    }

    @Override
    public boolean hasDataAllowance() {
        // Needs a strictly positive limit, so zero or negative limits mean no allowance. The units
        // checked are those of the usage limit.
        return getQuotaUnits() != null && getRatedUsage() != null && getUsageLimit() != null && getUsageLimit() > 0;
    }

    @Override
    public boolean isUsageInExcess() {
        // Reads the fields directly and ignores the units, so it can be true while
        // hasDataAllowance is false. The excess and remaining methods test both conditions.
        return usageLimit != null && ratedUsage != null && usageLimit > 0 && ratedUsage > usageLimit;
    }

    public boolean isValid() {
        // Needs both bill dates as well, which the day-percentage methods rely on.
        return hasDataAllowance() && getBillStartDate() != null && getBillEndDate() != null;
    }

    public boolean isValidUnlimitedPlanResponse() {
        // Accepts a response with no limit at all, as long as the three dates and a non-negative
        // rated usage with its unit are present; zero usage passes.
        return (getBillStartDate() != null && getBillEndDate() != null && getNextBillDate() != null) && getRatedUsageUnit() != null && getRatedUsage() != null && getRatedUsage() >= 0;
    }

    public void setBillEndDate(Date billEndDate) {
        this.billEndDate = billEndDate;
    }

    public void setBillStartDate(Date billStartDate) {
        this.billStartDate = billStartDate;
    }

    public void setLegalDescriptions(List<LegalDescription> legalDescriptions) {
        this.legalDescriptions = legalDescriptions;
    }

    public void setNextBillDate(Date nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    @Override
    public void setQuotaAmount(Double quotaAmount) {
        // Unlike MobileUsage, a null argument is stored and clears the limit.
        this.usageLimit = quotaAmount;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setUnratedUsage(Double unratedUsage) {
        this.unratedUsage = unratedUsage;
    }

    public void setUnratedUsageUnit(DataUnit unratedUsageUnit) {
        this.unratedUsageUnit = unratedUsageUnit;
    }

    public void setUsageLimitUnit(DataUnit usageLimitUnit) {
        this.usageLimitUnit = usageLimitUnit;
    }

    @Override
    public void setUsedAmount(Double usedAmount) {
        this.ratedUsage = usedAmount;
    }

    @Override
    public void setUsedUnits(DataUnit usedUnits) {
        this.ratedUsageUnit = usedUnits;
    }


    /**
     * A shallow copy: the dates and the list are shared with the source. lastUpdated and
     * fromLongCache come from BaseUsage.
     */
    public Usage(Usage otherUsage) {
        this.billEndDate = otherUsage.getBillEndDate();
        this.billStartDate = otherUsage.getBillStartDate();
        this.legalDescriptions = otherUsage.getLegalDescriptions();
        this.nextBillDate = otherUsage.getNextBillDate();
        this.ratedUsage = otherUsage.getRatedUsage();
        this.ratedUsageUnit = otherUsage.getRatedUsageUnit();
        this.serviceId = otherUsage.getServiceId();
        this.unratedUsage = otherUsage.getUnratedUsage();
        this.unratedUsageUnit = otherUsage.getUnratedUsageUnit();
        this.usageLimit = otherUsage.getUsageLimit();
        this.usageLimitUnit = otherUsage.getUsageLimitUnit();
        this.lastUpdated = otherUsage.getLastUpdated();
        this.fromLongCache = otherUsage.isFromLongCache();
    }

    @Override
    public Usage normalize() {
        // The copy is normalized, and the figures passed in are rated usage and its unit against
        // the usage limit and its unit.
        final Usage normalizedUsage = new Usage(this);

        normalize(normalizedUsage, normalizedUsage.getRatedUsageUnit(), normalizedUsage.getUsageLimitUnit(),
                  normalizedUsage.getRatedUsage(), normalizedUsage.getUsageLimit());
        return normalizedUsage;
    }
}
