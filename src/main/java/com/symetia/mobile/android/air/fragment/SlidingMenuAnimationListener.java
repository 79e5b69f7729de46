package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the menu items when the show animation starts and scrolls the list to its bottom.
 */
class SlidingMenuAnimationListener implements Animation.AnimationListener {
    final SlidingMenuView menuView;

    SlidingMenuAnimationListener(SlidingMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.menuView.showMenuItems();
        // Posting defers the scroll until the layout pass after showMenuItems, so the scroll uses
        // the updated size.
        this.menuView.scrollView.post(new Runnable() {
            @Override
            public void run() {
                SlidingMenuAnimationListener.this.menuView.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
