/*
 * Handles the result of loading services for SettingsSetLocalDefaultFragment by writing directly
 * into that fragment's views. A failure and an empty list both hide the list and show the shared
 * error layout, each with its own CMS text. A non-empty list gets an adapter and a click listener.
 * The listener receives this callback, the list and the whole pair, so the account, app and
 * analytics data held here stay reachable from it.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.List;

import androidx.core.util.Pair;
import app.analytics.KeyProvider;

class ServicesLoadCallback implements ServiceCallback<Pair> {

    final SettingsSetLocalDefaultFragment fragment;


    final SurrogateUserAccount account;

    final OmnitureData omnitureData;

    final SymetiaAirApp app;

    ServicesLoadCallback(SettingsSetLocalDefaultFragment settingsSetLocalDefaultFragment, SymetiaAirApp app, SurrogateUserAccount surrogateUserAccount, OmnitureData data) {
        this.fragment = settingsSetLocalDefaultFragment;
        this.app = app;
        this.account = surrogateUserAccount;
        this.omnitureData = data;
    }


    @Override
    public void onError(ServiceFailure serviceFailure) {
        String message = "OnError:" + serviceFailure;
        // The list is hidden before the error layout is shown, so only one of the two is visible.
        ViewUtils.hide(fragment.servicesList);
        String cmsValue = CmsAttributeReader.getCmsValue(fragment.getApp(), fragment.cmsReader,
                "IWIFI_TA_MOBILITY_LOCALDEFAULT_RETRIEVESERVICES_FAILED_DESC", R.string.set_local_default_service_error);
        fragment.noServicesError.setText(cmsValue);
        ViewUtils.show(fragment.errorLayout);
    }

    @Override
    public void onSuccess(Pair pair) {
        // Only pair.second is read here, as a raw list. pair.first travels on unchanged inside the
        // pair given to the click listener.
        List services = (List) pair.second;
        // When KeyProvider reports the list empty, the no-services text is shown in the same error
        // layout that onError uses.
        if (KeyProvider.isCollectionEmpty(services)) {
            ViewUtils.hide(fragment.servicesList);
            String cmsValue = CmsAttributeReader.getCmsValue(fragment.getApp(), fragment.cmsReader,
                    "IWIFI_TA_MOBILITY_LOCALDEFAULT_NOSERVICES_DESC", R.string.no_services_error);
            fragment.noServicesError.setText(cmsValue);
            ViewUtils.show(fragment.errorLayout);
        } else {
            // Rows use view_wifi_service_listitem through the fragment's own ServiceAdapter.
            fragment.servicesList.setAdapter(new SettingsSetLocalDefaultFragment.ServiceAdapter(fragment.getContext(), R.layout.view_wifi_service_listitem, services));
            fragment.servicesList.setOnItemClickListener(new WifiSelectionClickListener(this, services, pair));
        }
    }
}
