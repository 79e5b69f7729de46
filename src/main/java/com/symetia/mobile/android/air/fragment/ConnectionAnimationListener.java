/*
 * Animation callback that hides the connect/disconnect button of a ConnectionStatusFragment when
 * the animation finishes, and does nothing on start or repeat.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.view.animation.Animation;

class ConnectionAnimationListener implements Animation.AnimationListener {

    final ConnectionStatusFragment connectionFragment;

    ConnectionAnimationListener(final ConnectionStatusFragment connectionFragment) {
        this.connectionFragment = connectionFragment;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring views
        // do not move when it disappears.
        connectionFragment.bConnectDisconnect.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
