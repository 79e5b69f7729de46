/*
 * Unwraps the JSON envelope whose "CommercialOffers" key holds the offers, and exposes that inner
 * object through DomainWrapper.getDomain.
 */
package com.symetia.mobile.android.mytelstra.domain.changeoffer;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

public class CommercialOffersWrapper implements DomainWrapper<CommercialOffers> {
    @SerializedName("CommercialOffers")
    protected CommercialOffers commercialOffers;

    public CommercialOffers getCommercialOffers() {
        return commercialOffers;
    }

    public void setCommercialOffers(CommercialOffers commercialOffers) {
        this.commercialOffers = commercialOffers;
    }

    /**
     * Returns the same object as getCommercialOffers, or null when the key was missing.
     */
    @Override
    public CommercialOffers getDomain() {

        return commercialOffers;
    }

}
