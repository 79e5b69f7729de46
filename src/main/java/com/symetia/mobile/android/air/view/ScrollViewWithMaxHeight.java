/*
 * Scroll view whose height is capped at 70% of the display height.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {

    private int maxHeightPx = 0;

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the parent's height spec with an AT_MOST spec, so the parent's own height limit is
     * not used. For example, a 1920 px tall display gives (int)(1920 * 0.7) = 1344, so content up
     * to 1344 px sets the height and taller content scrolls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

        // at most 70% of the screen height
        final int percentHeight = (int) (displaymetrics.heightPixels * 0.7);
        maxHeightPx = percentHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
