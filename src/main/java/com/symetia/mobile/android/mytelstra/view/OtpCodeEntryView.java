/*
 * Builds a row of single-character numeric EditText boxes for entering a one-time code. It lays
 * them out side by side with fixed gaps and moves focus forward as digits are typed and backward
 * on delete. Box count, size, spacing and text size come from XML attributes; the defaults are six
 * boxes, each 38dp wide and 56dp high, with 8dp gaps and text size 30. When the last box changes
 * and the boxes together hold digitCount characters, the joined code is passed to the listener,
 * which is cast to SmsVerificationFragment. getCode, clearDigits and the layout methods assume
 * that child i is the i-th box, which holds because addDigitViews adds the boxes in order.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.SmsVerificationFragment;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class OtpCodeEntryView extends ViewGroup {

    /**
     * The first box; it gets focus and a soft-keyboard request when the view is created.
     */
    public static final int START_INDEX = 0;

    private int digitWidth;
    private int digitHeight;
    private int digitTextSize;
    private int digitSpacing;
    private int digitCount;

    private CodeEntryListener listener;

    public OtpCodeEntryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CodeEntryView, 0, 0);

        try {
            digitCount = a.getInt(4, 6);
            // Width, height and spacing attributes are read as plain dp integers and converted to
            // pixels once. Text size stays in dp and is applied with COMPLEX_UNIT_DIP on each box.
            digitWidth = (int) ViewUtils.dpToPx(context, a.getInt(3, 38));
            digitHeight = (int) ViewUtils.dpToPx(context, a.getInt(1, 56));
            digitSpacing = (int) ViewUtils.dpToPx(context, a.getInt(2, 8));
            digitTextSize = a.getInt(0, 30);

            addDigitViews();

            // Focus needs the child boxes to exist, so this call comes only after addDigitViews.
            focusDigit(START_INDEX);

            final EditText edittext = (EditText) getChildAt(START_INDEX);
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may not show
            // it.
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);

        } finally {
            a.recycle();
        }
    }

    private void addDigitViews() {
        for (int index = 0; index < digitCount; index++) {
            final EditText digit = new EditText(getContext());
            digit.setWidth(digitWidth);
            digit.setHeight(digitHeight);
            digit.setBackgroundResource(R.drawable.otp_digits_background);
            digit.setTextColor(getResources().getColor(R.color.text_dark));
            digit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, digitTextSize);
            digit.setGravity(Gravity.CENTER);
            digit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // With at most one character per box, further typing into a filled box is rejected;
            // new digits land in the next box because the watcher has already moved focus there.
            digit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)}); //Limit to 1 chars


            // Each box stores its position as its tag, and the key listener and text watcher read
            // it back to find neighbouring boxes.
            digit.setTag(index);
            digit.setCursorVisible(false);
            digit.addTextChangedListener(new DigitTextWatcher(digit));

            digit.setOnKeyListener(new OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Backspace on an empty box moves focus to the previous box and clears
                        // that box, so one press steps back and erases. On a filled box it only
                        // clears that box, and focus stays. Example: with boxes "1", "2" and ""
                        // and focus on the third, delete focuses the second box and empties it,
                        // leaving "1", "" and "".
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            //this is for backspace
                            final int index = (int) digit.getTag();

                            if (digit.getText().toString().length() == 0) {
                                if (index > 0) {
                                    focusDigit(index - 1);
                                    final View previousView = getChildAt(index - 1);
                                    if (previousView != null && previousView instanceof EditText) {
                                        final EditText previousDigit = (EditText) previousView;
                                        previousDigit.setText("");
                                    }

                                }
                            } else {
                                //if the text of the current digit is not empty, then clear it first.
                                final View previousView = getChildAt(index);
                                if (previousView != null && previousView instanceof EditText) {
                                    final EditText previousDigit = (EditText) previousView;
                                    previousDigit.setText("");
                                }
                            }
                            // Consuming backspace stops the EditText's own delete handling, so
                            // deletion happens only through the setText calls above; other keys
                            // return false and keep their default handling.
                            return true;
                        } else {
                            return false;
                        }
                    }

                    return false;
                }
            });

            addView(digit);
        }
    }

    private void focusDigit(int index) {
        final View focusedView = getChildAt(index);
        if (focusedView != null && focusedView instanceof EditText) {
            final EditText focusedDigit = (EditText) getChildAt(index);
            focusedDigit.requestFocus();
        }
    }

    public void clearDigits() {
        for (int index = 0; index < digitCount; index++) {
            final View focusedView = getChildAt(index);
            if (focusedView != null && focusedView instanceof EditText) {
                final EditText digit = (EditText) focusedView;
                digit.setText("");
            }
        }
    }

    private class DigitTextWatcher implements TextWatcher {
        private View digitView;

        DigitTextWatcher(View view) {
            digitView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            final int index = (int) digitView.getTag();
            // Typing into any box except the last moves focus to the next box. Clearing a box
            // produces empty text, so focus stays where it is.
            if (index < digitCount - 1) {
                if (text.length() > 0) {
                    focusDigit(index + 1);
                }
            } else if (index == digitCount - 1) {
                // Completion is checked only when the last box changes. Because each box holds at
                // most one character, a length equal to digitCount means every box is filled; for
                // example, "12345" plus "6" in the last box gives 6 of 6.
                if (getCode().length() == digitCount) {
                    if (listener != null) {  //otp callback completes, when the last otp string is typed in
                        ((SmsVerificationFragment) listener).onOtpTextChanged(getCode());
                    }
                }
            }
        }
    }

    public String getCode() {
        String code = "";

        for (int index = 0; index < digitCount; index++) {
            final EditText digit = (EditText) getChildAt(index);
            // Appending the Editable uses its text, so empty boxes add nothing and the result can
            // be shorter than digitCount.
            code += digit.getText();
        }

        return code;
    }

    public interface CodeEntryListener {
    }

    public void setListener(CodeEntryListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //Focus the first empty view
            for (int index = 0; index < getChildCount(); index++) {
                final EditText digit = (EditText) getChildAt(index);
                String text = digit.getText().toString();
                if (text.length() == 0) {
                    focusDigit(index);
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(digit, InputMethodManager.SHOW_IMPLICIT);
                    break;
                }
            }
            return true;
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < digitCount; i++) {
            View child = getChildAt(i);
            int startX = 0;
            // Box i starts i box widths plus i gaps after the left padding. For example, with 38dp
            // boxes and 8dp gaps, box 2 starts at 76 + 16 = 92dp.
            startX += i * digitWidth;
            if (i > 0) {
                startX += i * digitSpacing;
            }
            // Each box is placed at exactly digitWidth by digitHeight, whatever size onMeasure
            // gave it.
            child.layout(getPaddingLeft() + startX, getPaddingTop(), getPaddingLeft() + startX + digitWidth, getPaddingTop() + digitHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed from the attributes and ignores the parent's measure specs. Width is
        // digitCount boxes, one gap fewer than boxes, and horizontal padding; with the defaults
        // that is 6×38 + 5×8 = 268dp plus padding. Height is one box plus vertical padding.
        int thisWidth = digitWidth * digitCount + (digitCount - 1) * digitSpacing + getPaddingLeft() + getPaddingRight();
        int thisHeight = digitHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(thisWidth, thisHeight);

        // Each box gets an exact height spec equal to this view's full measured height, padding
        // included; onLayout then sets the final bounds.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.measure(thisWidth - (getPaddingLeft() + getPaddingRight()), childHeightSpec);
        }
    }


}
