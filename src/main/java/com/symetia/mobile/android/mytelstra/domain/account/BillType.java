package com.symetia.mobile.android.mytelstra.domain.account;

public enum  BillType {
    /**
     * Printed and mailed.
     */
    MAIL,
    /**
     * Emailed.
     */
    EMAIL,
    /**
     * Viewed online.
     */
    ONLINE,
    /**
     * Other.
     */
    OTHER,
    /**
     * No description is given for the remaining values.
     */
    APDM,
    APDM_EMAIL,
    MAIL_AND_EMAIL
}
