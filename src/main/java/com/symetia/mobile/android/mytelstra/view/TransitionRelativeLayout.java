/*
 * Both constructors install a new LayoutTransition, so adding, removing or changing the visibility
 * of children animates without subclass code.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A {@link RelativeLayout} that animates its layout changes
 */
public abstract class TransitionRelativeLayout extends RelativeLayout {
    public TransitionRelativeLayout(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme default style is applied.
        super(context, attrs, 0);
        setLayoutTransition(new LayoutTransition());
    }

    public TransitionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutTransition(new LayoutTransition());
    }
}
