/*
 * Pre-draw hook that waits until the owning view has a positive measured width, then caps the
 * value text at 70% of it, e.g. 400 px gives a max width of 280.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.view.ViewTreeObserver;

class MaxWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final OneLineWithValueView view;

    MaxWidthPreDrawListener(OneLineWithValueView view)
    {
        this.view = view;
    }

    @Override
    public boolean onPreDraw()
    {
        int originalWidth = view.getMeasuredWidth();
        if (originalWidth > 0)
        {
            view.value.getViewTreeObserver().removeOnPreDrawListener(this);
            int g = view.value.getGravity();
            view.value.setMaxWidth((int) (originalWidth * 0.7f));
            view.value.setGravity(g);
            // Cancels this frame so the next pass uses the new width.
            return false;
        }
        return true;
    }
}
