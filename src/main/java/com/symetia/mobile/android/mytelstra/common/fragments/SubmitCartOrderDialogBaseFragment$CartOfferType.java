package com.symetia.mobile.android.mytelstra.common.fragments;

/**
 * Currently holds a single value.
 */
public enum SubmitCartOrderDialogBaseFragment$CartOfferType {
    NO_PENDING_ORDER
}
