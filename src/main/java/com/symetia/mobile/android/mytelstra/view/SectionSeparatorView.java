/*
 * Fills a plain View with a solid colour read from the XML android:background attribute, or with
 * the divider colour when none is given.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.symetia.mobile.android.air.R;

/**
 * A view that draws a section separator with a divider-coloured background.
 */
public class SectionSeparatorView extends View {

    public SectionSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.sectionSeparatorView);
        TypedArray viewArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        if (viewArray != null) {
            try {
                // setBackgroundColor replaces any background the View constructor already applied
                // from the same attribute, turning it into a solid colour.
                setBackgroundColor(viewArray.getColor(0, getResources().getColor(R.color.divider)));
            } finally {
                viewArray.recycle();
            }
        }
    }
}
