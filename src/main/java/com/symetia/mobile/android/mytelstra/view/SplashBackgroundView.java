/*
 * Runs an AnimatedView animation at a constant rate, using a LinearInterpolator, over a fixed
 * duration of 2000, which is longer than the 300 used by SingleDigitView. Drawing is left to
 * AnimatedView.onDraw.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.graphics.Canvas;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class SplashBackgroundView extends AnimatedView {

    @Override
    protected Interpolator getInterpolator() {
        return new LinearInterpolator();
    }

    @Override
    public long getAnimationDuration() {
        return 2000;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Math.max(w, h);
        throw null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected SplashBackgroundView() {
        super(null, null);
    }
}
