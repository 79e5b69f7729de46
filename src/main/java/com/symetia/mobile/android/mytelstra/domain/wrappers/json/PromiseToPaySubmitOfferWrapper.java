/*
 * Holds the PromiseToPayOffer under the "PromiseToPayOffer" key. getPromiseToPayOffer and
 * getDomain return the same field, which is null until set.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.PromiseToPayOffer;

public class PromiseToPaySubmitOfferWrapper implements DomainWrapper<PromiseToPayOffer> {

    @SerializedName("PromiseToPayOffer")
    private PromiseToPayOffer promiseToPayOffer;

    public PromiseToPayOffer getPromiseToPayOffer() {
        return promiseToPayOffer;
    }

    public void setPromiseToPayOffer(PromiseToPayOffer promiseToPayOffer) {
        this.promiseToPayOffer = promiseToPayOffer;
    }

    @Override
    public PromiseToPayOffer getDomain() {
        return promiseToPayOffer;
    }
}
