/*
 * A progress dialog that swaps in the circular progress bar's spinner drawable each time it is
 * shown, instead of the theme's default indeterminate drawable.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.symetia.mobile.android.air.R;

/**
 * A ProgressDialog that shows the indeterminate drawable of the CircularProgressBar.
 */
public class CircularProgressDialog extends ProgressDialog {

    public CircularProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        // This runs before super.show() so the dialog first appears with this drawable, and it is
        // rebuilt from the style attribute on every show.
        setIndeterminateDrawable(CircularProgressBar.createIndeterminateDrawable(getContext(),
                null, R.attr.circularProgressBarStyle));
        super.show();
    }
}
