package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * The two possible answers when an offer is submitted.
 */
public enum PTPOfferSubmissionService$Status {
    ACCEPT,
    REJECT
}
