/*
 * Inflates a titled section layout into this LinearLayout and styles its header TextView from XML
 * attributes. Text, colour and an optional left icon are applied every time the view is
 * constructed. Text size and single-line mode change only when their attributes are present.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class SectionWithTitleView extends LinearLayout {

    private final TextView headerText;

    public SectionWithTitleView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.sectionWithTitleViewStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so header_text is found among its own children.
        inflater.inflate(R.layout.view_section_with_title, this, true);
        headerText = (TextView) ButterKnife.findById(this, R.id.header_text);
        // Indexes are positions in StyleableAttributes.attrsO.
        TypedArray viewArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.attrsO, R.attr.sectionWithTitleViewStyle, 0);
        try {
            headerText.setText(viewArray.getString(2));
            headerText.setTextColor(viewArray.getColor(1, getResources().getColor(R.color.text_dark)));
            Drawable icon = viewArray.getDrawable(0);
            if (icon != null) {
                headerText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            if (viewArray.hasValue(4)) {
                // A missing or non-positive size, such as 0, keeps the layout's own text size.
                float textSize = viewArray.getDimensionPixelSize(4, -1);
                if (textSize > 0) {
                    headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
            if (viewArray.hasValue(3)) {
                // Applied only when the attribute is given, so otherwise the layout's line setting
                // stays.
                headerText.setSingleLine(viewArray.getBoolean(3, false));
            }
        } finally {
            viewArray.recycle();
        }
    }
}
