/*
 * Shows exactly one of three full-size frames at a time (content, loading or error) by placing a
 * view into the matching FrameLayout and flipping to its index. The constructor adds the three
 * frames itself while initializing is true. After that, every addView overload redirects a layout
 * child into the content frame instead of adding a fourth child. The show methods inflate the
 * loading and error views on first use or reuse them, update their text, buttons and icon, and end
 * in displayChild. setFullScreen and setRefreshListener only affect error views created or set
 * after they are called.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A wrapper for three types of content: Content, Progress and Error.
 * Displays one of these at a time.
 */
@SuppressWarnings("ucd")
public class ProgressWrapperView extends ViewFlipper {

    /**
     * The single layout child shown in frame 0. It stays null until a child is added after
     * construction, and until then showContent fails inside placeInFrame.
     */
    private View contentView;
    /**
     * Inflated on the first showLoading call and reused afterwards, so the fullScreen value at
     * that moment decides the loading layout for good.
     */
    private View loadingView;
    /**
     * Set by setErrorView or inflated on the first error. When wrapped for full screen this holds
     * the swipe-refresh wrapper, not the inner layout.
     */
    private View errorView;
    private View fallbackErrorView;
    private Drawable defaultErrorIcon;
    /**
     * Zero means not set: showLoading applies it only when non-zero, and otherwise leaves the
     * loading layout's own background.
     */
    private int loadingBackgroundColor;
    /**
     * A size in pixels. The default of 14 given to getDimensionPixelSize is raw pixels, and
     * showLoading applies the value with COMPLEX_UNIT_PX.
     */
    private int messageTextSize;
    private int messageColor;
    /**
     * Picks the full-screen loading and error layouts and enables the swipe-refresh wrapper.
     */
    private boolean fullScreen;
    /**
     * True only while the constructor adds its frames. It lets the addView overrides forward those
     * frames to ViewFlipper rather than treat them as content.
     */
    private boolean initializing;
    /**
     * Handed to the swipe-refresh wrapper when an error view is wrapped. Changing it later does
     * not affect a view that is already wrapped.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Positions of the child frames.
     */
    public enum ViewFlipperIndex {
        /**
         * Ordinals double as frame indexes: CONTENT is 0, PROGRESS is 1 and ERROR is 2, matching
         * the order in which the constructor adds the frames.
         */
        CONTENT, PROGRESS, ERROR
    }

    /**
     * Label and click handler for one error button. The button is hidden unless both are set.
     */
    public static class ErrorAction {
        protected final String text;
        protected final OnClickListener listener;

        public ErrorAction(String text, OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Reads styling from the attributes, then adds one match-parent FrameLayout per
     * ViewFlipperIndex value. The flipper therefore has its three frames before the inflater adds
     * any layout child.
     */
    public ProgressWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.fade_in);
        setOutAnimation(context, R.anim.fade_out);
        // Attribute indexes are positions in StyleableAttributes.attrsN, with progressViewStyle as
        // the theme's default style.
        TypedArray viewArray = context.obtainStyledAttributes(attrs, StyleableAttributes.attrsN, R.attr.progressViewStyle, 0);
        try {
            fullScreen = viewArray.getBoolean(4, false);
            messageColor = viewArray.getColor(1, ContextCompat.getColor(context, R.color.text_dark));
            messageTextSize = viewArray.getDimensionPixelSize(0, 14);
            defaultErrorIcon = viewArray.getDrawable(2);
            viewArray.getString(3);
            loadingBackgroundColor = viewArray.getColor(5, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            viewArray.recycle();
        }
        contentView = null;
        initializing = true;
        for (ViewFlipperIndex flipperIndex : ViewFlipperIndex.values()) {
            // Passing attrs styles each frame from the same XML attributes as this view.
            FrameLayout frame = new FrameLayout(context, attrs);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            frame.setLayoutParams(layoutParams);
            // Goes through the overridden addView chain. Because initializing is true, each
            // overload forwards to ViewFlipper.
            addView(frame);
        }
        initializing = false;
    }

