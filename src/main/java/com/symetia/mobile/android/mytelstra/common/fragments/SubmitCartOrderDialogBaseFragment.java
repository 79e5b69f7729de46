package com.symetia.mobile.android.mytelstra.common.fragments;

/**
 * Base of the dialogs that submit a cart order; {@link CartOfferType} tells the kind of offer.
 */
public class SubmitCartOrderDialogBaseFragment {

    /**
     * Currently holds a single value.
     */
    public enum CartOfferType {
        NO_PENDING_ORDER
    }
}
