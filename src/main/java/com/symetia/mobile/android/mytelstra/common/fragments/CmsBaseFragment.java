/*
 * Base for fragments whose content sits in a frame inside a progress wrapper that switches between
 * loading, error and content views. onCreateView inflates the shared layout and then hands the
 * frame to initViews for the subclass's own views. loadCmsContent fetches the filtered attributes
 * asynchronously, stores the reader, calls the onCmsLoaded hook and shows content, and failures go
 * to the generic error. The getCms and setCms helpers read from cmsReader with resource fallbacks,
 * so they see CMS values only once a reader is assigned.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReport;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.view.ProgressWrapperView;
import app.analytics.helper.FragmentRxUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;

public abstract class CmsBaseFragment extends CredentialBaseFragment {

	/**
	 * Set in onCreateView and nulled in onDestroy; every show method dereferences it, so those
	 * methods can only run between those two points.
	 */
	private ProgressWrapperView progressWrapper;
	protected FrameLayout fragmentFrame;
	/**
	 * Null until loadCmsContent succeeds or a subclass assigns its own reader.
	 */
	protected CmsAttributeReader cmsReader = null;

	protected CmsBaseFragment() {

	}

	protected void initViews(LayoutInflater inflater, ViewGroup container) {

	}

	protected String getCmsText(String key) {
		String cmsValue = CmsAttributeReader.getCmsValue(cmsReader, key, null);
		return cmsValue;
	}

	public String getCmsString(String key, int defaultResourceId) {
		// Casts serviceProvider to Application, so the provider must be the application object or
		// this throws ClassCastException.
		String cmsValue = CmsAttributeReader.getCmsValue((Application) serviceProvider, cmsReader, key, defaultResourceId);
		return cmsValue;
	}

	protected String getCmsContent(String key, int defaultResId, Map<String, String> tokenMap){
		return CmsAttributeReader.getCmsContent(cmsReader, serviceProvider, key, defaultResId, tokenMap);

	}

	protected String getCmsValueWithFlag(String key, int defaultResourceId, boolean excludesHTMLTags) {
		return CmsAttributeReader.getCmsValue((Application) serviceProvider, cmsReader, key, defaultResourceId, excludesHTMLTags);
	}

	/**
	 * Returns null for anything other than a ServiceFailure, and for any exception while
	 * extracting the body; the body is cast to String and parsed as JSON into the given type.
	 */
	public <T> T parseErrorBody( Throwable throwable, Class<T> returnObject ) {
		ServiceFailure serviceError = null;
		if (throwable instanceof ServiceFailure) {
			serviceError = (ServiceFailure) throwable;
		} else {
			return null;
		}
		try {
			Object body = serviceError.getBodyAs(returnObject);
			Gson gson = new Gson();
			return gson.fromJson((String) body, returnObject);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Parses the JSON held in the error report's message; returns null when the throwable is not a
	 * ServiceFailure, when it has no report, or when parsing fails.
	 */
	public <T> T parseErrorReport( Throwable throwable, Class<T> returnObject ) {
		if( throwable instanceof ServiceFailure ) {
			ServiceFailure serviceError = (ServiceFailure) throwable;
			ErrorReport errorReport = serviceError.getErrorReport();
			if( errorReport != null ) {
				try {
					Gson gson  = new Gson();
					return gson.fromJson(errorReport.getErrorMessage(), returnObject);
				} catch( Exception e ) {
					return null;
				}
			}
		}
		return null;
	}

	public boolean isContentShowing() {

		return progressWrapper.getDisplayedChild() == 2;
	}

	/**
	 * With errorOnFailure false a failure shows nothing, so a call with (true, false) leaves the
	 * loading view up after an error.
	 */
	public void loadCmsContent(final boolean showLoading, final boolean errorOnFailure, String
			... keys) {

		if (showLoading) {
			progressWrapper.showLoading(getString(R.string.general_loading));
		}

		// Cast to final so we can use in the callback
		final CmsBaseFragment fragment = this;

		FragmentRxUtils.subscribeInFragment(this, new CmsAttributeReader(serviceProvider).withFilter(keys).loadAsObservable(), new ServiceCallback<CmsAttributeReader>() {

			// Results that arrive after the fragment is no longer active are dropped, so no view
			// is touched after teardown.
			@Override
			public void onSuccess( final CmsAttributeReader cmsAttributeReader ) {

				//  Make sure we are still active
				if( !FragmentRxUtils.isFragmentActive(fragment))
					return;

				// The reader is stored before onCmsLoaded runs, so the hook and any helpers it
				// calls read the new values. If the hook throws, content is not shown.
				try {
					// Assign the CMS attribute reader to the fragment
					CmsBaseFragment.this.cmsReader = cmsAttributeReader;

					// Notify the caller that CMS attributes  are loaded
					CmsBaseFragment.this.onCmsLoaded(cmsAttributeReader);

					if (showLoading)
						showContent();

				} catch (CmsKeyNotAvailableException e) {
					if (errorOnFailure)
						showGenericError(errorOnFailure);
				}
			}

			@Override
			public void onError( ServiceFailure error ) {

				//  Make sure we are still active
				if( !FragmentRxUtils.isFragmentActive(fragment))
					return;

				showGenericError(errorOnFailure);

			}
		});

	}

	/**
	 * Does nothing when false; the error is shown with no button text and no listener.
	 */
	public void showGenericError( boolean errorOnFailure ) {
		if (errorOnFailure)
			showError(getString(R.string.generic_technical_issues_title), getString(R.string.generic_technical_issues_message), null, null);
	}

	public void onCmsLoaded( CmsAttributeReader cmsAttributeReader ) throws CmsKeyNotAvailableException {

	}

	protected void setCmsText( TextView view, String cmsKey ) {
		CmsAttributeReader.setCmsContent((Application)serviceProvider, cmsReader, view, cmsKey, 0);
	}

	protected void setCmsContentWithDefault(TextView view, String cmsKey, int defaultStringId) {
		CmsAttributeReader.setCmsContent((Application)serviceProvider, cmsReader, view, cmsKey, defaultStringId);
	}

	public void showContent() {
		progressWrapper.showContent();
	}

	public void showError( String title, String text, String buttonText, View.OnClickListener buttonClickListener ) {
		// A subclass that implements the refresh listener has it attached to the error view, so a
		// pull to refresh can retry from the error state.
		if (this instanceof SwipeRefreshLayout.OnRefreshListener) {
			SwipeRefreshLayout.OnRefreshListener refreshListener = (SwipeRefreshLayout.OnRefreshListener) this;
			progressWrapper.setRefreshListener(refreshListener);
		}
		ProgressWrapperView.ErrorAction action = new ProgressWrapperView.ErrorAction(buttonText, buttonClickListener);
		progressWrapper.showErrorWithActions(title, text, action);
	}

	public void showLoading( int loadingMsgRes ) {
		String loadingMessage = progressWrapper.getResources().getString(loadingMsgRes);
		progressWrapper.showLoading(loadingMessage);
	}

	/**
	 * Hides the loading frame and shows the content; the argument is ignored.
	 */
	public void hideLoading( String s ) {
		progressWrapper.showContent();
	}

	/**
	 * The layout is inflated without attaching, because the fragment manager attaches the returned
	 * view. The frame and wrapper are looked up before initViews so subclasses can use
	 * fragmentFrame there.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_base_fragment_layout, container, false);
		fragmentFrame = ButterKnife.findById(root, R.id.fragment_frame);
		progressWrapper = ButterKnife.findById(root, R.id.progress_bar_fragment);

		initViews(inflater, fragmentFrame);
		return root;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		fragmentFrame = null;
		progressWrapper = null;
	}
}