    /**
     * Throws only when count is above the frame count of 3, so a count of 3 passes. After
     * construction getChildCount() is always 3, so the limit on layout children comes from the
     * content and index checks in addView.
     */
    protected static void checkChildCount(int count) {
        int nChildren = ViewFlipperIndex.values().length;
        if (count > nChildren) {
            throw new IllegalStateException(String.format("%s can have only %d children (Content, Loading and Error).",
                    ProgressWrapperView.class.getName(), nChildren));
        }
    }

    /**
     * Runs after the XML children are inflated, so a content child declared in the layout is
     * already in contentView. Its background is copied onto the wrapper.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView != null) {
            setBackground(contentView.getBackground());
        }
    }

    /**
     * After construction only index 0 is accepted. The child replaces contentView in frame 0
     * without the single-content check that the other overloads make.
     */
    @Override
    public void addView(View child, int index) {
        checkChildCount(index);
        if (initializing) {
            super.addView(child, index);
        } else {
            if (index == 0) {
                contentView = child;
                placeInFrame(child, 0);
            } else {
                throw new IllegalArgumentException(String.format("%s is not allowed at index %s",
                        child.getClass().getName(), index));
            }
        }
    }

    /**
     * After construction the child becomes contentView inside frame 0, and adding a second content
     * child throws.
     */
    @Override
    public void addView(View child) {
        checkChildCount(getChildCount());
        if (initializing) {
            super.addView(child);
        } else {
            if (contentView != null) {
                throw new IllegalStateException(String.format("%s can have only one content child",
                        getClass().getName()));
            }
            contentView = child;
            placeInFrame(child, 0);
        }
    }

    /**
     * Layout inflation adds children through this overload. After construction params are dropped,
     * since placeInFrame adds the view to the frame without them.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        checkChildCount(getChildCount());
        if (initializing) {
            super.addView(child, params);
        } else {
            if (contentView != null) {
                throw new IllegalStateException(String.format("%s can have only one content child",
                        getClass().getName()));
            }
            contentView = child;
            placeInFrame(child, 0);
        }
    }

    /**
     * Same rule as addView(View, int): only index 0 is accepted after construction, and params are
     * ignored.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        checkChildCount(index);
        if (initializing) {
            super.addView(child, index, params);
        } else {
            if (index == 0) {
                contentView = child;
                placeInFrame(child, 0);
            } else {
                throw new IllegalArgumentException(String.format("%s is not allowed at index %s",
                        child.getClass().getName(), index));
            }
        }
    }

    /**
     * Places child in the frame at index, then flips to that frame.
     */
    protected void displayChild(View child, final int index) {
        placeInFrame(child, index);
        // Checked before the flip, so it looks at the frame still on screen. If the error frame is
        // showing, its refresh spinner is stopped whatever state comes next, including another
        // error.
        if(getDisplayedChild() == ViewFlipperIndex.ERROR.ordinal()) {
            if(errorView != null && errorView instanceof SymetiaSwipeRefreshLayout) {
                ((SymetiaSwipeRefreshLayout) errorView).setRefreshing(false);
            } else if(fallbackErrorView != null && fallbackErrorView instanceof SymetiaSwipeRefreshLayout) {
                ((SymetiaSwipeRefreshLayout) fallbackErrorView).setRefreshing(false);
            }
        }
        // Skips setDisplayedChild when the target frame is already shown, so repeated calls for
        // the same state do not flip again.
        if (getDisplayedChild() != index) {
            setDisplayedChild(index);
        }
    }

