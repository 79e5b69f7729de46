/*
 * On create, casts the hosting application to ServiceContext and exposes it to subclasses through
 * services. On view teardown, keeps a retained dialog from being dismissed.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment that requires the hosting application to implement ServiceContext and
 * unsubscribes its subscriptions when it is destroyed.
 */
public abstract class RxBaseFragment extends LifecycleFragment {
	/**
	 * Null until onCreate; onCreate throws rather than leave it null when the application is not a
	 * ServiceContext.
	 */
	protected ServiceContext services;

	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Override public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		// Cast the hosting application to a ServiceContext
		Application application = getActivity().getApplication();
		if (application instanceof ServiceContext) {
			services = (ServiceContext) application;
		} else {
			throw new RuntimeException("Hosting application must implement IApplication");
		}

		ServiceLocator.getClient().getAppSettings();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		subscriptions.unsubscribe();
	}

	@Override
	public void onDestroyView() {
		Dialog dialog = getDialog();

		// Without clearing the dismiss message, tearing down the view of a retained dialog
		// fragment on rotation would dismiss the dialog.
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
		}

		super.onDestroyView();
	}
}
