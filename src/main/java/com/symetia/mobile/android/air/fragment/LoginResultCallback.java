/*
 * Service callback that hands a login outcome back to its LoginFragment. A failure goes to
 * handleLoginError together with the credentials that were tried. A success is cast to
 * SurrogateCacheDetails and passed to handleCredentialsDetails.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class LoginResultCallback implements ServiceCallback {

    final LoginFragment loginFragment;
    /**
     * Kept so that the error path can tell the fragment which account the failed attempt used.
     */
    final SurrogateUserAccount credentials;

    LoginResultCallback(final LoginFragment loginFragment,
                        final SurrogateUserAccount details) {
        this.loginFragment = loginFragment;
        this.credentials = details;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        loginFragment.handleLoginError(failure, credentials);
    }

    @Override
    public void onSuccess(final Object result) {
        // The service must deliver a SurrogateCacheDetails; any other result type throws
        // ClassCastException before the fragment is called.
        SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) result;
        loginFragment.handleCredentialsDetails(surrogateCacheDetails);
    }
}
