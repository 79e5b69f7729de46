/*
 * Makes a ProgressBar whose indeterminate drawable is a spinning CircularProgressDrawable built
 * from styled attributes. The constructor passes its attribute set and default style to the static
 * factory, which other classes in the package can also call with another style.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.symetia.mobile.android.air.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.circularProgressBarStyle);
        setIndeterminateDrawable(createIndeterminateDrawable(context, attrs,
                R.attr.circularProgressBarStyle));
    }

    /**
     * Reads the attributes specified in {@code attrs} and returns a {@link CircularProgressDrawable}
     * that displays a spinning progress indicator.
     */
    static CircularProgressDrawable createIndeterminateDrawable(Context context, AttributeSet attrs,
                                                                int defStyle) {
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyle, 0);
        try {
            // When attributes are absent, the defaults are a 1-pixel stroke, centre radius 1,
            // sweep speed 0, rotation speed 360 and a single black colour.
            float thickness = ta.getDimension(4,
                    1f);
            float centerRadius = ta.getFloat(3,
                    1f);
            int colorsResId = ta.getResourceId(0, 0);
            int sweepSpeed = ta.getInteger(2, 0);
            int rotationSpeed =
                    ta.getInteger(1, 360);
            int[] colors = new int[]{ Color.BLACK };
            if (colorsResId != 0) {
                colors = context.getResources().getIntArray(colorsResId);
            }

            CircularProgressDrawable.Builder builder =
                    new CircularProgressDrawable.Builder();
            builder.centerRadius(centerRadius);
            builder.strokeWidth(thickness);
            builder.sweepSpeed(sweepSpeed);
            builder.rotationSpeed(rotationSpeed);
            // An array resource with no entries leaves the builder's colours unset rather than
            // passing it an empty array.
            if (colors != null && colors.length > 0) {
                builder.colors(colors);
            }
            return builder.build();
        } finally {
            // Recycled in finally, so the array is returned even when building throws.
            ta.recycle();
        }
    }

}
