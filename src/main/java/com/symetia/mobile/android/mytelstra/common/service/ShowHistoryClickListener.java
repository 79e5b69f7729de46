/*
 * Opens the history overlay when the console popup is tapped, unless historyShowing says one is
 * already open.
 */
package com.symetia.mobile.android.mytelstra.common.service;

import android.view.View;

class ShowHistoryClickListener implements View.OnClickListener {

    final OmnitureOverlayService service;

    ShowHistoryClickListener(OmnitureOverlayService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (!this.service.historyShowing) OmnitureOverlayService.showHistory(this.service);
    }
}
