/*
 * Text view that shows two pieces of text in a row, each with its own colour and typeface style,
 * read from XML attributes. Each piece is wrapped in spans covering its whole length, and the
 * first piece is set before the second is appended. The fields are read only in the constructor,
 * so changing them afterwards has no effect.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;

public class TwoColouredTextView extends TextView {

    public TwoColouredTextView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.twoColouredTextViewStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoColouredTextView, R.attr.twoColouredTextViewStyle, 0);
        try {
            // Both colours fall back to text_dark and both styles fall back to Typeface.NORMAL.
            // The style values are later passed to StyleSpan, for example BOLD or ITALIC.
            firstColour = array.getColor(0, getResources().getColor(R.color.text_dark));
            secondColour = array.getColor(3, getResources().getColor(R.color.text_dark));
            firstStyle = array.getInt(2, Typeface.NORMAL);
            secondStyle = array.getInt(5, Typeface.NORMAL);
            firstText = array.getString(1);
            secondText = array.getString(4);
        } finally {
            array.recycle();
        }

        String first = firstText;
        String second = secondText;
        if (!TextUtils.isEmpty(first)) {
            setText(buildSpannable(first, firstColour, firstStyle));
        }
        // For example, "Total: " in a normal style followed by "$10" in bold gives a single line
        // with two spans. If the first text is empty, the second text replaces the view's text
        // instead of being appended. If both are empty, the text from the view's own attributes
        // remains.
        if (!TextUtils.isEmpty(second)) {
            Spannable spannable = buildSpannable(second, secondColour, secondStyle);
            if (TextUtils.isEmpty(first)) {
                setText(spannable);
            } else {
                append(spannable);
            }
        }
    }

    private Spannable buildSpannable(String text, int colour, int style) {
        SpannableString spannableString = new SpannableString(text);
        // Exclusive-exclusive spans cover exactly this piece and do not extend to text inserted at
        // either edge, so the two pieces keep separate styling.
        spannableString.setSpan(new ForegroundColorSpan(colour), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(style), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    int firstColour;
    int secondColour;
    String firstText;
    String secondText;
    int firstStyle;
    int secondStyle;
}
