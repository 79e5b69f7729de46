/*
 * Vertical block of a title, content text, sub-content text and a button, configured from XML
 * attributes. The title, content and button are hidden whenever their text is empty, through
 * ViewUtils.setTextOrHide, both at construction and through the setters.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class TitleContentButtonView extends LinearLayout {

    private TextView titleView;
    private ClickableTextView contentView;
    private Button button;
    private ClickableTextView subContentView;

    public TitleContentButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.titleContentButtonStyle);

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_title_content_button, this, true);

        titleView = ButterKnife.findById(this, R.id.title);
        contentView = ButterKnife.findById(this, R.id.content);
        button = ButterKnife.findById(this, R.id.button);
        subContentView = ButterKnife.findById(this, R.id.sub_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleContentButtonView, R.attr.titleContentButtonStyle, 0);
        try {
            // Index 8 is the title text and index 6 its colour, which falls back to
            // section_common_color.
            ViewUtils.setTextOrHide(titleView, array.getString(8));
            titleView.setTextColor(array.getColor(6, getResources().getColor(R.color.section_common_color)));

            // A default of -1 marks an attribute that is absent, so any size from 0 upwards is
            // applied as raw pixels.
            float titleSize = array.getDimensionPixelSize(3, -1);
            if (titleSize >= 0)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            float subContentSize = array.getDimensionPixelSize(5, -1);
            if (subContentSize >= 0)
                subContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subContentSize);
            // Index 4 is the sub-content colour, which falls back to symetia_dark_blue. Index 1 is
            // the content text and index 0 the button label.
            subContentView.setTextColor(array.getColor(4, getResources().getColor(R.color.symetia_dark_blue)));
            setContentText(array.getString(1));
            ViewUtils.setTextOrHide(button, array.getString(0));
        } finally {
            array.recycle();
        }
    }

    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }


    public void setButtonText(int stringResId) {
        String string = getContext().getString(stringResId);
        ViewUtils.setTextOrHide(button, string);
    }

    public void setContentText(CharSequence text) {
        ViewUtils.setTextOrHide(contentView, text);
        // The dark colour is applied only when there is text, so an empty call hides the view and
        // keeps its previous colour.
        if(!TextUtils.isEmpty(text))
            contentView.setTextColor(getResources().getColor(R.color.text_dark));
    }

    public void setTitleText(CharSequence text) {
        ViewUtils.setTextOrHide(titleView, text);
    }

}
