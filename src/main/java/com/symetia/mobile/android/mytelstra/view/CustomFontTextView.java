/*
 * Text view whose typeface is loaded from an app asset, using the path given in the first styled
 * attribute; the default style comes from the customFontTextView theme attribute.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.symetia.mobile.android.air.R;

/** A basic text view which uses a different font setting. */

public class CustomFontTextView extends AppCompatTextView {

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.customFontTextView);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, R.attr.customFontTextView, 0);
		try {
			String font = typedArray.getString(0);
			// The attribute value is used as a path inside the app's assets, and a new typeface is
			// created for each view constructed.
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
			setTypeface(typeface);

		} finally {
			// Recycling in finally returns the typed array even when loading the font throws.
			typedArray.recycle();
		}
	}

}
