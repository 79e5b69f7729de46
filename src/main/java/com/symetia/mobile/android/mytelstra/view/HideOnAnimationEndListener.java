/*
 * Once an animation finishes, sets the usage view's excess message to GONE, so it is hidden and no
 * longer takes layout space.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final UsageDisplayView usageView;

    HideOnAnimationEndListener(final UsageDisplayView usageView) {
        this.usageView = usageView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        usageView.excessMessage.setVisibility(View.GONE);
    }
}
