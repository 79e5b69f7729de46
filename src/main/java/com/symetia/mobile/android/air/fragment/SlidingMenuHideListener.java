/*
 * The items stay visible for the whole run of the animation. Start and repeat callbacks do
 * nothing, so a repeating animation hides the items only once it finally ends.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.animation.Animation;

/**
 * Hides the menu items once the hide animation has finished.
 */
class SlidingMenuHideListener implements Animation.AnimationListener {
    final SlidingMenuView menuView;

    SlidingMenuHideListener(SlidingMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menuView.hideMenuItems();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
