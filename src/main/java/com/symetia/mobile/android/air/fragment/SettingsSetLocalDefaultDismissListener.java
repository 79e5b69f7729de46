/*
 * Dialog button handler that only dismisses the dialog; it does not keep the fragment passed to
 * its constructor.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

class SettingsSetLocalDefaultDismissListener implements DialogInterface.OnClickListener  {
        SettingsSetLocalDefaultDismissListener(final SettingsSetLocalDefaultFragment fragment ) {
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
