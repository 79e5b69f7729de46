/*
 * A Button whose default style comes from the theme's primaryButtonStyle attribute; it adds no
 * behaviour of its own.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.symetia.mobile.android.air.R;

public class PrimaryButton extends Button {
    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.primaryButtonStyle);
    }
}
