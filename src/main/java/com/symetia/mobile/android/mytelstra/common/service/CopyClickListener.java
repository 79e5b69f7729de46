/*
 * Copies the history text to the clipboard, taking the current selection when the history view has
 * focus and the whole text otherwise, and shows a toast when anything was copied.
 */
package com.symetia.mobile.android.mytelstra.common.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.symetia.mobile.android.air.R;

class CopyClickListener implements View.OnClickListener {

    final OmnitureOverlayService service;

    CopyClickListener(OmnitureOverlayService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        int startSelection;
        // Defaults to the full length, so an unfocused view copies everything from 0.
        int endSelection = service.historyTextView.getText().length();
        if (service.historyTextView.isFocused()) {
            int selectionStart = service.historyTextView.getSelectionStart();
            int selectionEnd = service.historyTextView.getSelectionEnd();
            // Start and end are put in order and clamped at 0, because a backwards selection gives
            // start greater than end and no selection gives -1; so 12 and 5 copy [5,12), and -1
            // and -1 copy nothing.
            startSelection = Math.max(0, Math.min(selectionStart, selectionEnd));
            endSelection = Math.max(0, Math.max(selectionStart, selectionEnd));
        } else {
            startSelection = 0;
        }
        CharSequence copyText = service.historyTextView.getText().subSequence(startSelection, endSelection);
        ClipboardManager clipboard = (ClipboardManager) service.getApplicationContext().getSystemService(service.getApplicationContext().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copyText);
        clipboard.setPrimaryClip(clip);
        // The clip is set even when it is empty; only the toast is skipped.
        if (!TextUtils.isEmpty(copyText))
            Toast.makeText(service.getApplicationContext(), service.getApplicationContext().getString(R.string.omniture_copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
