/*
 * Handles the logout dialog's button result. Confirm dismisses the dialog, logs out and clears the
 * session, then ends the hosting activity with a fade, while cancel only dismisses the dialog.
 * Both choices are reported to analytics.
 */
package com.symetia.mobile.android.air.util;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import app.analytics.AnalyticsTracker;
import rx.functions.Action1;

final class LogoutDialogCallback implements Action1<Integer> {
   final AlertDialogFragment dialog;
   final Fragment fragment;

   LogoutDialogCallback(AlertDialogFragment dialog, Fragment fragment) {
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public void call(Integer button) {
      // The Integer is unboxed for this comparison, so a null result would throw. Buttons other
      // than positive and negative do nothing.
      if (button == DialogInterface.BUTTON_POSITIVE) {
         this.dialog.dismiss();
         WifiActivationUtils.logoutAndClearSession(this.fragment.getActivity(), false);
         this.fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
         this.fragment.getActivity().finish();
         AnalyticsTracker.trackAction("logout_dialog:confirm_pressed", null);
      } else {
         if (button == DialogInterface.BUTTON_NEGATIVE) {
            this.dialog.dismiss();
            AnalyticsTracker.trackAction("logout_dialog:cancel_pressed", null);
         }

      }
   }
}
