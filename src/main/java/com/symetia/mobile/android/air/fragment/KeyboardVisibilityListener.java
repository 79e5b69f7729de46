/*
 * Hides the registration screen's continue button while the keyboard looks open and the user has
 * typed an email or password, and shows it otherwise; this is recomputed on every global layout
 * pass.
 */
package com.symetia.mobile.android.air.fragment;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.symetia.mobile.android.mytelstra.util.ViewUtils;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegisterEmailFragment fragment;

    KeyboardVisibilityListener(RegisterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        boolean keyboardShown = false;
        final ViewGroup outerView = fragment.outerView;
        if (outerView != null) {
            final Rect rect = new Rect();
            outerView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = outerView.getRootView().getHeight();
            // The keyboard height is taken as the root view height minus the visible frame height;
            // e.g. a 1920 root with a visible frame from 0 to 1100 gives 820, which is over 300,
            // so the keyboard counts as shown.
            int keypadHeight = screenHeight - (rect.bottom - rect.top);
            keyboardShown = keypadHeight > 300;
        }
        // With no outer view the keyboard counts as hidden, so the button stays visible.
        if (keyboardShown && (fragment.getEmail().length() > 0 || fragment.getPassword().length() > 0)) {
            ViewUtils.hide(fragment.continueButton);
        } else {
            ViewUtils.show(fragment.continueButton);
        }
    }
}
