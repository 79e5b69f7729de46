package com.symetia.mobile.android.mytelstra.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

import java.util.Arrays;

public class ViewUtils {

    /**
     * Shared stateless actions, so each show or hide call creates no new object.
     */
    private static ButterKnife.Action<View> hideAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    private static ButterKnife.Action<View> showAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };

    private static ButterKnife.Action<View> invisibleAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Converts density independent pixels to actual pixels.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Hide one or more views.
     */
    public static void hide(View... views) {
        ButterKnife.apply(Arrays.asList(views), hideAction);
    }

    /**
     * Returns true if the view contains no text while being trimmed.
     */
    public static boolean isBlank(EditText view) {
        // Whitespace-only text counts as blank.
        return view.getText().toString().trim().length() == 0;
    }

    /**
     * Launches a view intent for the URL. If the scheme is missing from the
     * URL, the 'http' scheme will be prepended.
     */
    public static void openUrl(Context context, String url) {
        if (!(url.startsWith("http://") || url.startsWith("HTTP://")
                || url.startsWith("https://") || url
                .startsWith("HTTPS://"))) {
            url = "http://" + url;
        }

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an Activity.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no browser to handle the intent, nothing happens and no error is shown.
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    /**
     * Make one or more views invisible.
     */
    public static void makeInvisible(View... views) {
        ButterKnife.apply(Arrays.asList(views), invisibleAction);
    }

    /**
     * Sets the text on a TextView. If the specified string is empty, the view
     * is hidden.
     */
    public static void setSpannedOrHide(TextView view, Spanned text) {
        // Empty text leaves the old text in place; the view is only hidden.
        if (!TextUtils.isEmpty(text)) {
            // ClickableTextView gets the spanned setter so its own link handling takes over from
            // plain setText.
            if (view instanceof ClickableTextView) {
                ((ClickableTextView) view).setSpannedText(text);
            } else {
                view.setText(text);
            }
        }
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the text on a TextView. If the specified string is empty, the view
     * is hidden.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (view instanceof ClickableTextView) {
                ((ClickableTextView) view).setHtmlText(text);
            } else {
                view.setText(text);
            }
        }
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Show one or more views.
     */
    public static void show(View... views) {
        ButterKnife.apply(Arrays.asList(views), showAction);
    }
}
