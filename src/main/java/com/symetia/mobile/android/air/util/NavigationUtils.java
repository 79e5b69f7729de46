/*
 * Static helpers for screen flow. They hide the keyboard, swap fragments into the content frame
 * with fades, and finish or restart activities into the login or splash screens. They also show a
 * one-time hint and a toast, and open the logout confirmation dialog whose result
 * LogoutDialogCallback handles. The only state they share is the hint message kept in
 * PreferenceStore.
 */
package com.symetia.mobile.android.air.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.LoginActivity;
import com.symetia.mobile.android.air.activity.SplashActivity;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.mytelstra.view.DismissableHintView;

public class NavigationUtils {
   public static final int DEFAULT_FLAGS = 0;

   static {
      // A text colour property is built here but never kept.
      new Property<TextView, Integer>(int.class, "textColor") {
         @Override
         public Integer get(TextView view) {
            return Integer.valueOf(view.getCurrentTextColor());
         }

         @Override
         public void set(TextView view, Integer color) {
            view.setTextColor(color.intValue());
         }
      };
   }

   public static void hideKeyboard(Context context, View view) {
      InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // isActive reports whether any view is currently using the input method. When none is, there
      // is nothing to hide.
      if (inputMethodManager.isActive()) {
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag, boolean addToBackStack) {
      // A null activity or fragment manager makes this call do nothing.
      if (activity != null && activity.getSupportFragmentManager() != null) {
         // Without a tag, the fragment's simple class name is used both as its fragment tag and as
         // the back-stack entry name.
         if (tag == null) {
            tag = fragment.getClass().getSimpleName();
         }

         FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
         // Enter, exit, pop-enter and pop-exit all fade, so going back animates the same way as
         // going forward.
         transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
         transaction.replace(R.id.content_frame, fragment, tag);
         if (addToBackStack) {
            transaction.addToBackStack(tag);
         }

         transaction.commit();
      }

   }

   /**
    * Ends the screen, or the flow the screen belongs to, and returns to the screen below it.
    */
   public static void closeScreen(Activity activity) {
      if (activity != null) {
         activity.finish();
      }
   }

   public static void restartToLogin(Activity activity) {
      Intent intent = new Intent(activity, LoginActivity.class);
      // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving login as the only
      // screen. The finish call afterwards also ends this activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      activity.startActivity(intent);
      activity.finish();
   }

   public static void restartToSplash(Activity activity) {
      Intent intent = new Intent();
      Context applicationContext = activity.getApplicationContext();
      intent.setClass(applicationContext, SplashActivity.class);
      // CLEAR_TOP finishes the activities above an existing splash instance instead of stacking a
      // new one on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
      activity.finish();
   }

   public static void showHint(Context context, final DismissableHintView hintView, String unused) {
      PreferenceStore preferences = PreferenceStore.getInstance(context);
      String message = preferences.getDismissableHintMessage();
      // An empty or missing message means no hint is queued, and the view is left as it is.
      if (!TextUtils.isEmpty(message)) {
         // The stored hint is shown only once.
         preferences.setDismissableHintMessage("");
         hintView.setMessage(message);
         hintView.setVisibility(View.VISIBLE);
         hintView.setIconVisible(true);
         View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               hintView.setVisibility(View.GONE);
            }
         };
         hintView.setIconClickListener(dismissListener);
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               hintView.setVisibility(View.GONE);
            }
         }, 8000L);
      }
   }

   public static void showLogoutDialog(Fragment fragment, String title, String message, String confirmText) {
      AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, message, confirmText, fragment.getString(R.string.cancel));
      // Subscribing hands the button result to LogoutDialogCallback, which dismisses the dialog
      // itself. The dialog is added to the fragment's child fragment manager under a fixed tag.
      dialog.getResultObservable().subscribe(new LogoutDialogCallback(dialog, fragment));
      dialog.show(fragment.getChildFragmentManager(), "back_logout_dialog");
   }

   public static void showToast(Context context, String text, int duration) {
      Toast.makeText(context, text, duration).show();
   }
}
