/*
 * Models a usage allowance as a total, an amount used, their units and a reset date, put together
 * through the nested Builder. isValid gates each derived value: percent, remaining and overage are
 * all zero when the total, the used amount or the total unit is missing, or when the total is
 * zero. isOverLimit then decides which of remaining and overage can be non-zero, so at most one of
 * them is positive. Used and total are compared as plain numbers, and usedUnit never enters these
 * calculations.
 */
package com.symetia.mobile.android.mytelstra.viewmodel;

import com.symetia.mobile.android.mytelstra.util.DateUtils2;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A dataset that represents usage of a service.
 */
public class UsageData {

    private Double total;
    private UsageDataUnit totalUnit;
    private Double used;
    private UsageDataUnit usedUnit;
    private Date resetDate;

    UsageData() {

    }

    /**
     * Gets the number of days until next reset, starting from the given date.
     *
     * @return the amount of days till the next reset
     */
    public int getDaysUntilReset(final Date today) {
        // Passes today first and the stored reset date second to DateUtils2. isValid does not
        // check resetDate, so it may still be null here.
        return DateUtils2.daysBetween(today, resetDate);
    }

    /**
     * Fraction of usage as a full 100% amount.
     *
     * @return A float between 0.0 inclusive and 1.0 inclusive.
     */
    public float getUsagePercent() {
        if (!isValid()) return 0.0f;
        if (isOverLimit()) {
            return 1.0f;
        }
        // Both amounts are scaled by 100 and truncated to ints before dividing. For example, a
        // total of 10.0 and used of 2.345 become 1000 and 234, giving 0.234.
        final int total100 = new Double(total * 100).intValue();
        final int used100 = new Double(used * 100).intValue();
        // Clamping to 0..1 turns a negative used amount against a positive total into 0.
        return Math.max(0.0f, Math.min(1.0f, used100 / (1.0f * total100)));
    }

    public double getRemaining() {
        if (!isValid()) return 0.0;
        if (isOverLimit()) return 0.0;
        // BigDecimal.valueOf works from each double's shortest decimal form, so a total of 0.3 and
        // used of 0.1 give 0.2 rather than the 0.19999999999999998 of plain double subtraction.
        return BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(used)).doubleValue();
    }

    public double getOverage() {
        if (!isValid()) return 0.0;
        if (!isOverLimit()) return 0.0;
        return BigDecimal.valueOf(used).subtract(BigDecimal.valueOf(total)).doubleValue();
    }

    public boolean isOverLimit() {
        // A positive total is required, so a negative total is never over the limit, even when
        // used is larger.
        return isValid() && total > 0 && used > total;
    }

    public boolean isValid() {
        // A zero total counts as invalid, which keeps getUsagePercent away from dividing by a zero
        // total. usedUnit and resetDate are not checked.
        return (total != null && totalUnit != null && total != 0 && used != null);
    }

    public Double getTotal() {
        return total;
    }

    public UsageDataUnit getTotalUnit() {
        return totalUnit;
    }

    public Double getUsed() {
        return used;
    }

    public UsageDataUnit getUsedUnit() {
        return usedUnit;
    }

    public static class Builder {

        private UsageData usageData = new UsageData();

        public Builder setTotal(final Double amount) {
            usageData.total = amount;
            return this;
        }

        public Builder setUsed(final Double used) {
            usageData.used = used;
            return this;
        }

        public Builder setResetDate(final Date resetDate) {
            usageData.resetDate = resetDate;
            return this;
        }

        public Builder setToday(final Date today) {
            // the date is not stored
            return this;
        }

        public Builder setTotalUnit(final UsageDataUnit unit) {
            usageData.totalUnit = unit;
            return this;
        }

        public Builder setUsedUnit(final UsageDataUnit unit) {
            usageData.usedUnit = unit;
            return this;
        }

        public UsageData build() {
            return usageData;
        }
    }
}
