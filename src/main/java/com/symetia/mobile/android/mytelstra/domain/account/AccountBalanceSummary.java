/*
 * Carries the money totals, due date and display flags for an account balance, which
 * AccountBillDetails reads to derive a billing status. The amounts are BigDecimal and any of them
 * may be null until set. The constructor gives the Boolean flags non-null starting values so they
 * can be unboxed before any setter runs.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Account balance summary.
 *
 */
public class AccountBalanceSummary implements Serializable {

    private BigDecimal currentBalance;
    private BigDecimal overdueAmount;
    private BigDecimal totalBalance;
    private Date billDueDate;
    private Boolean showBillDueDate;
    private Boolean showCurrentBalance;
    private Boolean showOverdueMessage;
    private Boolean inCollections;
    private String daysRemainingToBillDueDate;

    /**
     * Display flags start false and inCollections starts true; when Gson builds this object
     * through this constructor, any flag missing from the JSON keeps these values.
     */
    public AccountBalanceSummary() {
        super();
        showOverdueMessage = Boolean.FALSE;
        showCurrentBalance = Boolean.FALSE;
        showBillDueDate = Boolean.FALSE;
        inCollections = Boolean.TRUE;
    }

    /**
     * @return the billDueDate
     */
    public Date getBillDueDate() {
        return billDueDate;
    }

    /**
     * @return the currentBalance
     */
    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public String getDaysRemainingToBillDueDate() {
        return daysRemainingToBillDueDate;
    }

    /**
     * @return the overdueAmount
     */
    public BigDecimal getOverdueAmount() {
        return overdueAmount;
    }

    /**
     * Returned boxed; AccountBillDetails.getStatus and AccountDetails.isValid unbox this value, so
     * they need it non-null.
     */
    public Boolean getShowBillDueDate() {
        return showBillDueDate;
    }

    public Boolean getShowCurrentBalance() {
        return showCurrentBalance;
    }

    /**
     * Also unboxed by getStatus, where it separates the overdue-message branches from the others.
     */
    public Boolean getShowOverdueMessage() {
        return showOverdueMessage;
    }

    /**
     * @return the totalBalance
     */
    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    /**
     * @param billDueDate
     *        the billDueDate to set
     */
    public void setBillDueDate(Date billDueDate) {
        this.billDueDate = billDueDate;
    }

    /**
     * @param currentBalance
     *        the currentBalance to set
     */
    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    /**
     * @param overdueAmount
     *        the overdueAmount to set
     */
    public void setOverdueAmount(BigDecimal overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    /**
     * Passing null here replaces the non-null default the constructor set, which the unboxing
     * callers above rely on.
     */
    public void setShowBillDueDate(Boolean showBillDueDate) {
        this.showBillDueDate = showBillDueDate;
    }

    public void setShowCurrentBalance(Boolean showCurrentBalance) {
        this.showCurrentBalance = showCurrentBalance;
    }

    public void setShowOverdueMessage(Boolean showOverdueMessage) {
        this.showOverdueMessage = showOverdueMessage;
    }

    /**
     * @param totalBalance
     *        the totalBalance to set
     */
    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

}
