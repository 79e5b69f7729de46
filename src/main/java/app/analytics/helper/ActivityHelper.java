package app.analytics.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small screen helpers shared by the activities and fragments: hiding the soft keyboard and
 * showing a short message.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Hides the soft keyboard of the activity's window; does nothing without an activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * Hides the soft keyboard of the window that holds the view; does nothing without a view.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the text as a short toast; does nothing without an activity.
     */
    public static void showToast(String text, Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