    /**
     * Returns null until an error view exists, and also when that view has no
     * progress_error_secondary child.
     */
    public TextView getErrorSecondaryText() {
        return errorView != null ?
                (TextView) ButterKnife.findById(errorView, R.id.progress_error_secondary) : null;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Installs a caller's error view straight into frame 2 without showing it. Later showError
     * calls reuse this view instead of inflating the default layout and zeroing its padding.
     */
    public void setErrorView(View v) {
        errorView = wrapForFullScreen(v);
        placeInFrame(errorView, ViewFlipperIndex.ERROR.ordinal());
    }

    public void setFullScreen(boolean full) {
        fullScreen = full;
    }

    /**
     * Returns v unchanged unless full screen is on, a refresh listener is set and v is not already
     * a swipe-refresh layout. Otherwise v goes into the first FrameLayout child of a newly
     * inflated wrapper, and the wrapper is returned instead.
     */
    private View wrapForFullScreen(View v) {
        if (!(v instanceof SymetiaSwipeRefreshLayout) &&
                refreshListener != null && fullScreen) {
            // Inflated with no parent so that placeInFrame can later put it into frame 2.
            SymetiaSwipeRefreshLayout swipeRefreshLayout = (SymetiaSwipeRefreshLayout) LayoutInflater.from(getContext()).
                    inflate(R.layout.full_screen_error_swipe_refresh_wrapper, null, false);
            final int childCount = swipeRefreshLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = swipeRefreshLayout.getChildAt(i);
                if (child instanceof FrameLayout) {
                    FrameLayout fl = (FrameLayout) child;
                    fl.addView(v);
                    break;
                }
            }
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            v = swipeRefreshLayout;
        }
        return v;
    }

    /**
     * Each frame holds one view, and the frame is cleared and refilled only when its first child
     * differs from v. For example, a second showLoading finds loadingView already in frame 1 and
     * leaves it in place. An index not below getChildCount() does nothing.
     */
    protected void placeInFrame(View v, int index) {
        if (v == null) {
            throw new IllegalArgumentException("View to be set cannot be null.");
        }
        if (getChildCount() > index) {
            FrameLayout frame = (FrameLayout) getChildAt(index);
            View child = frame.getChildCount() == 0 ? null : frame.getChildAt(0);
            if (child == null || !child.equals(v)) {
                frame.removeAllViews();
                frame.addView(v);
            }
        }
    }

    /**
     * Throws IllegalArgumentException from placeInFrame when no content child was ever added.
     */
    public void showContent() {
        displayChild(contentView, ViewFlipperIndex.CONTENT.ordinal());
    }

