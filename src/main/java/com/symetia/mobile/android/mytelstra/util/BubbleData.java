package com.symetia.mobile.android.mytelstra.util;

/**
 * Data of one bubble on screen; {@link BubbleState} tells how it is shown.
 */
public class BubbleData {

    /**
     * Display states a bubble can be in.
     */
    public enum BubbleState {
        DEFAULT,
        TAPPED,
        GREYED
    }
}
