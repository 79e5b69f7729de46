/*
 * Groups market offers under one name and description together with a list of country strings, as
 * read by Gson from the keys in each @SerializedName; with only getters, its values come from
 * deserialization.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarketOfferGroup implements Serializable {

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("groupDescription")
    private String groupDescription;

    @SerializedName("countries")
    private List<String> countries;

    @SerializedName("marketOffers")
    private List<MarketOffer> marketOffers;

    public List<String> getCountries() {
        return countries;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public List<MarketOffer> getMarketOffers() {
        return marketOffers;
    }

    public String getOfferName() {
        return offerName;
    }
}
