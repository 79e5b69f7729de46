/*
 * Shows a full-screen dialog that lists the user's WiFi credentials and services beneath a header
 * for the stored account's service. onCreate sets the frameless style, starts loading CMS
 * attributes into cmsReader and tracks the screen. onCreateView binds the views and wires the
 * toolbar back button to dismiss. onActivityCreated sizes the window, fills the header from the
 * stored account, and chains a credential request into a services request through ObservableMapper
 * and CredentialServiceFilter. The result of that chain goes to ServicesLoadCallback behind a
 * progress indicator. ServiceAdapter renders each row as either a WifiCredential or a WifiService,
 * followed by a trailing separator row.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.AccountingMethod;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiServicesRequest;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lib.util.OutageMessageFinder;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsSetLocalDefaultFragment extends BaseProgressFragment {

    public static final int DEFAULT_CODE = 0;
    @InjectView(R.id.default_service)
    ServiceTitleView defaultService;
    @InjectView(R.id.services_list)
    ListView servicesList;
    @InjectView(R.id.error_layout)
    LinearLayout errorLayout;

    @InjectView(R.id.error_text)
    TextView noServicesError;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected String getScreenName() { return "fragment_set_local_default"; }

    /**
     * Posts the base dismiss to the UI thread, so calling dismiss from a thread other than the UI
     * thread still touches the dialog only on that thread.
     */
    @Override
    public void dismiss() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SettingsSetLocalDefaultFragment.super.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Together with STYLE_NO_FRAME from onCreate, these three calls make the dialog a
        // transparent, full-screen window that fades in and out.
        getDialog().getWindow().setWindowAnimations(R.style.DialogWindowFadeInOut);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The header shows the stored account's service id, formatted as a local phone number.
        SurrogateUserAccount surrogateUser = UserAccountManager.getInstance(getApp())
                .loadAccount();

        defaultService.setSubHeadingSubType(StringUtils.toLocalPhoneNumber(surrogateUser.getServiceId()));


        // The cached credential type is looked up by name. FBB and WOW get the internet heading
        // and icon, and any other result gets the mobile ones. A null result also falls to mobile,
        // because FBB.equals(null) is false.
        CredentialType credentialType = OutageMessageFinder.findEnum(CredentialType.class, surrogateUser
                .getCacheDetails().getCredentialType());

        if ((CredentialType.FBB.equals(credentialType))||(CredentialType.WOW.equals(credentialType))) {
            defaultService.setHeading(getString(R.string.big_pond_title));
            defaultService.setIconResource(R.drawable.ic_internet_icon);
        } else{
            defaultService.setHeading(getString(R.string.mobile));
            defaultService.setIconResource(R.drawable.ic_mobile_icon);
        }

        SymetiaAirApp app = getApp();

        OmnitureData omnitureData = new OmnitureData("main", "page_settings");

        // The services request is only built here; the chain below hands it to ObservableMapper.
        // The account is loaded again for this request.
        Observable<GetWifiServicesResponse> servicesObservable = new WifiServicesRequest(Objects.requireNonNull(app),
                omnitureData, UserAccountManager.getInstance(app).loadAccount()).execute()
                .observeOn(AndroidSchedulers.mainThread());

        // The credential response is observed on the main thread and combined with the services
        // observable through ObservableMapper. CredentialServiceFilter then maps the combined
        // result to a Pair for the stored account.
        Observable<androidx.core.util.Pair> observable = new WifiCredentialRequest(app,
                omnitureData, surrogateUser).execute()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ObservableMapper(this, servicesObservable))
                .map(new CredentialServiceFilter(this, surrogateUser));

        // withProgress shows a progress indicator around the chain. ServicesLoadCallback receives
        // the Pair together with the app, the account and the same omnitureData.
        FragmentRxUtils.subscribeDetached(withProgress(observable), new ServicesLoadCallback(this, app, surrogateUser,
                omnitureData));

    }

    /**
     * Shows a generic error alert with only an OK button, added to the child fragment manager
     * under the tag "error_dialog".
     */
    static void showErrorDialog(SettingsSetLocalDefaultFragment fragment) {
        // Create an instance of the dialog fragment and show it
        AlertDialogFragment.newInstance(fragment.
                        getString(R.string.myaccount_login_something_went_wrong), fragment.getString(R.string.
                        myaccount_login_general_login_error), fragment.getString(R.string.ok), null)
                .show(fragment.getChildFragmentManager(), "error_dialog");
    }
    /**
     * Only a hosting activity that implements OnEventListener is told that the service id changed;
     * any other activity receives nothing.
     */
    static void notifyServiceChanged(SettingsSetLocalDefaultFragment fragment) {
        if (fragment.getActivity() instanceof OnEventListener) {
            ((OnEventListener) fragment.getActivity())
                    .onEvent(OnEventListener.Event.EVENT_SERVICEID_CHANGED, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppThemeBase);

        final SymetiaAirApp app = getApp();
        // Loads CMS attributes filtered by the local-default prefix. Success stores the reader in
        // cmsReader, and failure sets it to null so that no earlier reader stays in use.
        FragmentRxUtils.subscribeDetached(
                new CmsAttributeReader(app).withFilter(CmsConstants.SymetiaAir
                .getLocalDefaultPrefix()).loadAsObservable(),
                new ServiceCallback<CmsAttributeReader>() {
                    @Override
                    public void onSuccess(CmsAttributeReader from) {
                        cmsReader = from;
                    }

                    @Override
                    public void onError(ServiceFailure error) {
                        cmsReader = null;
                    }
        });
        AnalyticsTracker.trackState("set_local_default", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_local_default, container, false);
        ButterKnife.inject(this, view);
        // The toolbar's back arrow closes the dialog through the UI-thread dismiss above.
        toolbar.setTitle(toolbar.getContext().getText(R.string.main_title));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.abc_ic_ab_back_material));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return view;
    }

    /**
     * Items are typed as Serializable because one list mixes WifiCredential and WifiService
     * objects. Any other type, or a null item, produces a row with nothing filled in.
     */
    public static class ServiceAdapter
            extends ArrayAdapter<Serializable> {
        private Context context;
        private List<Serializable> services;

        public ServiceAdapter(Context context, int resource, List<Serializable> objects) {
            super(context, resource, objects);
            this.context = context;
            this.services = objects;
        }

        @Override
        public int getCount() {
            // One extra row holds the end separator. For example, three services give a count of
            // 4, and position 3 is the separator.
            return services.size() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused, so each call inflates a new row view.
            LayoutInflater inflater = LayoutInflater.from(getContext());

            if (position == services.size()) {
                // The separator row is made unclickable so selecting it does nothing.
                View view = inflater.inflate(R.layout.view_end_separator, null);
                view.setClickable(false);
                return view;
            } else {
                View view = inflater.inflate(R.layout.view_wifi_service_listitem, null);
                Serializable item = getItem(position);
                if (item != null) {
                    ServiceTitleView serviceTitleView = ButterKnife.findById(view, R.id.service_view);
                    if (item instanceof WifiCredential) {
                        WifiCredential credential = (WifiCredential) item;
                        // The FBB accounting method is picked from the credential's methods, and
                        // the credential type is derived from that method's guest pass code and
                        // technology type.
                        AccountingMethod accountingMethod = WifiActivationUtils
                                .pickFbbAccountingMethod(credential.getAccountingMethods());
                        CredentialType credentialType = WifiActivationUtils.credentialTypeOf(accountingMethod
                                .getGuestPassCode(), accountingMethod.getTechnologyType());

                        // This technology-type heading is replaced in both branches below, so only
                        // the subheading set next remains from these two lines.
                        serviceTitleView.setHeading(accountingMethod.getTechnologyType());
                        serviceTitleView.setSubHeading(StringUtils
                                .toLocalPhoneNumber(accountingMethod.getServiceIdentifier()));

                        if ((CredentialType.FBB.equals(credentialType))||CredentialType.WOW.equals(credentialType)) {
                            serviceTitleView.setHeading(context.getString(R.string.big_pond_title));
                            serviceTitleView.setIconResource(R.drawable.ic_internet_icon);
                        } else{
                            serviceTitleView.setHeading(context.getString(R.string.mobile));
                            serviceTitleView.setIconResource(R.drawable.ic_mobile_icon);
                        }
                    } else if (item instanceof WifiService) {
                        WifiService wifiService = (WifiService) item;
                        serviceTitleView.setHeading(wifiService.getServiceType());
                        serviceTitleView.setSubHeading(StringUtils.toLocalPhoneNumber(wifiService
                                .getServiceIdentifier()));

                        // The service type is compared without case to "Internet" and to the WOW
                        // service type string. A match gets the internet heading and icon, and any
                        // other type gets the mobile ones, replacing the heading set above.
                        if (wifiService.getServiceType().equalsIgnoreCase("Internet")||(wifiService.getServiceType().equalsIgnoreCase(context
                                .getString(R.string.wow_service_type))))
                        {
                            serviceTitleView.setHeading(context.getString(R.string.big_pond_title));
                            serviceTitleView.setIconResource(R.drawable.ic_internet_icon);
                        } else{
                            serviceTitleView.setHeading(context.getString(R.string.mobile));
                            serviceTitleView.setIconResource(R.drawable.ic_mobile_icon);
                        }
                    }
                }
                return view;
            }
        }
    }

}
