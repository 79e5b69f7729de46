/*
 * Wraps the offers list that Gson parses from the "offers" key and exposes its first entry as the
 * one available offer.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.analytics.KeyProvider;

public class DeviceUpgradeOfferResponse implements Serializable {

    private static final long serialVersionUID = 4825656431257032366L;
    @SerializedName("offers")
    private List<DeviceUpgradeOffer> offers = null;

    public List<DeviceUpgradeOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<DeviceUpgradeOffer> offers) {
        this.offers = offers;
    }

    /**
     * Only the first offer is used and any later ones are ignored; null comes back when
     * KeyProvider reports the list empty.
     */
    public DeviceUpgradeOffer getAvailableOffer() {
        if (!KeyProvider.isCollectionEmpty(offers)) {
            return offers.get(0);
        } else {
            return null;
        }
    }


}
