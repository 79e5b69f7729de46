/*
 * Forwards each touch on a view to performClick and returns true, so the view's own touch handling
 * never runs.
 */
package com.v3d.equalcore.inpc.client.youtube;

import android.view.MotionEvent;
import android.view.View;

class PerformClickTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.performClick();
        return true;
    }
}
