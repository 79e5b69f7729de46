package com.symetia.mobile.android.air.fragment;

import android.view.animation.Animation;

/**
 * Shows the menu items again once the hide animation has finished.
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
        this.menuView.showMenuItems();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
