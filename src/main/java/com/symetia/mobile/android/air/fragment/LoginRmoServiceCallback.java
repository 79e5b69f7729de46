/*
 * Handles a request that yields an RmoServiceHolder during login for one surrogate account. On
 * success it starts FBB activation in ACTIVATE_AND_LOGIN state with the holder's service and
 * market offer and the account given at construction. On failure it hands the failure to the
 * fragment's handleServiceFailure.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.FBBActivationState;
import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class LoginRmoServiceCallback implements ServiceCallback {
    final LoginFragment fragment;
    final SurrogateUserAccount account;

    LoginRmoServiceCallback(LoginFragment fragment, SurrogateUserAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        RmoServiceHolder holder = (RmoServiceHolder) result;
        // The holder supplies both the service and, through getMarketOffer, the air market offer,
        // so the market offer has to be present.
        WifiActivationUtils.startFbbActivation(this.fragment.getActivity(), holder.getService(), holder.getMarketOffer().getSymetiaAirMarketOffer(), this.account, FBBActivationState.ACTIVATE_AND_LOGIN);
    }

    @Override
    public void onError(ServiceFailure failure) {
        // The account is passed along so the failure handling can use the same one.
        this.fragment.handleServiceFailure(failure, this.account);
    }
}
