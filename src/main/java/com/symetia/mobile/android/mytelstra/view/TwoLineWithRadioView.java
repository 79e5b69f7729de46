package com.symetia.mobile.android.mytelstra.view;

/**
 * Two-line row with a radio button; {@link RadioButtonGravity} tells the side of the button.
 */
public class TwoLineWithRadioView {

    /**
     * Side on which the radio button sits.
     */
    public enum RadioButtonGravity {
            LEFT, RIGHT
        }
}
