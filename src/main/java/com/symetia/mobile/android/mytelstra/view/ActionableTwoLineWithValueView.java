/*
 * Builds a row from a layout holding a primary line, an optional secondary line and an optional
 * value, set up from styled XML attributes at construction. The constructor inflates the layout
 * into this view and looks up the three text views. It then applies colours, texts and the primary
 * text size from the attribute array before recycling it. The primary colour read there is kept so
 * setClickable can restore it after the row has been made non-clickable.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class ActionableTwoLineWithValueView extends TransitionRelativeLayout {

    int primaryColor;
    TextView primaryView;
    int secondaryColor;
    ClickableTextView secondaryView;
    boolean secondaryTextOnly;
    TextView valueView;

    public ActionableTwoLineWithValueView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.actionableTwoLineWithValueViewStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_actionable_two_line_with_value, this, true);

        valueView = (TextView) ButterKnife.findById(this, R.id.value);
        primaryView = (TextView) ButterKnife.findById(this, R.id.primary);
        secondaryView = (ClickableTextView) ButterKnife.findById(this, R.id.secondary);

        // The default style attribute is passed as well, so values from the theme's style apply
        // when the XML omits them.
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.ActionableTwoLineWithValueView, R.attr.actionableTwoLineWithValueViewStyle, 0);
        try {
            // The numeric indexes must match the order of
            // R.styleable.ActionableTwoLineWithValueView; if that order changes, each read
            // here picks up the wrong attribute.
            primaryColor = attributes.getColor(1,
                    ContextCompat.getColor(context, R.color.text_dark));
            primaryView.setTextColor(primaryColor);

            secondaryColor = attributes.getColor(5,
                    ContextCompat.getColor(context, R.color.text_light));
            secondaryView.setTextColor(secondaryColor);

            secondaryTextOnly =
                    attributes.getBoolean(4, false);

            String primaryText =
                    attributes.getString(0);
            primaryView.setText(primaryText);

            String secondaryText =
                    attributes.getString(3);
            // With secondaryTextOnly set, the text goes through setTextOrHide, which on a
            // ClickableTextView calls setHtmlText. Otherwise plain setText is used, and the view
            // is shown or hidden depending on whether the text is empty.
            if(secondaryTextOnly){
                ViewUtils.setTextOrHide(secondaryView, secondaryText);
            } else{
                if (!TextUtils.isEmpty(secondaryText)) {
                    secondaryView.setText(secondaryText);
                    ViewUtils.show(secondaryView);
                } else {
                    ViewUtils.hide(secondaryView);
                }
            }


                    String text = attributes.getString(6);
            ViewUtils.setTextOrHide(valueView, text);

            // The default of -1 fails the check below, so the layout's own text size stays unless
            // the attribute gives a size of zero or more.
            float primaryTextSize =
                    attributes.getDimensionPixelSize(2, -1);
            if (primaryTextSize >= 0) {
                primaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
            }
        } finally {
            // Recycling in finally returns the array even if one of the reads above throws.
            attributes.recycle();
        }
    }

	public ClickableTextView getSecondaryView() {
		return secondaryView;
	}

    /**
     * @param text The text for the primary view.
     * @see android.widget.TextView#setText(CharSequence)
     */
    public void setPrimaryText(CharSequence text) {
        primaryView.setText(text);
    }

    @Override
    public final void setClickable(boolean clickable) {
        super.setClickable(clickable);

        // A non-clickable row always uses text_dark; a clickable one gets back the colour read
        // from the attributes.
        if (clickable) {
            primaryView.setTextColor(primaryColor);
        } else {
            primaryView.setTextColor(getResources().getColor(R.color.text_dark));
        }
    }
}
