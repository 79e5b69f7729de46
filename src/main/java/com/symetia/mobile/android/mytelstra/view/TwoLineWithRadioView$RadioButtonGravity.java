package com.symetia.mobile.android.mytelstra.view;

/**
 * Side on which the radio button sits.
 */
public enum TwoLineWithRadioView$RadioButtonGravity {
        LEFT, RIGHT
    }
