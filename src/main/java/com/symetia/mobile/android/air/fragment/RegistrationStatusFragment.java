/*
 * Registration screen that runs Wi-Fi activation for a new account. onCreate reads the MSISDN,
 * username and password from the arguments and restarts at the splash screen if the arguments are
 * missing or any value is blank. Otherwise it builds the credentials and subscribes
 * MobileActivationCallback to a chain: the login cookies are fetched, CookieToObservableFunc then
 * switches to createRegistrationObservable, which calls WifiCredentialService and maps the
 * response to SurrogateCacheDetails. onResume triggers an automatic login when one is needed.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import rx.Observable;
import rx.functions.Func1;
import app.analytics.helper.FragmentRxUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

public class RegistrationStatusFragment extends LoginBaseFragment {


	private String msisdn;
	private String username;
	private String password;
	/**
	 * Built in onCreate and read by createRegistrationObservable along with msisdn. That
	 * observable is only created from the cookie chain, which starts after both values are set.
	 */
	private SurrogateUserAccount credentials;

	@Override
	protected void initViews(final LayoutInflater inflater, final ViewGroup container) {
		applyTitle();
	}

	@Override
	public int getTitleResId() {
		return R.string.symetia_air_title;
	}

	/** Create observable for registration activation call. */
	public Observable<SurrogateCacheDetails> createRegistrationObservable() {

		// Uses the same "register"/"ftl_mobilenumber" tracking tags as the cookie fetch in
		// onCreate, so both calls report under one page.
		return new WifiCredentialService(getApp(),
				new OmnitureData("register", "ftl_mobilenumber"),
				credentials, msisdn)
				.execute().flatMap(
						new Func1<WifiCredentialResponse, Observable<SurrogateCacheDetails>>() {
							@Override
							public Observable<SurrogateCacheDetails> call(WifiCredentialResponse wifiCredentialResponse) {
								// resolveSurrogateDetails runs when the credential response
								// arrives, and its result is wrapped so flatMap emits one
								// SurrogateCacheDetails per response.
								return Observable.just(
										WifiActivationUtils.resolveSurrogateDetails(wifiCredentialResponse,credentials,getApp()));
							}
						});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returning straight after the restart leaves every field null and subscribes nothing, so
		// later code must not assume the fields are set.
		if (getArguments() == null) {
			NavigationUtils.restartToSplash(getActivity());
			return;
		}

		// The values are read as Serializable and cast to String; a value of any other type throws
		// ClassCastException.
		msisdn = (String) getArguments().getSerializable("_msisdn");
		username = (String) getArguments().getSerializable("_useraccount");
		password = (String) getArguments().getSerializable("_password");

		// All three values are required, and an empty or blank one is treated the same as a
		// missing one.
		if (StringUtils.isBlank(msisdn) || StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
			NavigationUtils.restartToSplash(getActivity());
			return;
		}
		// Register and activate the service
		credentials = new SurrogateUserAccount(username, password);
		// The subscription is made through FragmentRxUtils.subscribeInFragment with this fragment,
		// and MobileActivationCallback receives the outcome of the whole chain, whether the cookie
		// step or the activation step fails.
		FragmentRxUtils.subscribeInFragment(this, WifiActivationUtils.fetchLoginCookies(
				getApp(), new OmnitureData("register", "ftl_mobilenumber"), credentials)
				.flatMap(new CookieToObservableFunc(this)).asObservable(), new MobileActivationCallback(this));
	}



	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first one, so a return to this screen can also
		// trigger the automatic login.
		autoLoginIfNeeded();
	}

	@Override
	protected String getTrackingName() {
		return "registration_status_fragment";
	}

}
