/*
 * Dialog button handler that opens the system location source settings screen from the hotspot
 * fragment and then dismisses the dialog.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
        final FindHotspotsBaseFragment fragment ;

        LocationSettingsDialogListener(FindHotspotsBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	// Launch settings activity
        	fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            // The dialog is dismissed after the activity starts, whichever button was pressed,
            // since the which argument is not read.
            dialog.dismiss();
        }
    }
