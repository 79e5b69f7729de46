/*
 * Describes one bill as read from JSON: amounts, dates, id and an optional invoice document, with
 * checks used by AccountBillDetails. The date getters never return null, because they substitute
 * the current time, while the amount getters return whatever was stored. PDF availability depends
 * on the invoice, and a URL counts only when the invoice carries no message.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Bill implements Serializable {

    private static final long serialVersionUID = 8195841991491777025L;

    @SerializedName("adjustments")
    private BigDecimal adjustments;

    @SerializedName("balanceForward")
    private BigDecimal balanceForward;

    @SerializedName("balanceOutstanding")
    private BigDecimal balanceOutstanding;

    @SerializedName("billDate")
    private Date billDate;

    @SerializedName("billDueDate")
    private Date billDueDate;

    @SerializedName("billId")
    private String billId;

    @SerializedName("billTotal")
    private BigDecimal billTotal;

    @SerializedName("invoiceDocumentReference")
    private InvoiceDocument invoice;

    /**
     * No-arg constructor.
     */
    public Bill() {
        super();
    }

    /**
     * @return the adjustments
     */
    public BigDecimal getAdjustments() {
        return adjustments;
    }

    public BigDecimal getBalanceForward() {
        return balanceForward;
    }

    public BigDecimal getBalanceOutstanding() {
        return balanceOutstanding;
    }

    /**
     * A missing bill date reads as now, so callers cannot see that it was absent; isValid checks
     * the raw field instead.
     */
    public Date getBillDate() {
        return billDate == null ? new Date() : billDate;
    }

    public Date getBillDueDate() {
        return billDueDate != null ? billDueDate : new Date();
    }

    /**
     * @return the billId
     */
    public String getBillId() {
        return billId;
    }

    public BigDecimal getBillTotal() {
        return billTotal;
    }

    /**
     * Groups ids longer than nine characters. For "1234567890", the first insert gives "123
     * 4567890", and the second insert at index 8 counts that added space, giving "123 4567 890".
     * Ids of nine or fewer characters are returned unchanged, and a null id gives "".
     */
    public String getFormattedBillId() {
        if (isValidBillId() && billId.length() > 9) {
            return (new StringBuffer(billId)).insert(3, " ").insert(8, " ").toString();
        }
        return isValidBillId() ? billId : "";
    }

    public InvoiceDocument getInvoice() {
        return invoice;
    }

    /**
     * Needs billTotal to be set; a negative total means credit remains.
     */
    public boolean hasCreditRemaining() {
        return billTotal.doubleValue() < 0;
    }

    public boolean isInvoiceMessageAvailable() {
        return getInvoice() != null && !TextUtils.isEmpty(getInvoice().getMessage());
    }

    /**
     * A URL alone is not enough: an invoice that has a message is treated as having no PDF.
     */
    public boolean isPDFAvailable() {
        return getInvoice() != null && !isInvoiceMessageAvailable() && !TextUtils.isEmpty(getInvoice().getUrl());
    }

    /*
     * This method refers to validity of an object.
     * */

    public boolean isValid() {
        // Reads the raw billDate field, so unlike getBillDate a missing date fails here.
        return isValidBillId() && (billTotal != null) && (billDate != null);
    }

    /**
     * @return the isValidBillId
     */
    public boolean isValidBillId() {
        // Only checks for null; any string, including an empty one, counts as valid.
        return billId != null;
    }

    /**
     * @param adjustments
     *        the adjustments to set
     */
    public void setAdjustments(BigDecimal adjustments) {
        this.adjustments = adjustments;
    }

    public void setBalanceForward(BigDecimal balanceForward) {
        this.balanceForward = balanceForward;
    }

    public void setBalanceOutstanding(BigDecimal balanceOutstanding) {
        this.balanceOutstanding = balanceOutstanding;
    }

    /**
     * @param billDate
     *        the billDate to set
     */
    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public void setBillDueDate(Date billDueDate) {
        this.billDueDate = billDueDate;
    }

    /**
     * @param billId
     *        the billId to set
     */
    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillTotal(BigDecimal billTotal) {
        this.billTotal = billTotal;
    }

}
