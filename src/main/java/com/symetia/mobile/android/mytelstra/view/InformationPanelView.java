/*
 * Inflates a framed panel with a title, a clickable body and an icon, then fills them from styled
 * attributes. The title is shown or hidden through ViewUtils.setTextOrHide, and the body text is
 * always set. The icon, body colour, text size and typeface are applied only when their attributes
 * provide values, except the colour, which falls back to text_light.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

/**
 * Framed information panel view which can have a title area, an icon and body text.
 */

public class InformationPanelView extends RelativeLayout {


	TextView titleView;
	ClickableTextView bodyView;
	ImageView iconView;

	public InformationPanelView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.informationPanelViewStyle);

		LayoutInflater.from(context).inflate(R.layout.view_information_panel, this, true);

		titleView = (TextView) ButterKnife.findById(this, R.id.information_panel_title);
		bodyView = (ClickableTextView) ButterKnife.findById(this, R.id.information_panel_text);
		iconView = (ImageView) ButterKnife.findById(this, R.id.information_panel_icon);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InformationPanelView,
				R.attr.informationPanelViewStyle, 0);
		try {
			CharSequence titleText = typedArray.getText(4);
			ViewUtils.setTextOrHide(titleView, titleText);

			CharSequence bodyText = typedArray.getText(5);
			// The body text is set even when the attribute is absent, which leaves the body empty.
			bodyView.setText(bodyText);

			Drawable iconDrawable = typedArray.getDrawable(0);
			// Without an icon attribute, the icon keeps the image set in the layout.
			if (iconDrawable != null) {
				iconView.setImageDrawable(iconDrawable);
			}

			bodyView.setTextColor(typedArray.getColor(1,
					getResources().getColor(R.color.text_light)));

			// -1 marks the size as unset. Any value from 0 up is applied in raw pixels, so it is
			// not scaled again.
			float textSize = typedArray.getDimensionPixelSize(3, -1);
			if (textSize >= 0) {
				bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}

			String typeface = typedArray.getString(2);
			// The value is treated as a font family name; when it is empty, the body keeps its
			// layout typeface.
			if (!TextUtils.isEmpty(typeface)) {
				bodyView.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
			}
		} finally {
			typedArray.recycle();
		}
	}

}
