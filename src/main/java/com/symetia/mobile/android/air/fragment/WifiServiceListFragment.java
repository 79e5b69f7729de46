/*
 * Lists the customer's active internet services and turns the one picked into wifi credentials.
 * onCreate reads the services response from the arguments, and initViews binds the views and
 * attaches an adapter that reports picks to onServiceSelected. Mobile services go through
 * WifiCredentialService with WifiServiceListCallback. Internet and credential-type services go
 * through requestWifiCredentials, which resolves surrogate details and logs in with saved
 * credentials. The busy flag blocks further picks while a request runs.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.adapter.WifiServiceAdapter;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.view.WifiServiceItem;
import com.symetia.mobile.android.mytelstra.common.activities.RxActionBarActivity;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialCreateRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

import java.util.List;

/**
 * Displays the list of services that a customer has and that are candidates for wifi.
 */
public class WifiServiceListFragment extends LoginBaseFragment implements
        BackPressListener, WifiServiceAdapter.WifiServiceClickListener  {

    @InjectView(R.id.select_service_list)
    protected RecyclerView wifiServiceListView;

    @InjectView(R.id.select_service_info_text)
    protected TextView selectServiceInfoView;

    /**
     * Filled in onCreate with the active internet services from the response and shared with the
     * adapter built in initViews, so onCreate must run first.
     */
    private List<WifiService> wifiServices;
    /**
     * Set before each credential request and cleared in onResume and showValidateMsisdnError;
     * while it is true, onServiceSelected ignores picks.
     */
    boolean busy = false;

    @Override
    public void onCmsLoaded(CmsAttributeReader reader) throws CmsKeyNotAvailableException{
        ViewUtils.setTextOrHide(selectServiceInfoView,
                getCmsString("IWIFI_TA_MOBILITY_SELECT_SERVICE_LIST_SUB_HEADING", R.string.select_service_info_text));

    }

    @Override
    public int getTitleResId() {
        return R.string.select_service_pagename;
    }

    @Override
    protected String getTrackingName() {
        return "Wifi Service List";
    }

    @Override
    protected void initViews(final LayoutInflater inflater, final ViewGroup container) {
        ButterKnife.inject(this, inflater.inflate(R.layout.fragment_wifi_service_list, container, true));
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getMobilityPrefix(), CmsConstants.SymetiaAir.getGenericPrefix(),
                CmsConstants.SymetiaAir.getNoPrefix());
        wifiServiceListView.setAdapter(new WifiServiceAdapter(wifiServices, this));
    }

    @Override
    protected void showValidateMsisdnError() {
        // Clearing busy before the error is shown lets the user pick a service again after a
        // failure.
        busy = false;
        super.showValidateMsisdnError();
    }

    @Override
    public boolean consumeBackPress() {
        // Back is always consumed: instead of leaving, it asks the user to confirm a logout using
        // CMS texts.
        NavigationUtils.showLogoutDialog(this,
                getCmsString("IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE", R.string.back_button_ta_logout_alert_title),
                getCmsString("IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC", R.string.back_button_ta_logout_alert_desc),
                getString(R.string.confirm));
        return true;
    }

    public void requestWifiCredentials(final SurrogateUserAccount account, String wifiUsername) {
        // Set here as well because INTERNET and credential-type picks call this method directly.
        busy = true;
        final InternetCredentialCreateRequest request = new InternetCredentialCreateRequest(
                getApp(), null, account, wifiUsername);
        FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(request.execute()), new ServiceCallback() {
            @Override
            public void onError(ServiceFailure errorResponse) {
                // Failures reuse showValidateMsisdnError, which also clears busy.
                showValidateMsisdnError();
            }

            @Override
            public void onSuccess(Object responseBody) {
                WifiCredentialResponse response = (WifiCredentialResponse)responseBody;
                // The credential response fills in the account's surrogate details before login
                // runs with the saved credentials, and the success alert text is then stored as
                // the dismissable hint in PreferenceStore.
                WifiActivationUtils.resolveSurrogateDetails(response, account, getApp());
                loginWithSavedCredentials();
                String alertMessage =
                        getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT",
                                R.string.fbb_successful_alert_hint);
                PreferenceStore.getInstance(getContext()).setDismissableHintMessage(alertMessage);
            }
        });
    }

    public void onServiceSelected(WifiServiceItem wifiServiceItem) {
        if (!busy) {
            WifiService.ServiceTypeValue serviceTypeValue = wifiServiceItem.getService().getServiceTypeValue();
            // The override account is read once and passed to whichever request runs.
            final SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).getOverrideAccount();
            // Each type uses a different identifier: mobile services send the item identifier as
            // MSISDN, INTERNET sends it as the wifi username, and credential services send the
            // service's own wifi username; any other type does nothing.
            if (WifiService.ServiceTypeValue.MOBILE_POSTPAID.equals(serviceTypeValue) ||
                    WifiService.ServiceTypeValue.MOBILE_PREPAID.equals(serviceTypeValue)) {
                //mobile services request their wifi credentials by msisdn
                final String msisdn = wifiServiceItem.getIdentifier();
                busy = true;
                final WifiCredentialService wifiCredentialService =
                        new WifiCredentialService(getApp(), null, account, msisdn);
                FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(wifiCredentialService.execute()),
                        new WifiServiceListCallback(this, account));

            } else if (WifiService.ServiceTypeValue.INTERNET.equals(serviceTypeValue)) {
                requestWifiCredentials(account, wifiServiceItem.getIdentifier());

            } else if (WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(serviceTypeValue)) {
                requestWifiCredentials(account, wifiServiceItem.getService().getWifiUsername());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing _wifi_services entry end in IllegalStateException, so the
        // screen needs the services response to be created.
        GetWifiServicesResponse response = (getArguments() == null) ? null :
                (GetWifiServicesResponse)getArguments().getSerializable("_wifi_services");
        if (response == null) {
            throw  new IllegalStateException("No wifiServices found");
        }
        wifiServices = WifiActivationUtils.getActiveInternetServices(response);
        AnalyticsTracker.trackChannel("login", "wifi_service_list", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        showContent();
        // Reset on every resume, so picks are accepted again after returning to the screen.
        busy = false;
        ((RxActionBarActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        final SurrogateUserAccount user = UserAccountManager.getInstance(getApp()).getOverrideAccount();
        // With no override account the app is sent back to the splash screen.
        if (user == null) {
            NavigationUtils.restartToSplash(getActivity());
        }
        autoLoginIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((RxActionBarActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
