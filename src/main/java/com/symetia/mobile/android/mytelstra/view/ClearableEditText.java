/*
 * Turns an EditText into a field with a right-hand icon that either clears the text or, when the
 * field is empty, can open a guide. The right compound drawable slot holds defaultClearIcon while
 * focused with text, where a tap clears the field. It holds clearIcon when the field is empty or
 * unfocused, and a tap there may reach the clear listener. The text watcher and the focus and
 * touch callbacks all switch this slot and read it back, and textListener hears every change made
 * while focused.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.symetia.mobile.android.air.fragment.MobileBANFragment;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private Drawable defaultClearIcon;
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Changes made while unfocused, such as setText from code, neither swap the icons nor
            // reach textListener.
            if (!hasFocus()) {
                return;
            }

            if (TextUtils.isEmpty(text)) {
                setDefaultClearIconVisible(false);
                setClearIconVisible(true);
            } else {
                setClearIconVisible(false);
                setDefaultClearIconVisible(true);
            }

            if (textListener != null) {
                textListener.onTextEntered(text);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void setClearIconResource(int aId) {
        // Call after construction, since the bounds are taken from defaultClearIcon. If the right
        // slot already holds a drawable, that drawable becomes clearIcon and aId is not loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(aId);
        }
        clearIcon.setBounds(0, 0, defaultClearIcon.getIntrinsicWidth(), defaultClearIcon.getIntrinsicHeight());
        setClearIconVisible(true);
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    private TextListener textListener;
    private ClearListener clearListener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);

        // An icon set in XML becomes the default icon, with a system drawable as fallback. It is
        // removed from the slot right away, so the field starts with an empty right slot.
        defaultClearIcon = getCompoundDrawables()[2];
        if (defaultClearIcon == null) {
            defaultClearIcon = getResources().getDrawable(android.R.drawable.presence_offline);
        }
        defaultClearIcon.setBounds(0, 0, defaultClearIcon.getIntrinsicWidth(), defaultClearIcon.getIntrinsicHeight());

        setDefaultClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }


    protected void setDefaultClearIconVisible(boolean visible) {
        // Both setters test only whether the slot is occupied, not which icon is in it, so callers
        // hide one icon before showing the other. Showing first would find the slot full and leave
        // the old icon in place.
        boolean wasVisible = (getCompoundDrawables()[2] != null);

        if (visible != wasVisible) {
            Drawable x = (visible ? defaultClearIcon : null);
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        boolean wasVisible = (getCompoundDrawables()[2] != null);

        if (visible != wasVisible) {
            Drawable x = (visible ? clearIcon : null);
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean focused) {

        // The default icon is shown only while focused with text; otherwise the clear icon is shown.
        if (focused) {
            if (ViewUtils.isBlank(this)) {
                setDefaultClearIconVisible(false);
                setClearIconVisible(true);
            } else {
                setClearIconVisible(false);
                setDefaultClearIconVisible(true);
            }

        } else {
            setDefaultClearIconVisible(false);
            setClearIconVisible(true);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Drawable x = getCompoundDrawables()[2];

        if (x != null) {
            if (!ViewUtils.isBlank(this)) {
                // The tap zone runs from the right padding edge back by the icon width. Every
                // event in it is consumed, so the field's own touch handling does not run. The
                // text is cleared only on ACTION_UP, and through the watcher that swaps in
                // clearIcon and reports empty text.
                final boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - defaultClearIcon.getIntrinsicWidth());
                if (tappedX) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        setText("");
                    }
                    return true;
                }
            } else {
                final boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
                if (tappedX) {
                    // Only a MobileBANFragment listener is told when the icon is tapped; any other
                    // listener, or none, is skipped.
                    if (event.getAction() == MotionEvent.ACTION_UP && this.clearListener instanceof MobileBANFragment) {
                        ((MobileBANFragment) this.clearListener).showGuideOverlay();
                    }
                    return true;
                }
            }

            return false;
        }
        return false;
    }

    public interface TextListener {
        void onTextEntered(CharSequence s);
    }
    /**
     * Has no methods; it only types the object passed to setClearListener, which onTouch checks
     * against MobileBANFragment.
     */
    public interface ClearListener {

    }
}
