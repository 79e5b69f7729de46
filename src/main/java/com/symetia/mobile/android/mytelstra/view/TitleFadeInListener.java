/*
 * One-shot pre-draw hook: it unregisters itself, sets the title's edit icon to zero scale and
 * alpha, then animates it to full size and opacity over 500 ms; returning true lets the current
 * frame draw.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.view.ViewTreeObserver;

class TitleFadeInListener implements ViewTreeObserver.OnPreDrawListener
{
    final ServiceTitleView titleView;

    TitleFadeInListener(ServiceTitleView view)
    {
        this.titleView = view;
    }

    @Override
    public boolean onPreDraw()
    {
        titleView.getViewTreeObserver().removeOnPreDrawListener(this);
        titleView.editIcon.setScaleX(0);
        titleView.editIcon.setScaleY(0);
        titleView.editIcon.setAlpha(0f);
        titleView.editIcon.animate().alpha(1).scaleX(1).scaleY(1).setDuration(500)
                .start();
        return true;
    }
}
