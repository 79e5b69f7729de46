package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.AccountingMethod;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiServiceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

class CredentialServiceFilter implements Func1 {
    final SettingsSetLocalDefaultFragment fragment;
    final SurrogateUserAccount localManager;

    CredentialServiceFilter(SettingsSetLocalDefaultFragment settingsSetLocalDefaultFragment, SurrogateUserAccount manager) {
        this.fragment = settingsSetLocalDefaultFragment;
        this.localManager = manager;
    }

    @Override
    public Object call(Object obj) {
        // The input's a field must hold a WifiCredentialResponse and its b field a
        // GetWifiServicesResponse, which is the order CredentialResponsePairer builds them in.
        androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
        // Holds WifiCredential and WifiService entries together, so callers must check each
        // element's type, as WifiSelectionClickListener does.
        List<Object> result = Collections.synchronizedList(new ArrayList());

        for (WifiCredential wifiCredential : ((WifiCredentialResponse) pair.first).getWifiCredentials()) {
            // Credentials with no FBB accounting method are skipped outright.
            AccountingMethod pickFbbAccountingMethod = WifiActivationUtils.pickFbbAccountingMethod(wifiCredential.getAccountingMethods());
            if (pickFbbAccountingMethod != null) {
                SurrogateUserAccount surrogateUserAccount = this.localManager;
                boolean excluded = true;
                // A credential is kept only when its guest pass code is neither "WOW" nor "Timed"
                // (case-insensitive) and its service identifier is null or differs from the local
                // account's service id.
                if (!"WOW".equalsIgnoreCase(pickFbbAccountingMethod.getGuestPassCode()) && !"Timed".equalsIgnoreCase(pickFbbAccountingMethod.getGuestPassCode()) && (pickFbbAccountingMethod.getServiceIdentifier() == null || !pickFbbAccountingMethod.getServiceIdentifier().equals(surrogateUserAccount.getServiceId()))) {
                    excluded = false;
                }
                if (!excluded) {
                    result.add(wifiCredential);
                }
            }
        }

        GetWifiServicesResponse getWifiServicesResponse = (GetWifiServicesResponse) pair.second;
        ArrayList<WifiService> arrayList = new ArrayList<>();
        if (!(getWifiServicesResponse == null || getWifiServicesResponse.getWifiServices() == null)) {
            for (WifiServiceList wifiServiceList : getWifiServicesResponse.getWifiServices()) {
                if (!(wifiServiceList == null || wifiServiceList.getWifiServiceList() == null)) {
                    for (WifiService wifiService : wifiServiceList.getWifiServiceList()) {
                        // Keeps active services, except internet services that are not wifi compatible
                        WifiService.ServiceTypeValue internet = WifiService.ServiceTypeValue.INTERNET;
                        // Only "Active" services pass. INTERNET services also need to be wifi
                        // compatible.
                        if (internet.equals(wifiService.getServiceTypeValue())
                                && (!internet.equals(wifiService.getServiceTypeValue()) || !wifiService.isWifiCompatible())
                                && (!WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(wifiService.getServiceTypeValue()) || !wifiService.isWifiEnabled())
                                || !"Active".equalsIgnoreCase(wifiService.getStatus())) {
                            continue;
                        }
                        arrayList.add(wifiService);
                    }
                }
            }
        }
        for (WifiService wifiService2 : arrayList) {
            // Services of the WOW type never enter the result.
            if (!this.fragment.getString(R.string.wow_service_type).equals(wifiService2.getServiceType())) {
                // This checks against every credential in the response, including ones dropped by
                // the first loop.
                Iterator<WifiCredential> it = ((WifiCredentialResponse) pair.first).getWifiCredentials().iterator();
                boolean unmatched;
                while (true) {
                    if (!it.hasNext()) {
                        unmatched = true;
                        break;
                    }
                    AccountingMethod pickFbbAccountingMethod2 = WifiActivationUtils.pickFbbAccountingMethod(it.next().getAccountingMethods());
                    // A service counts as covered when a credential's FBB method has the same
                    // identifier. It also counts when it is the local account's own service and
                    // that account may view usage.
                    if (pickFbbAccountingMethod2 != null && ((wifiService2.getServiceIdentifier().equals(pickFbbAccountingMethod2.getServiceIdentifier()) || (wifiService2.getServiceIdentifier().equals(this.localManager.getServiceId()) && this.localManager.isAuthorisedToViewUsage2())))) {
                        unmatched = false;
                        break;
                    }
                }
                // Only services with no covering credential are added, so each account shows up
                // once in the list.
                if (unmatched) {
                    result.add(wifiService2);
                }
            }
        }
        // The order is reversed on output: the services response goes first and the mixed list
        // second. WifiSelectionClickListener reads field a as the services response.
        return new androidx.core.util.Pair<>(pair.second, result);
    }
}
