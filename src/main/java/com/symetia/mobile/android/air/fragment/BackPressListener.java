package com.symetia.mobile.android.air.fragment;

/**
 * A listener for back press
 ***/
public interface BackPressListener {

    /**
     * Allows the fragment to consume a back press event
     */
    boolean consumeBackPress();
}
