/*
 * Shows a one-line primary label beside a value field, both ClickableTextView children of an
 * inflated layout, styled from XML attributes with the oneLineWithValueViewStyle default. Text can
 * later be replaced through the two setters. A MaxWidthPreDrawListener is registered on the
 * value's tree observer so it runs before each draw.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class OneLineWithValueView extends TransitionRelativeLayout {

    protected ClickableTextView value;
    protected ClickableTextView primary;

    public OneLineWithValueView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.oneLineWithValueViewStyle);
        LayoutInflater.from(context).inflate(R.layout.view_one_line_with_value, this, true);

        value = (ClickableTextView) ButterKnife.findById(this, R.id.value);
        primary = (ClickableTextView) ButterKnife.findById(this, R.id.primary);

        // Passing the same default style attribute as the superclass lets a theme style fill in
        // any attribute the XML leaves out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OneLineWithValueView, R.attr.oneLineWithValueViewStyle, 0);
        try {
            String primaryText = a.getString(1);
            primary.setHtmlText(primaryText);

            String valueText = a.getString(5);
            ViewUtils.setTextOrHide(value, valueText);

            int valueTextColour = a.getColor(6, getResources().getColor(R.color.text_light));
            value.setTextColor(valueTextColour);

            int linkTextColour = a.getColor(4, getResources().getColor(R.color.symetia_light_blue));
            value.setLinkColour(linkTextColour);

            // -1 marks an unset size: values of zero or more are applied as raw pixels, otherwise
            // the layout's own size is kept. For example, a 14sp attribute on a screen with a
            // scale of 2 is returned as 28 pixels, and COMPLEX_UNIT_PX keeps it at 28 instead of
            // scaling it a second time.
            float valueTextSize = a.getDimensionPixelSize(7, -1);
            if (valueTextSize >= 0) {
                value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            }
            float primaryTextSize = a.getDimensionPixelSize(2, -1);
            if (primaryTextSize >= 0) {
                primary.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
            }

        } finally {
            a.recycle();
        }

        value.getViewTreeObserver().addOnPreDrawListener(new MaxWidthPreDrawListener(this));
    }

    public void setPrimaryText(CharSequence text) {
        primary.setHtmlText(text);
    }

    public void setValue(CharSequence text, View.OnClickListener linkClickListener) {
        // Null or empty text leaves the old text in place, but the visibility line below hides the
        // view, so the stale text is never shown.
        if (!TextUtils.isEmpty(text)) {
            if (value instanceof ClickableTextView) {
                value.setHtmlTextWithListener(text, linkClickListener);
            } else {
                value.setText(text);
            }
        }
        // Visibility is set on every call, so a view hidden by empty text reappears on the next
        // non-empty value.
        value.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
