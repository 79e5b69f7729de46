package com.symetia.mobile.android.mytelstra.util;

/**
 * Display states a bubble can be in.
 */
public enum BubbleData$BubbleState {
    DEFAULT,
    TAPPED,
    GREYED
}
