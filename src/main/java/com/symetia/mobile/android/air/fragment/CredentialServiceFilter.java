/*
 * Builds the list of choices for a local default from a pair of credential and services responses.
 * Credentials that have an FBB accounting method and pass the exclusion test are added first, then
 * active services with no matching credential are appended. The result list therefore mixes
 * WifiCredential and WifiService objects, and it is returned paired with the services response.
 */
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
    final SurrogateUserAccount localAccount;

    CredentialServiceFilter(SettingsSetLocalDefaultFragment settingsSetLocalDefaultFragment, SurrogateUserAccount localAccount) {
        this.fragment = settingsSetLocalDefaultFragment;
        this.localAccount = localAccount;
    }

    @Override
    public Object call(Object responses) {
        androidx.core.util.Pair pair = (androidx.core.util.Pair) responses;
        List<Object> result = Collections.synchronizedList(new ArrayList());

        for (WifiCredential wifiCredential : ((WifiCredentialResponse) pair.first).getWifiCredentials()) {
            // A credential for which pickFbbAccountingMethod returns null is dropped entirely.
            AccountingMethod fbbMethod = WifiActivationUtils.pickFbbAccountingMethod(wifiCredential.getAccountingMethods());
            if (fbbMethod != null) {
                SurrogateUserAccount surrogateUserAccount = this.localAccount;
                boolean excluded = true;
                // A credential is kept only if its guest pass code is neither WOW nor Timed,
                // ignoring case, and its service identifier is null or differs from the local
                // account's service id; for example, a code of "wow" drops it.
                if (!"WOW".equalsIgnoreCase(fbbMethod.getGuestPassCode()) && !"Timed".equalsIgnoreCase(fbbMethod.getGuestPassCode()) && (fbbMethod.getServiceIdentifier() == null || !fbbMethod.getServiceIdentifier().equals(surrogateUserAccount.getServiceId()))) {
                    excluded = false;
                }
                if (!excluded) {
                    result.add(wifiCredential);
                }
            }
        }

        GetWifiServicesResponse servicesResponse = (GetWifiServicesResponse) pair.second;
        ArrayList<WifiService> activeServices = new ArrayList<>();
        // A null services response or a null inner list contributes no services, so the result
        // then holds only credentials.
        if (!(servicesResponse == null || servicesResponse.getWifiServices() == null)) {
            for (WifiServiceList wifiServiceList : servicesResponse.getWifiServices()) {
                if (!(wifiServiceList == null || wifiServiceList.getWifiServiceList() == null)) {
                    for (WifiService wifiService : wifiServiceList.getWifiServiceList()) {
                        // Keeps active services, except internet services that are not wifi compatible
                        WifiService.ServiceTypeValue internet = WifiService.ServiceTypeValue.INTERNET;
                        // For example, an INTERNET service that is not wifi compatible is skipped
                        // even when Active, while an Active service of another type is kept; the
                        // status test ignores case, so "ACTIVE" also passes.
                        if (internet.equals(wifiService.getServiceTypeValue())
                                && (!internet.equals(wifiService.getServiceTypeValue()) || !wifiService.isWifiCompatible())
                                && (!WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(wifiService.getServiceTypeValue()) || !wifiService.isWifiEnabled())
                                || !"Active".equalsIgnoreCase(wifiService.getStatus())) {
                            continue;
                        }
                        activeServices.add(wifiService);
                    }
                }
            }
        }
        for (WifiService wifiService : activeServices) {
            // Services of the WOW service type are never offered from this pass.
            if (!this.fragment.getString(R.string.wow_service_type).equals(wifiService.getServiceType())) {
                // The search runs over every credential in the response, including those the first
                // loop excluded.
                Iterator<WifiCredential> it = ((WifiCredentialResponse) pair.first).getWifiCredentials().iterator();
                boolean unmatched;
                while (true) {
                    if (!it.hasNext()) {
                        unmatched = true;
                        break;
                    }
                    AccountingMethod fbbMethod = WifiActivationUtils.pickFbbAccountingMethod(it.next().getAccountingMethods());
                    // A credential matches when its FBB method names the same service identifier,
                    // or when this is the local account's own service and the account is
                    // authorised to view usage; a matched service is left out.
                    if (fbbMethod != null && ((wifiService.getServiceIdentifier().equals(fbbMethod.getServiceIdentifier()) || (wifiService.getServiceIdentifier().equals(this.localAccount.getServiceId()) && this.localAccount.isAuthorisedToViewUsage2())))) {
                        unmatched = false;
                        break;
                    }
                }
                if (unmatched) {
                    result.add(wifiService);
                }
            }
        }
        // First is the services response as received (possibly null), and second is the mixed
        // list, with credentials ahead of services.
        return new androidx.core.util.Pair<>(pair.second, result);
    }
}
