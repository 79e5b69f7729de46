/*
 * Turns a tap on a row of the local-default list into a confirmation dialog. The tapped item is a
 * WifiCredential or a WifiService, as in the mixed list that CredentialServiceFilter builds, and
 * its type decides which confirm listener acts on the user's choice. The fragment, app, account
 * and analytics data are read from the parent ServicesLoadCallback at click time. The first
 * element of responsePair must be the services response.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.io.Serializable;
import java.util.List;

class WifiSelectionClickListener implements AdapterView.OnItemClickListener {
    /**
     * The rows shown to the user, indexed by adapter position.
     */
    final List items;
    final ServicesLoadCallback parent;
    final androidx.core.util.Pair responsePair;

    WifiSelectionClickListener(ServicesLoadCallback servicesLoadCallback, List list, androidx.core.util.Pair pair) {
        this.parent = servicesLoadCallback;
        this.items = list;
        this.responsePair = pair;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A position at or beyond the list size does nothing, so a click past the last item never
        // reaches get.
        if (position < this.items.size()) {
            // Items must be Serializable; an item that is neither a credential nor a service falls
            // through both branches and shows no dialog.
            Serializable item = (Serializable) this.items.get(position);
            SettingsSetLocalDefaultFragment fragment = this.parent.fragment;
            SymetiaAirApp app = this.parent.app;
            SurrogateUserAccount account = this.parent.account;
            OmnitureData omnitureData = this.parent.omnitureData;
            GetWifiServicesResponse servicesResponse = (GetWifiServicesResponse) this.responsePair.first;
            if (item instanceof WifiCredential) {
                WifiCredential credential = (WifiCredential) item;
                // The title and message are read through the fragment's CMS reader by key, with
                // the bundled strings as the fallback.
                String title = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                        "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_TITLE", R.string.change_local_default);
                String message = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                        "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_DESC", R.string.change_local_default_desc);
                // Confirming hands the credential to ConfirmCredentialDefaultListener, while
                // cancelling only dismisses the dialog.
                new AlertDialog.Builder(fragment.getContext()).setTitle(title).setMessage(message)
                        .setPositiveButton(fragment.getString(R.string.confirm), new ConfirmCredentialDefaultListener(fragment, credential, account, app))
                        .setNegativeButton(fragment.getString(R.string.cancel), new DismissDialogClickListener(fragment)).create().show();
            } else if (item instanceof WifiService) {
                WifiService service = (WifiService) item;
                // A wifi-enabled service whose type equals the WOW service type string or the
                // string form of INTERNET takes the direct confirm path; the same INTERNET service
                // with wifi disabled falls to the else branch instead.
                if (service.isWifiEnabled() && (fragment.getString(R.string.wow_service_type).equals(service.getServiceType())
                        || WifiService.ServiceTypeValue.INTERNET.toString().equals(service.getServiceType()))) {
                    String title = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                            "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE", R.string.change_local_default);
                    String message = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                            "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC", R.string.change_local_default_desc);
                    new AlertDialog.Builder(fragment.getContext()).setTitle(title).setMessage(message)
                            .setPositiveButton(fragment.getString(R.string.confirm), new ConfirmServiceDefaultListener(fragment, app, account, omnitureData, service))
                            .setNegativeButton(fragment.getString(R.string.cancel), new DismissDialogClickListener(fragment)).create().show();
                } else {
                    // This branch uses the same NOTEXISTING CMS texts as the one above and differs
                    // only in its listeners; this confirm listener also receives the services
                    // response.
                    String title = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                            "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE", R.string.change_local_default);
                    String message = CmsAttributeReader.getCmsValue(app, fragment.cmsReader,
                            "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC", R.string.change_local_default_desc);
                    new AlertDialog.Builder(fragment.getContext()).setTitle(title).setMessage(message)
                            .setPositiveButton(fragment.getString(R.string.confirm), new SettingsSetLocalDefaultConfirmListener(fragment, service, app, account, omnitureData, servicesResponse))
                            .setNegativeButton(fragment.getString(R.string.cancel), new SettingsSetLocalDefaultDismissListener(fragment)).create().show();
                }
            }
        }
    }
}
