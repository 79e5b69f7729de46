/*
 * Wraps a balance summary and a list of bills and derives the values screens show: the last bill,
 * days until its due date, a validity check and a BillingAccountStatusEnum status. Most derived
 * getters reach through getAccountBalanceSummary, so they expect the summary to be set, while
 * getStatus returns STATUS_UNKNOWN when it is missing. List order matters, because the last
 * element is treated as the latest bill throughout. A static helper also groups account ids for
 * display.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;
import com.symetia.mobile.android.mytelstra.util.DateUtils2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class AccountBillDetails implements Serializable {

    private static final long serialVersionUID = 8195841991491779025L;

    /**
     * Splits an id into space-separated groups chosen by its length: "1234567890" becomes "123
     * 4567 890", an 11-character id adds its last character as a fourth group ("123 4567 890 1"),
     * and a 13-character id becomes "1234 56789 0123". Null gives an empty string.
     */
    public static String getFormattedAccountId(String accountId) {
        if (accountId == null) {
            return "";
        }
        String formattedAccountId;
        switch (accountId.length()) {
            case 10:
                formattedAccountId =
                        String.format("%s %s %s", accountId.substring(0, 3), accountId.substring(3, 7), accountId.substring(7, 10));
                break;

            case 11:
                formattedAccountId =
                        String.format("%s %s %s %s", accountId.substring(0, 3), accountId.substring(3, 7), accountId.substring(7, 10),
                                accountId.substring(10, 11));
                break;

            case 13:
                formattedAccountId =
                        String.format("%s %s %s", accountId.substring(0, 4), accountId.substring(4, 9), accountId.substring(9, 13));
                break;

            default: // any other length is returned unchanged
                formattedAccountId = accountId;
                break;
        }
        return formattedAccountId;
    }

    @SerializedName("accountBalanceSummary")
    private AccountBalanceSummary accountBalanceSummary;

    @SerializedName("billDetails")
    private List<Bill> billDetails;

    @SerializedName("eligibleForPtpStatus")
    private Boolean eligibleForPtpStatus;

    @SerializedName("promiseToPay")
    private PromiseToPaySummary promiseToPay;

    @SerializedName("latestBillAvailable")
    private String latestBillAvailable;

    @SerializedName("billPayUrl")
    private String billPayUrl;

    /**
     * No-arg constructor.
     */
    public AccountBillDetails() {
        super();
    }

    /**
     * @return the accountBalanceSummary
     */
    public AccountBalanceSummary getAccountBalanceSummary() {
        return accountBalanceSummary;
    }

    /**
     * Reads through the summary without a null check, so the summary must be set first;
     * getCurrentBalance and getOverdueAmount follow the same rule.
     */
    public BigDecimal getBalance() {
        return getAccountBalanceSummary().getTotalBalance();
    }

    public String getBillPayUrl() {
        return billPayUrl;
    }

    public List<Bill> getBills() {
        return billDetails;
    }

    public BigDecimal getCurrentBalance() {
        return getAccountBalanceSummary().getCurrentBalance();
    }

    /**
     * Returns 0 when there are no bills; because Bill substitutes the current time for a missing
     * due date, that case also comes out as 0 days.
     */
    public long getDueDays() {
        Bill lastBill = getLastBill();
        if (lastBill == null || lastBill.getBillDueDate() == null) {
            return 0;
        }
        // Days between today and the due date of the last bill, in Brisbane time.
        long dueDays =
                DateUtils2.daysBetween(DateUtils.getDateWithBrisbaneTimeZone(new Date()),
                        DateUtils.getDateWithBrisbaneTimeZone(lastBill.getBillDueDate()));
        // Never negative.
        return Math.max(dueDays, 0);
    }

    public Boolean getEligibleForPtpStatus() {
        return eligibleForPtpStatus;
    }

    /**
     * The latest bill is taken to be the final list element; a null or empty list gives null.
     */
    public Bill getLastBill() {
        List<Bill> billDetailList = getBills();
        return billDetailList == null || billDetailList.size() == 0 ? null : billDetailList.get(billDetailList.size() - 1);
    }

    public BigDecimal getLastBillBalance() {
        Bill lastBill = getLastBill();
        // -1 stands for no bill; a null total on an existing bill is passed through as null.
        return lastBill == null ? new BigDecimal(-1.0) : lastBill.getBillTotal();
    }

    public BigDecimal getOverdueAmount() {
        return getAccountBalanceSummary().getOverdueAmount();
    }

    public PromiseToPaySummary getPromiseToPaySummary() {
        return promiseToPay;
    }

    /**
     * Checks run top to bottom and the first match wins, so order decides overlaps; amounts are
     * compared as floats. For example, total 50, overdue 0 and the due-date flag on gives
     * STATUS_BILL_ISSUED. Total 100, overdue 30 and current 70 with the overdue flag on gives
     * STATUS_PART_OVERDUE. Total 100, overdue 100 and current 0 with that flag on falls through to
     * STATUS_ENTIRE_AMOUNT_OVERDUE.
     */
    public BillingAccountStatusEnum getStatus() {

        AccountBalanceSummary balanceDetails = getAccountBalanceSummary();
        BillingAccountStatusEnum status = BillingAccountStatusEnum.STATUS_UNKNOWN;

        if (balanceDetails == null) {
            return status;
        } else if (!hasBills()) {
            status = BillingAccountStatusEnum.STATUS_NO_BILL;
        } else if (getAccountBalanceSummary().getOverdueAmount() == null
                || getAccountBalanceSummary().getTotalBalance() == null
                || getAccountBalanceSummary().getCurrentBalance() == null) {
            // Any missing amount is treated like having no bill, since the comparisons below need
            // all three.
            status = BillingAccountStatusEnum.STATUS_NO_BILL;
        } else {
            float overdue = getOverdueAmount().floatValue();
            float balance = getBalance().floatValue();
            float currentBalance = getCurrentBalance().floatValue();
            // These unbox the summary's Boolean flags, which must be non-null here.
            boolean billDueDate = getAccountBalanceSummary().getShowBillDueDate();
            boolean overdueFlag = getAccountBalanceSummary().getShowOverdueMessage();
            if (balance > 0 && overdue <= 0 && billDueDate) {
                status = BillingAccountStatusEnum.STATUS_BILL_ISSUED;
            } else if (balance == 0) {
                status = BillingAccountStatusEnum.STATUS_BILL_PAID;
            } else if (balance < 0) {
                // A negative total is credit, and the last bill's own total picks the variant: a
                // last bill of -20 gives STATUS_IN_CREDIT, while a last bill of 30 gives
                // STATUS_ACCOUNT_IN_CREDIT.
                if (getLastBillBalance().floatValue() < 0) {
                    status = BillingAccountStatusEnum.STATUS_IN_CREDIT;
                } else {
                    status = BillingAccountStatusEnum.STATUS_ACCOUNT_IN_CREDIT;
                }
            } else if (overdueFlag && overdue > 0 && currentBalance > 0) {
                status = BillingAccountStatusEnum.STATUS_PART_OVERDUE;
            } else if (!overdueFlag && overdue > 0 && billDueDate) {
                status = BillingAccountStatusEnum.STATUS_PART_OVERDUE_BUT_LESS_THAN_TEN;
            } else if (!overdueFlag && overdue > 0 && !billDueDate) {
                status = BillingAccountStatusEnum.STATUS_OVER_LESS_THAN_TEN_OWING_LESS_THAN_FIVE;
            } else if (overdueFlag && overdue == balance) {
                status = BillingAccountStatusEnum.STATUS_ENTIRE_AMOUNT_OVERDUE;
            } else if (overdue > 0 && !overdueFlag && overdue == balance) {
                status = BillingAccountStatusEnum.STATUS_LESS_THAN_TEN_OVERDUE;
            } else if (balance > 0 && overdue <= 0 && !billDueDate) {
                status = BillingAccountStatusEnum.STATUS_LESS_THAN_FIVE_OWING;
            } else {
                // Cases no branch matched fall back here, for example the overdue flag on with
                // overdue 120, current -20 and total 100.
                status = BillingAccountStatusEnum.STATUS_PART_OVERDUE;
            }
        }
        return status;
    }

    public boolean hasBills() {
        return getBills() != null && !getBills().isEmpty();
    }

    /* Checks whether the last bill has an invoice.
     */
    public boolean hasLastInvoice() {
        return getLastBill() != null && getLastBill().getInvoice() != null;
    }

    public boolean isLatestBillAvailable() {
        // default as yes, if not returned by service
        return latestBillAvailable == null || latestBillAvailable.equalsIgnoreCase("true");
    }

    /* For Consumer.
    * The purpose of this method is to check whether the PDF is available or not
    */
    public boolean isPdfAvailableForConsumer() {
        return hasLastInvoice() && getLastBill().isPDFAvailable();
    }

    /**
     * Requires the summary and all three of its amounts, then checks every bill: both dates after
     * the epoch, the total and id present, and the id different from the fixed string compared
     * below. Bill's date getters substitute the current time for a missing date, so only dates at
     * or before the epoch fail here.
     */
    public boolean isValid() {
        if (getBalance() == null || getCurrentBalance() == null || getOverdueAmount() == null) {
            return false;
        }
        if (getBills() != null && !getBills().isEmpty()) {
            for (Bill bill : getBills()) {
                if (bill.getBillDate() == null || bill.getBillDate().getTime() <= 0) {
                    return false;
                }

                if (bill.getBillDueDate() == null || bill.getBillDueDate().getTime() <= 0) {
                    return false;
                }

                if (bill.getBillTotal() == null) {
                    return false;
                }

                if (bill.getBillId() == null || bill.getBillId().equals("0000000000")) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setAccountBalanceSummary(AccountBalanceSummary accountBalanceSummary) {
        this.accountBalanceSummary = accountBalanceSummary;
    }

    public void setBillDetails(List<Bill> billDetails) {
        this.billDetails = billDetails;
    }

    public void setEligibleForPtpStatus(Boolean eligibleForPtpStatus) {
        this.eligibleForPtpStatus = eligibleForPtpStatus;
    }

    public void setPromiseToPaySummary(PromiseToPaySummary promiseToPay) {
        this.promiseToPay = promiseToPay;
    }

    /* For Consumer.
       * The purpose of this method is to check whether the Download button is available or not
       */
    public boolean shouldDisplayDownloadButtonForConsumer() {
        // Same test as isPdfAvailableForConsumer: the last bill has an invoice with a URL and no
        // message.
        return hasLastInvoice() && getLastBill().isPDFAvailable();
    }

}
