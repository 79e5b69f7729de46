/*
 * Base view that animates one float, the interpolated value, toward a target and redraws on every
 * change, so subclasses paint from getInterpolatedValue() in onDraw. animateTo builds an
 * ObjectAnimator with the overridable interpolator (decelerating by default), a duration of 1000
 * ms and a start delay of 100 ms, then calls onAnimationEnd when it finishes.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimatedView extends View {
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    private float interpolatedValue;

    public AnimatedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void animateTo(final float percent) {
        // ObjectAnimator finds getInterpolatedValue and setInterpolatedValue by this property name
        // through reflection, so renaming either breaks the animation; given one value, it starts
        // from the current getter result, not from zero.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "interpolatedValue", percent);
        animator.setInterpolator(getInterpolator());
        animator.setDuration(getAnimationDuration());
        animator.setStartDelay(getStartDelay());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                AnimatedView.this.onAnimationEnd();
            }
        });
        animator.start();
    }

    public long getAnimationDuration(){
        return 1000;
    }

    public long getStartDelay(){
        return 100;
    }

    @Override
    protected void onAnimationEnd() {
        // Do nothing
    }

    public float getInterpolatedValue() {
        return interpolatedValue;
    }

    protected Interpolator getInterpolator() {
        return decelerateInterpolator;
    }

    public void setInterpolatedValue(final float value) {
        this.interpolatedValue = value;
        invalidate();

    }
}
