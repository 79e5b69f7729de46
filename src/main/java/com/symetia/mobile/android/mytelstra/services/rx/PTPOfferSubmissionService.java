package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Service that submits a promise-to-pay offer; {@link Status} is the answer it sends.
 */
public class PTPOfferSubmissionService {

    /**
     * The two possible answers when an offer is submitted.
     */
    public enum Status {
        ACCEPT,
        REJECT
    }
}
