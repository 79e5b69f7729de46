package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

/** A view which shows copyright year and Licence text as specified in the layout file {@link R.layout#view_licence_info licence_info}.  */
public class LicenceView extends LinearLayout {

	public LicenceView(Context context, AttributeSet attr) {
		super(context, attr, 0);

		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.view_licence_info, this, true);

		// These views are looked up but not used further; the text comes from the
		// view_licence_info layout.
		TextView copyrightInfo = (TextView) ButterKnife.findById(this, R.id.copyright_info);
		ClickableTextView licenceInfoView = (ClickableTextView) ButterKnife.findById(this, R.id.licence_info);
	}
}
