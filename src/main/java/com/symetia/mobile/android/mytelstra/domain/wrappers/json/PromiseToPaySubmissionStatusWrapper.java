/*
 * Holds the status object read from the "PromiseToPaySubmissionStatus" key. It is set by Gson or
 * the setter and read back only through getDomain, which returns null if neither has supplied it.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.PromiseToPaySubmissionStatus;

public class PromiseToPaySubmissionStatusWrapper implements DomainWrapper<PromiseToPaySubmissionStatus> {

    public void setPromiseToPaySubmissionStatus(PromiseToPaySubmissionStatus promiseToPaySubmissionStatus) {
        this.promiseToPaySubmissionStatus = promiseToPaySubmissionStatus;
    }

    @SerializedName("PromiseToPaySubmissionStatus")
    private PromiseToPaySubmissionStatus promiseToPaySubmissionStatus;

    @Override
    public PromiseToPaySubmissionStatus getDomain(){
        return promiseToPaySubmissionStatus;
    }
}
