/*
 * Inflates a layout holding a web view and passes it to the base class's setup. It then reads the
 * second styled attribute and, when that is non-empty and the view is not in a layout editor,
 * shows the web view and loads HTML built from that value.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

/**
 * A view which shows a {@link WebView webView} with a disclaimer. The disclaimer
 * resource is referenced by the {@code android:entries} attribute.
 */
public class DisclaimerView extends BaseDisclaimerView {

	public DisclaimerView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.disclaimerViewStyle);

		LayoutInflater.from(context).inflate(R.layout.view_disclaimer, this, true);

		// The inherited field is assigned here, before setupWebView, loadHtml or any other base
		// method is called.
		webView = (WebView) ButterKnife.findById(this, R.id.disclaimer_web_view);
		setupWebView();

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DisclaimerView,
				R.attr.disclaimerViewStyle, 0);
		if (typedArray != null) {
			try {
				// length() counts the slots in the styleable, not the attributes actually set, and
				// the isInEditMode check keeps a layout preview from building and loading the
				// HTML.
				if (typedArray.length() > 0 && !isInEditMode()) {
					String entry = typedArray.getString(1);
					// An unset or empty value loads nothing and leaves the web view's visibility
					// as the layout gave it.
					if (!TextUtils.isEmpty(entry)) {
						ViewUtils.show(webView);

						loadHtml(buildHtml(getContext(), entry));
					}
				}
			} finally {
				typedArray.recycle();
			}
		}

	}

}
