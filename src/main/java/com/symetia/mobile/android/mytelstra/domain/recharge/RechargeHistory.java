/*
 * Holds one recharge record read from JSON by Gson and offers helpers around its amount and
 * timestamp. aggregateRechargeHistoryByMonth folds a list into a new record dated at the due date.
 * Its amount is the sum of the entries that isSameMonth places in the same calendar month and
 * year. The amount helpers classify the sign with BigDecimal.compareTo and build a dollar string
 * that drops the decimals for whole values.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wrapper for recharge history
 */
public class RechargeHistory implements Serializable {

    /**
     * Compared against BigDecimal.compareTo results, which are -1, 0 or 1.
     */
    public static final int POSITIVE_ONE = 1;
    public static final int ZERO = 0;
    private static final long serialVersionUID = 9195841991491773025L;
    @SerializedName("rechargeAmount")
    private BigDecimal rechargeAmount;
    @SerializedName("rechargeChannel")
    private String rechargeChannel;
    @SerializedName("rechargeTimeStamp")
    private Date rechargeTimeStamp;
    @SerializedName("rechargeType")
    private String rechargeType;

    /**
     * Starts from zero, so an empty list, or one with no entry in that month, yields an amount of
     * 0 dated at dueDate, with channel and type left null. Each entry's timestamp and amount must
     * be non-null, because Calendar.setTime and BigDecimal.add dereference them.
     */
    public static RechargeHistory aggregateRechargeHistoryByMonth(List<RechargeHistory> histories, Date dueDate) {
        RechargeHistory aggregatedHistory = new RechargeHistory();
        aggregatedHistory.setRechargeTimeStamp(dueDate);
        aggregatedHistory.setRechargeAmount(BigDecimal.ZERO);
        for (RechargeHistory history : histories) {
            if (!isSameMonth(history.getRechargeTimeStamp(), dueDate)) {
                continue;
            }
            aggregatedHistory.setRechargeAmount(aggregatedHistory.getRechargeAmount().add(history.getRechargeAmount()));
        }
        return aggregatedHistory;
    }

    /**
     * True when the amount has no fractional part and fits in an int. For 25.00, intValue is 25
     * and doubleValue is 25.0, so they are equal; for 25.50 they are 25 and 25.5, so they differ.
     */
    private boolean hasTrailingZero() {
        return getRechargeAmount().intValue() == getRechargeAmount().doubleValue();
    }

    /**
     * Compares month and year in the device's default time zone. So 1 March and 31 March of the
     * same year match, while March of two different years does not.
     */
    public static boolean isSameMonth(Date history, Date dueDate) {
        Calendar historyCalendar = Calendar.getInstance();
        historyCalendar.setTime(dueDate);
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTime(history);
        if ((historyCalendar.get(Calendar.MONTH) == monthCalendar.get(Calendar.MONTH))
                && (historyCalendar.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR))) {
            return true;
        }
        return false;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeAmountForDisplay() {
        // Whole amounts print without decimals, e.g. 25.00 as "$25". Other amounts go through
        // double, e.g. 12.50 as "$12.5".
        return hasTrailingZero() ? String.format("$%s", getRechargeAmount().intValue()) : String.format("$%s", getRechargeAmount().doubleValue());
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public Date getRechargeTimeStamp() {
        return rechargeTimeStamp;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    /**
     * compareTo returns 1 when zero is greater, so an amount of -5 gives true and 0 gives false.
     */
    public boolean negativeRecharge() {
        return BigDecimal.ZERO.compareTo(getRechargeAmount()) == POSITIVE_ONE;
    }

    /**
     * compareTo ignores scale, so 0.00 also counts as no recharge.
     */
    public boolean noRecharge() {
        return BigDecimal.ZERO.compareTo(getRechargeAmount()) == ZERO;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public void setRechargeTimeStamp(Date rechargeTimeStamp) {
        this.rechargeTimeStamp = rechargeTimeStamp;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
