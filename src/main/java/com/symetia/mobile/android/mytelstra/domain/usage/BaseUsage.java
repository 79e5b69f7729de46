/*
 * Abstract usage record with cached-response metadata from BaseCachedResponse. It declares the
 * quota, excess and billing-cycle queries that subclasses answer, and it supplies shared unit
 * normalization and percentage clamping. Subclasses provide the protected setters that
 * normalize(usage, ...) writes back through. GroupDataUsage's normalize() passes a copy of itself
 * so that the used amount ends up in the quota's unit.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;

import java.util.Date;

public abstract class BaseUsage extends BaseCachedResponse {

    /**
     * Factor between adjacent units (KB to MB, MB to GB, GB to TB). Conversions that skip one unit
     * use its square.
     */
    public static final double DATA_CONVERT_VALUE = 1024;

    public abstract float getPercentageOfQuotaUsed();

    public abstract DataUnit getUsageUnits();

    public abstract DataUnit getQuotaUnits();

    public abstract double getUsageSize();

    public abstract double getUsageRemaining();

    public abstract double getExcessUsageAmount();

    public abstract boolean isUsageInExcess();

    public abstract boolean hasDataAllowance();

    public abstract double getQuotaSize();

    public abstract long getRemainingDaysInBillingCycle(Date today);

    /**
     * @param nowDate
     * @return float percentage of the billing period that has passed
     */
    public abstract float getPercentageOfDaysUsed(Date nowDate);

    protected abstract void setUsedAmount(Double usedAmount);

    protected abstract void setUsedUnits(DataUnit usedUnits);

    protected abstract void setQuotaAmount(Double quotaAmount);

    /**
     * Returns a copy with the used amount expressed in the quota's unit. The implementation shown
     * delegates to the five-argument normalize below.
     */
    public abstract <T extends BaseUsage> T normalize();

    /**
     * Normalize representations of same data usage
     */
    public void normalize(BaseUsage usage, DataUnit usedUnits,
                          DataUnit quotaUnits, Double usedAmount, Double quotaAmount) {
        // Nothing is converted unless both amounts and both units are present.
        if (usedAmount == null || usedUnits == null) {
            return;
        }
        if (quotaAmount == null || quotaUnits == null) {
            return;
        }
        // Each unit pair is tested separately, and the used amount is rescaled to the quota's
        // unit. For example, 512 KB against an MB quota becomes 512 / 1024 = 0.5 MB. The tests
        // read the arguments rather than usage, so at most one branch fires. Unlisted pairs, such
        // as KB with TB or anything with MINUTES, leave the amount unchanged.
        if (usedUnits.equals(DataUnit.KB) && quotaUnits.equals(DataUnit.MB)) {
            usage.setUsedAmount((double) usedAmount / DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.MB);
        }
        if (usedUnits.equals(DataUnit.MB) && quotaUnits.equals(DataUnit.GB)) {
            usage.setUsedAmount((double) usedAmount / DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.GB);
        }
        // Two steps apart, so the amount is divided by 1024 squared: 2,097,152 KB against a GB
        // quota becomes 2 GB.
        if (usedUnits.equals(DataUnit.KB) && quotaUnits.equals(DataUnit.GB)) {
            usage.setUsedAmount((double) usedAmount
                    / (DATA_CONVERT_VALUE * DATA_CONVERT_VALUE));
            usage.setUsedUnits(DataUnit.GB);
        }
        if (usedUnits.equals(DataUnit.GB) && quotaUnits.equals(DataUnit.KB)) {
            usage.setUsedAmount((double) usedAmount
                    * (DATA_CONVERT_VALUE * DATA_CONVERT_VALUE));
            usage.setUsedUnits(DataUnit.KB);
        }
        if (usedUnits.equals(DataUnit.GB) && quotaUnits.equals(DataUnit.MB)) {
            usage.setUsedAmount((double) usedAmount * DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.MB);
        }
        if (usedUnits.equals(DataUnit.MB) && quotaUnits.equals(DataUnit.KB)) {
            usage.setUsedAmount((double) usedAmount * DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.KB);
        }

        if (usedUnits.equals(DataUnit.MB) && quotaUnits.equals(DataUnit.TB)) {
            usage.setUsedAmount((double) usedAmount
                    / (DATA_CONVERT_VALUE * DATA_CONVERT_VALUE));
            usage.setUsedUnits(DataUnit.TB);
        }
        if (usedUnits.equals(DataUnit.GB) && quotaUnits.equals(DataUnit.TB)) {
            usage.setUsedAmount((double) usedAmount / DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.TB);
        }
        if (usedUnits.equals(DataUnit.TB) && quotaUnits.equals(DataUnit.GB)) {
            usage.setUsedAmount((double) usedAmount * DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.GB);
        }
        if (usedUnits.equals(DataUnit.TB) && quotaUnits.equals(DataUnit.MB)) {
            usage.setUsedAmount((double) usedAmount * DATA_CONVERT_VALUE * DATA_CONVERT_VALUE);
            usage.setUsedUnits(DataUnit.MB);
        }

        // Only when the units already match are both amounts written back, including the quota.
        // After a conversion, the quota amount is not touched.
        if (usedUnits.equals(quotaUnits)) {
            usage.setUsedAmount((double) usedAmount);
            usage.setQuotaAmount((double) quotaAmount);
        }
    }

    /**
     * Limits a fraction to the range 0 to 1: 1.3 becomes 1 and -0.2 becomes 0. A NaN input passes
     * through as NaN.
     */
    public static float clampPercentage(float percentage) {
        return Math.max(0, Math.min(1, percentage));
    }

}
