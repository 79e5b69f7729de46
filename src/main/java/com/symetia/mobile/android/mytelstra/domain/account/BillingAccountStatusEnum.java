package com.symetia.mobile.android.mytelstra.domain.account;

/**
 * The order of the values carries no meaning; getStatus picks a value by explicit checks.
 */
public enum BillingAccountStatusEnum {

    /**
     * Status of a billing account, as worked out by AccountBillDetails.getStatus().
     * STATUS_UNKNOWN - no balance summary available
     * STATUS_NO_BILL - no bills or no complete balance information available
     */

    STATUS_UNKNOWN,
    STATUS_BILL_ISSUED,
    STATUS_IN_CREDIT,

    STATUS_PART_OVERDUE,
    STATUS_PART_OVERDUE_BUT_LESS_THAN_TEN,
    STATUS_OVER_LESS_THAN_TEN_OWING_LESS_THAN_FIVE,
    STATUS_ENTIRE_AMOUNT_OVERDUE,
    STATUS_LESS_THAN_TEN_OVERDUE,
    STATUS_LESS_THAN_FIVE_OWING,
    STATUS_BILL_PAID,

    STATUS_ACCOUNT_IN_CREDIT,
    STATUS_NO_BILL;

}
