/*
 * An EditText that shows a trailing icon only while it is focused and holds text, and tapping that
 * icon switches the text between masked and plain. The transformation method records the state: a
 * null method means the text is visible. A text watcher and this view's own focus and touch
 * listeners call updateIcon to keep the icon in step, and onTouch uses currentIcon's width to find
 * where the icon starts.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.symetia.mobile.android.air.R;

public class PasswordEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    private Drawable showIcon;
    private Drawable hideIcon;
    private Drawable currentIcon;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute at index 1 gives the show icon and the attribute at index 0 gives the hide
        // icon.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordEditText, R.attr.passworEditTextStyle, 0);

        try {
            showIcon = a.getDrawable(1);
            hideIcon = a.getDrawable(0);
        } finally {
            a.recycle();

            // The fallbacks run in finally after recycle, so both icons are non-null whenever the
            // constructor completes.
            if (showIcon == null) {
                showIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_action_visibility_on);
            }
            if (hideIcon == null) {
                hideIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_action_visibility_off);
            }
        }

        currentIcon = showIcon;
        addTextChangedListener(textWatcher);
        updateIcon();
        // Because the view registers itself, another touch or focus listener set on it later would
        // replace this one and stop the icon from updating.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    private void togglePasswordVisibility() {
        currentIcon = isPasswordVisible() ? hideIcon : showIcon;
        currentIcon.setBounds(0, 0, currentIcon.getIntrinsicWidth(), currentIcon.getIntrinsicHeight());
        // A null transformation shows plain text, and a new PasswordTransformationMethod masks it
        // again.
        setTransformationMethod(isPasswordVisible() ? new PasswordTransformationMethod() : null);
        // Puts the cursor after the last character once the text has been re-rendered.
        setSelection(length());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateIcon();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void updateIcon() {
        final Drawable icon;

        // The icon shows only when the field is focused and non-empty: the hide icon while the
        // text is visible, the show icon while it is masked.
        if (isFocused() && length() > 0) {
            icon = isPasswordVisible() ? hideIcon : showIcon;
        } else {
            icon = null;
        }

        currentIcon = icon;

        final Drawable[] oldDrawables = getCompoundDrawables();

        // Slot 2 is the end (right) compound drawable. Both early returns skip resetting the
        // drawables when nothing would change, and comparing constant states treats two drawables
        // loaded from the same resource as equal.
        if (icon == null && oldDrawables[2] == null) {
            return;
        }

        if (icon != null && oldDrawables[2] != null
                && icon.getConstantState().equals(oldDrawables[2].getConstantState())) {
            return;
        }

        setCompoundDrawablesWithIntrinsicBounds(oldDrawables[0], oldDrawables[1], icon, oldDrawables[3]);
    }

    public boolean isPasswordVisible() {
        return getTransformationMethod() == null;
    }

    public void setPasswordVisible(boolean isPasswordVisible) {
        // The state is toggled only when the requested state differs, so repeated calls with the
        // same value do nothing.
        if ((isPasswordVisible && !isPasswordVisible()) || (!isPasswordVisible && isPasswordVisible())) {
            togglePasswordVisibility();
        }
    }

    public void setHideIcon(int resId) {
        hideIcon = ContextCompat.getDrawable(getContext(), resId);
        updateIcon();
    }

    public void setShowIcon(int resId) {
        showIcon = ContextCompat.getDrawable(getContext(), resId);
        updateIcon();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateIcon();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Drawable[] drawables = getCompoundDrawables();

        boolean compoundIconExists = drawables[2] != null;

        boolean compoundIconTouched = false;

        if (compoundIconExists) {
            // Any x to the right of the icon's left edge counts as a hit, and the vertical
            // position is ignored. For example, a 400px-wide field with 16px right padding and a
            // 48px icon treats touches beyond x = 336 as icon touches.
            int drawableLeft = getWidth() - getPaddingRight() - currentIcon.getIntrinsicWidth();
            compoundIconTouched = event.getX() > drawableLeft;
        }

        if (compoundIconExists && compoundIconTouched) {
            // Only ACTION_UP on the icon toggles and is consumed; down and move events return
            // false, so the EditText still handles them normally.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                togglePasswordVisibility();
                return true;
            }
        }

        return false;
    }
}
