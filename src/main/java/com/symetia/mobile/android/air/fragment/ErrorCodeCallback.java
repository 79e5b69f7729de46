/*
 * Routes the result of a Boolean service call back to a RegisterFreeWifiFragment. Success hands
 * the value to onEligibilityChecked. Failure opens the technical issues dialog through the
 * fragment's static showTechnicalIssuesDialog, passing the ErrorReport's error code when a report
 * exists and null when it does not.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReport;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class ErrorCodeCallback implements ServiceCallback<Boolean> {
    final RegisterFreeWifiFragment fragment;

    ErrorCodeCallback(RegisterFreeWifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure failure) {
        final ErrorReport errorReport = failure.getErrorReport();
        if (errorReport != null) {
            RegisterFreeWifiFragment.showTechnicalIssuesDialog(this.fragment, errorReport.getErrorCode());
        } else {
            RegisterFreeWifiFragment.showTechnicalIssuesDialog(this.fragment, null);
        }
    }

    @Override
    public void onSuccess(Boolean response) {
        Boolean data = response;
        // The Boolean is passed on unchanged, including a null response.
        fragment.onEligibilityChecked(data);
    }
}
