/*
 * Handles clicks on the auto-connect dialog by the index the fragment assigned to each button.
 * Index 0 opens the app's system settings. Indices 1 and 2 share one check: if location is off,
 * the host is asked to show the location-enable dialog; otherwise, if phone-state permission is
 * denied, it is asked for the phone-permission info dialog. Each branch yields the host cast to
 * MainTabActivity, whose rationaleShown is reset to false before the dialog is dismissed.
 */
package com.symetia.mobile.android.air.fragment

import android.view.View
import com.symetia.mobile.android.air.activity.MainTabActivity
import com.symetia.mobile.android.air.management.OnEventListener
import com.symetia.mobile.android.air.util.WifiActivationUtils
import app.analytics.helper.PermissionHelper

/**
 * Click listener for the auto-connect dialog's buttons; [action] tells which button was clicked.
 */
class DialogButtonClickListener(
    private val action: Int,
    private val owner: AutoConnectDialogFragment
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val phonePermissionEvent = OnEventListener.Event.EVENT_TO_SHOW_PHONE_PERMISSION_INFO_DIALOG
        val locationEnableEvent = OnEventListener.Event.EVENT_TO_SHOW_LOCATION_ENABLE_MODAL_DIALOG
        // The when's value is the host activity; the cast throws ClassCastException for any other
        // host, and an unknown index throws before rationaleShown or dismiss is reached.
        when (action) {
            // "Go to settings" button
            AutoConnectDialogFragment.DEFAULT_INDEX -> {
                WifiActivationUtils.openAppSettings(owner.activity)
                owner.activity as MainTabActivity
            }

            // Close button
            1 -> {
                // Location is checked first, so with location off and permission denied only the
                // location event is sent.
                if (!WifiActivationUtils.isLocationEnabled(owner.app)) {
                    AutoConnectDialogFragment.listenerOf(owner).onEvent(locationEnableEvent, null)
                } else if (PermissionHelper.isPhoneStatePermissionDenied(owner.activity)) {
                    AutoConnectDialogFragment.listenerOf(owner).onEvent(phonePermissionEvent, null)
                }
                owner.activity as MainTabActivity
            }

            // "No thanks" button
            2 -> {
                if (!WifiActivationUtils.isLocationEnabled(owner.app)) {
                    AutoConnectDialogFragment.listenerOf(owner).onEvent(locationEnableEvent, null)
                } else if (PermissionHelper.isPhoneStatePermissionDenied(owner.activity)) {
                    AutoConnectDialogFragment.listenerOf(owner).onEvent(phonePermissionEvent, null)
                }
                owner.activity as MainTabActivity
            }

            else -> throw NullPointerException()
        }.rationaleShown = false
        owner.dismiss()
    }
}
