/*
 * Abstract base for a full-screen status screen built on LoginBaseFragment. It declares the view
 * fields that the generated injector fills from the layout and leaves both click reactions, footer
 * exit and action button, to subclasses. symetiaApp and statusCode are protected state that
 * subclasses own, since nothing here sets them. Every subclass reports the same tracking name
 * unless it overrides it.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;

public abstract class FullScreenStatusBaseFragment extends LoginBaseFragment {

	/**
	 * The fields are package-private, not private, so the generated injector in this package can
	 * assign and clear them directly.
	 */
	@InjectView(R.id.title) RelativeLayout titleBar;
	@InjectView(R.id.service_title_view) ServiceTitleView serviceTitleView;
	@InjectView(R.id.action_button) Button actionButton;
	@InjectView(R.id.status_footer) TextView footerText;
	@InjectView(R.id.terms_and_conditions) ClickableTextView termsAndConditions;
	@InjectView(R.id.content) TextView content;
	@InjectView(R.id.status_bar) LinearLayout statusBar;
	@InjectView(R.id.call_time_text) TextView callTime;
	@InjectView(R.id.status_progress_bar) ProgressBar statusProgressBar;
	@InjectView(R.id.status_separator) View statusSeparator;
	protected SymetiaAirApp symetiaApp;
	
	protected int statusCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * The annotation sits on an abstract method, so the injector's listener calls whichever
	 * subclass override is in place through normal virtual dispatch.
	 */
	@OnClick(R.id.status_footer)
	public abstract void handleExitButtonClicked();

	@OnClick(R.id.action_button)
	public abstract void onActionButtonClicked();

	/**
	 * Shared tracking name for all full-screen status screens that do not override this method.
	 */
	@Override
	protected String getTrackingName() {
		return "full_screen_status";
	}
	
}
