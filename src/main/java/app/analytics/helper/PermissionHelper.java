/*
 * Checks Android runtime permission state for fine location, phone state and drawing overlays. The
 * location and phone checks combine the granted state, the system's rationale flag and request
 * flags kept in PreferenceStore to tell "never asked" apart from "asked and refused with no
 * further prompt". The overlay helper shows a non-cancelable dialog that sends the user to the
 * system overlay settings page for this app.
 */
package app.analytics.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.SymetiaDialog;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasFineLocationPermission(Context mContext) {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowLocationRationale(Activity activity) {
        // True only after the user has refused the request once without opting out of further
        // prompts.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPhoneStatePermissionDenied(Activity activity) {
        // Because the rationale flag is also false before any request, this returns true both for
        // a phone-state permission never asked for and for one refused permanently.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * True only on API 23 or later when the location permission is missing, has been asked for,
     * and no rationale is due, meaning the system will not show the prompt again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isLocationPermissionDenied(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !hasFineLocationPermission(activity)
                && PreferenceStore.getInstance(activity).isLocationPermissionRequested()
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * True on API 23 or later while the phone-state permission is missing and has not been asked
     * for yet.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldRequestPhonePermission(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                && !PreferenceStore.getInstance(activity).isPhoneStatePermissionRequested();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void showOverlayPermissionDialog(final Activity activity) {
        // Settings.canDrawOverlays exists only from API 23, so callers must check the API level
        // first; nothing is shown when overlays are already allowed.
        if (!Settings.canDrawOverlays(activity)) {
            SymetiaDialog.Builder builder = new SymetiaDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.enable_omniture));
            builder.setMessage(activity.getResources().getString(R.string.enable_omniture_message));
            // With cancel disabled, the OK button is the only way to close the dialog.
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getResources().getString(R.string.ok), new SymetiaDialog.OnButtonClickListener() {
                @Override
                public void onClick(SymetiaDialog dialog, SymetiaDialog.ButtonType which) {
                    // The "package:" URI opens the overlay setting for this app instead of the
                    // list of all apps.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    // The outcome returns through the activity's onActivityResult with request
                    // code 4.
                    activity.startActivityForResult(intent, 4);
                    dialog.dismiss();
                }
            });
            SymetiaDialog symetiaDialog = builder.build();
            symetiaDialog.show();
        }
    }
}
