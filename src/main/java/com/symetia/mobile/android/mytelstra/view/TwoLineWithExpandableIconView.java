/*
 * Row with a primary text line, an optional secondary line and an expand/collapse indicator,
 * configured from XML attributes. The primary colour attribute is shared by the primary text and
 * the indicator's line, so the two match.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class TwoLineWithExpandableIconView extends TransitionRelativeLayout {

    TextView primaryText;
    TextView secondaryText;
    ExpandCollapseIndicator indicator;
    public TwoLineWithExpandableIconView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.twoLineWithExpandableIconViewStyle);

        LayoutInflater.from(context).inflate(R.layout.view_two_line_with_expandable_icon, this, true);

        primaryText = ButterKnife.findById(this, R.id.primary);
        secondaryText = ButterKnife.findById(this, R.id.secondary);
        TextView primaryTextBadge = ButterKnife.findById(this, R.id.primary_text_badge);
        indicator = ButterKnife.findById(this, R.id.indicator);
        ImageView rightImage = ButterKnife.findById(this, R.id.rightImage);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoLineWithExpandableIconView, R.attr.twoLineWithExpandableIconViewStyle, 0);
        try {
            String string = array.getString(0);
            // The primary text is set even when it is null and is never hidden, while the
            // secondary line is hidden when empty.
            primaryText.setText(string);
            String secString= array.getString(3);
            ViewUtils.setTextOrHide(secondaryText, secString);
            // A default of -1 means the size attribute is absent, so the view keeps the layout's
            // text size.
            float size = array.getDimensionPixelSize(1, -1);
            if (size >= 0)
                primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int color = array.getColor(2, getResources().getColor(R.color.text_dark));
            primaryText.setTextColor(color);
            indicator.setIndicatorLineColour(color);
        } finally {
            array.recycle();
        }
    }

    @Override
    public final void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            primaryText.setTextColor(getResources().getColor(R.color.text_dark));

        } else {
            primaryText.setTextColor(getResources().getColor(R.color.text_dark));

        }
    }
}