    /** Shows error with icon
     * @param icon the error icon
     * @param error mandatory param, shouldn't be empty or null
     * @param secondary optional param, used only when not empty
     * @param errorActions optional param, used only when not null
     */
    public void showErrorWithIcon(Drawable icon, String error, String secondary,
                                  ErrorAction... errorActions) {
        // The default layout is inflated once and then reused. Anything a call leaves untouched,
        // such as the icon when icon is null, keeps its value from the previous call.
        if (errorView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            errorView = fullScreen
                    ? wrapForFullScreen(inflater.inflate(R.layout.view_progress_default_full_screen_error, null))
                    : inflater.inflate(R.layout.view_progress_default_error, null);
            // Only the newly inflated default loses its padding; a view from setErrorView keeps
            // its own.
            errorView.setPadding(0, 0, 0, 0);
        }
        View v = this.errorView;
        v.setBackgroundColor(getResources().getColor(R.color.symetia_white));
        // When both texts are empty, the text views and buttons keep their previous state.
        if (!TextUtils.isEmpty(error) || !TextUtils.isEmpty(secondary)) {
            TextView errorTextView = (TextView) ButterKnife.findById(v, R.id.progress_error);
            CustomFontTextView messageText = (CustomFontTextView) ButterKnife.findById(v, R.id.message);
            if (errorTextView != null) {
                ViewUtils.show(errorTextView);
                // The error string is rendered as HTML, using FROM_HTML_MODE_LEGACY from API 24
                // and the single-argument form below it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    errorTextView.setText(Html.fromHtml(error, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    errorTextView.setText(Html.fromHtml(error));
                }
            }
            TextView secondaryTextView = getErrorSecondaryText();
            if (secondaryTextView != null) {
                // An empty secondary string hides the secondary line rather than showing blank
                // text.
                if (!TextUtils.isEmpty(secondary)) {
                    ViewUtils.show(secondaryTextView);
                    secondaryTextView.setText(secondary);
                } else {
                    ViewUtils.hide(secondaryTextView);
                }
            }
            if (errorActions != null) {
                // Fills at most three buttons, found by the ids progress_error_button_1 to
                // progress_error_button_3. getIdentifier returns 0 for a missing id, which skips
                // that slot. With four actions the fourth is ignored; with one action, buttons 2
                // and 3 keep their previous state.
                int actionSize = Math.min(3, errorActions.length);
                for (int i = 0; i < actionSize; i++) {
                    int id = getResources().getIdentifier("progress_error_button_" + (i+1),
                            "id", getContext().getPackageName());
                    if (id > 0) {
                        Button button = (Button) ButterKnife.findById(v, id);
                        if (button != null) {
                            ErrorAction errorAction = errorActions[i];
                            // An action that lacks text or a listener hides its button and clears
                            // the old click handler.
                            if (!TextUtils.isEmpty(errorAction.text) && errorAction.listener != null) {
                                ViewUtils.show(button);
                                button.setText(errorAction.text);
                                button.setOnClickListener(errorAction.listener);
                            } else {
                                ViewUtils.hide(button);
                                button.setOnClickListener(null);
                            }
                        }
                    }
                }
            }
        }
        if (icon != null) {
            ImageView iconView = (ImageView) ButterKnife.findById(this.errorView, R.id.error_icon);
            if (iconView != null) {
                iconView.setImageDrawable(icon);
            }
        }
        // Switches to frame 2 only after the view is filled, so the error appears with its new
        // content.
        displayChild(this.errorView, ViewFlipperIndex.ERROR.ordinal());
    }

    /** Shows error with default icon
     * @param error mandatory param, shouldn't be empty or null
     * @param secondary optional param, used only when not empty
     */
    public void showError(String error, String secondary) {
        // Passes no actions, so the array is empty and buttons left over from an earlier
        // showErrorWithActions keep their state. The icon comes from attribute index 2 and may be
        // null.
        showErrorWithIcon(defaultErrorIcon, error, secondary);
    }

    /** Shows error with default icon and buttons
     * @param error mandatory param, shouldn't be empty or null
     * @param secondary optional param, used only when not empty
     * @param errorActions optional, used only when not null
     */
    public void showErrorWithActions(String error, String secondary, ErrorAction... errorActions) {
        showErrorWithIcon(defaultErrorIcon, error, secondary, errorActions);
    }

    /**
     * Inflates the loading layout on first use, styles its message and flips to frame 1. A null
     * message hides the text.
     */
    public void showLoading(String message) {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(fullScreen
                            ? R.layout.view_progress_default_full_screen_loading
                            : R.layout.view_progress_default_loading,
                    null);
        }
        if (loadingBackgroundColor != 0) {
            loadingView.setBackgroundColor(loadingBackgroundColor);
        }
        TextView messageText = (TextView) ButterKnife.findById(loadingView, R.id.progress_message);
        if (messageText != null) {
            if (message != null) {
                // Text colour and size are reapplied on every call from the values read in the
                // constructor.
                messageText.setTextColor(messageColor);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
                messageText.setText(message);
                messageText.setVisibility(View.VISIBLE);
                // The message's layout params are replaced on each call with wrap-content size and
                // the default margins.
                LinearLayout.LayoutParams layouParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layouParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_default_left),
                        getResources().getDimensionPixelSize(R.dimen.margin_default_internal),
                        getResources().getDimensionPixelSize(R.dimen.margin_default_right),
                        getResources().getDimensionPixelSize(R.dimen.margin_default_internal));
                messageText.setLayoutParams(layouParams);
            } else {
                messageText.setVisibility(View.GONE);
            }
        }
        displayChild(loadingView, ViewFlipperIndex.PROGRESS.ordinal());
    }
}
