/*
 * Row with primary and secondary text lines and a separate value text, configured from XML
 * attributes. The primary and secondary lines are always set and stay visible, while the value is
 * hidden when empty. The colour attribute applies only to the value text.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class TwoLineWithValueView extends TransitionRelativeLayout {

    TextView valueText;
    TextView primaryText;
    TextView secondaryText;

    public TwoLineWithValueView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.twoLineWithValueViewStyle);

        LayoutInflater.from(context).inflate(R.layout.view_two_line_with_value, this, true);

        valueText = ButterKnife.findById(this, R.id.value);
        primaryText = ButterKnife.findById(this, R.id.primary);
        secondaryText = ButterKnife.findById(this, R.id.secondary);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoLineWithValueView, R.attr.twoLineWithValueViewStyle, 0);
        try {
            String primary = array.getString(0);
            primaryText.setText(primary);

            String secondary = array.getString(2);
            secondaryText.setText(secondary);

            String value = array.getString(4);
            // An empty or missing value hides the value view, and the colour and size below still
            // apply to it.
            ViewUtils.setTextOrHide(valueText, value);

            int colour = array.getColor(5,
                    getResources().getColor(R.color.text_dark));
            valueText.setTextColor(colour);

            // A default of -1 marks an absent size. The value and primary sizes are applied from 0
            // upwards, while the secondary size needs to be above 0, so a size of 0 leaves the
            // secondary line at its layout size.
            float size = array.getDimensionPixelSize(6, -1);
            if (size >= 0)
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            float primarySize = array.getDimensionPixelSize(1, -1);
            if (primarySize >= 0)
                primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, primarySize);

            float secondarySize = array.getDimensionPixelSize(3, -1);
            if (secondarySize > 0)
                secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondarySize);
        } finally {
            array.recycle();
        }
    }
}
