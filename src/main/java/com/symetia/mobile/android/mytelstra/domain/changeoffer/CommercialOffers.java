/*
 * Pairs the current commercial offer with the list of available ones. With no @SerializedName,
 * Gson maps the fields by their Java names, so the JSON keys must be
 * availableCommercialOfferDetails and currentCommercialOfferDetails. Either field stays null when
 * its key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.changeoffer;

import java.io.Serializable;
import java.util.List;

public class CommercialOffers implements Serializable {
    private static final long serialVersionUID = 7675637305513223522L;
    protected List<CommercialOffer> availableCommercialOfferDetails;
    protected CommercialOffer currentCommercialOfferDetails;

    public List<CommercialOffer> getAvailableCommercialOfferDetails() {
        return availableCommercialOfferDetails;
    }

    public CommercialOffer getCurrentCommercialOfferDetails() {
        return currentCommercialOfferDetails;
    }

    public void setAvailableCommercialOfferDetails(List<CommercialOffer> availableCommercialOfferDetails) {
        this.availableCommercialOfferDetails = availableCommercialOfferDetails;
    }

    public void setCurrentCommercialOfferDetails(CommercialOffer currentCommercialOfferDetails) {
        this.currentCommercialOfferDetails = currentCommercialOfferDetails;
    }

}
