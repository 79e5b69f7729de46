/*
 * Turns a view click into a dialog button callback. It passes the handler the dialog and the
 * button type fixed when the listener was built.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final SymetiaDialog.OnButtonClickListener handler;
    final SymetiaDialog dialog;
    final SymetiaDialog.ButtonType buttonType;

    DialogButtonClickListener(final SymetiaDialogRootView view, final SymetiaDialog.OnButtonClickListener handler, final SymetiaDialog dialog, final SymetiaDialog.ButtonType buttonType) {
        this.handler = handler;
        this.dialog = dialog;
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the handler tells buttons apart only by the stored
        // button type.
        handler.onClick(dialog, buttonType);
    }
}
