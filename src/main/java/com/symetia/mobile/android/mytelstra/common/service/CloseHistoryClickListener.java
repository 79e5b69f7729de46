/*
 * Closes the history overlay: a click removes the service's history view from the window manager
 * it was added to and clears historyShowing, so the history can be opened again.
 */
package com.symetia.mobile.android.mytelstra.common.service;

import android.view.View;
import android.view.WindowManager;

class CloseHistoryClickListener implements View.OnClickListener {

    final OmnitureOverlayService service;
    final WindowManager windowManager;

    CloseHistoryClickListener(OmnitureOverlayService service, WindowManager windowManager) {
        this.service = service;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no history view has been inflated yet.
        if (this.service.historyView != null) {
            windowManager.removeView(this.service.historyView);
            this.service.historyShowing = false;
        }
    }
}
