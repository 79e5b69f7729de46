/*
 * Builds and drives a custom light-themed dialog with an optional title, an optional positive
 * button and an optional message. A Builder collects the settings and build() creates the dialog,
 * inflates a SymetiaDialogRootView, fills it and sets it as the content view. After that, the
 * dialog's setters reach the same root view again by looking it up in the window by id. For that
 * reason the setters only work on a dialog whose content view has already been set by build().
 */
package com.symetia.mobile.android.mytelstra.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;

public class SymetiaDialog extends Dialog {
    public enum ButtonType {
        POSITIVE, NEGATIVE
    }

    public interface OnButtonClickListener {
        void onClick(SymetiaDialog dialog, ButtonType type);
    }

    SymetiaDialog(final Context context, int theme) {
        super(context, theme);
    }

    /**
     * Finds the root view by id in the window's current content, so it depends on build() having
     * called setContentView with a layout that contains that id.
     */
    private SymetiaDialogRootView getRootView() {
        return (SymetiaDialogRootView) getWindow().findViewById(R.id.symetia_dialog_root_view);
    }

    public void setDividerDrawable(Drawable drawable) {
        getRootView().dialogLayout.setDividerDrawable(drawable);
    }

    public void setPositiveButtonTextColor(int color) {
        getRootView().positiveButton.setTextColor(color);
    }

    public void setButtonTextColor(int color) {
        getRootView().positiveButton.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        getRootView().titleView.setTextColor(color);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and delegates, so both overloads make the title view
        // visible as well as setting its text.
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title view is shown here because build() leaves it hidden when the builder had no
        // title.
        SymetiaDialogRootView rootView = getRootView();
        rootView.titleView.setText(title);
        rootView.titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Holds settings until build() and creates a new dialog and view tree on each build call; the
     * setters return this so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private OnButtonClickListener buttonListener;
        /**
         * Starts true, so a built dialog can be dismissed with back or an outside touch unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public SymetiaDialog build() {
            final SymetiaDialog dialog = new SymetiaDialog(context, R.style.SymetiaDialog_Light);
            // Android requires window features to be requested before setContentView, so this has
            // to run before the content is set at the end of build().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            // The single flag controls both back-key cancelling and dismissal on a touch outside
            // the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.getWindow().setWindowAnimations(R.style.dialog_animation_style_up_down);

            // Inflates through a Holo Light theme wrapper so the dialog's widgets take that
            // theme's styling, whatever the caller's context theme is.
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
            // With no parent passed, the layout_ attributes on the root element are not applied at
            // this point; the root is attached later through setContentView.
            SymetiaDialogRootView rootView = (SymetiaDialogRootView) inflater.inflate(R.layout.view_symetia_dialog_root, null);

            // The title view stays hidden when no title was set.
            CharSequence title = this.title;
            if (title != null) {
                rootView.titleView.setText(title);
                rootView.titleView.setVisibility(View.VISIBLE);
            }

            // Either setter leaves the resolved positive button label here; with no label the
            // button bar stays hidden.
            CharSequence positiveText = positiveButtonText;
            if (positiveText != null) {
                // Without a listener the button just dismisses the dialog
                if (buttonListener == null) {
                    buttonListener = new OnButtonClickListener() {
                        @Override
                        public void onClick(SymetiaDialog dialog, ButtonType type) {
                            dialog.dismiss();
                        }
                    };
                }
                OnButtonClickListener listener = buttonListener;
                Button button = rootView.positiveButton;
                rootView.buttonBarFrame.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                button.setText(positiveText);
                // The click is routed through DialogButtonClickListener, which receives the root
                // view, the dialog and the POSITIVE type together with the listener.
                button.setOnClickListener(listener == null
                        ? null
                        : new DialogButtonClickListener(rootView, listener, dialog, ButtonType.POSITIVE));
            }

            // A null or empty message leaves the content frame's children from the layout
            // untouched, while a non-empty message replaces all of them with one text view.
            if(!TextUtils.isEmpty(message)) {
                TextView textView = (TextView) inflater.inflate(R.layout.view_symetia_dialog_message_text, null);
                textView.setText(message);
                rootView.contentFrame.removeAllViews();
                rootView.contentFrame.addView(textView);
            }

            dialog.setContentView(rootView);

            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public enum ContentType {
            CONTENT_VIEW, LIST_VIEW
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonRes(int buttonTextRes,
                                            OnButtonClickListener listener) {
            this.positiveButtonText = context.getString(buttonTextRes);
            this.buttonListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text,
                                         OnButtonClickListener listener) {
            this.positiveButtonText = text;
            this.buttonListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
