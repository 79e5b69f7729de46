/*
 * Holds the market offers read from the "MarketOffer" JSON key and gives filtered views of them,
 * using each offer's own flag methods. List getters build a new list of the matching offers in
 * input order, or an empty list when there are no offers. Single getters return the first match or
 * null. getDomain returns the wrapper itself, so code that uses the DomainWrapper interface still
 * reaches these filters.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMarketOffersWrapper implements DomainWrapper<GetMarketOffersWrapper>, Serializable {

	/**
	 * Fixed version for Java serialization of this wrapper.
	 */
	private static final long serialVersionUID = 8195841991491773025L;

	@SerializedName("MarketOffer")
	List<MarketOffer> marketOffers;

	public List<MarketOffer> getAppleMusicMarketOffers() {
		List<MarketOffer> list = new ArrayList<MarketOffer>();
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isAppleMusic()) {
					list.add(marketOffer);
				}
			}
		}
		return list;
	}

	/**
	 * Returns only the first block-charging offer; getBlockChargingMarketOffers below returns all
	 * of them.
	 */
	public MarketOffer getBlockChargingMarketOffer() {
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isBlockCharging())
					return marketOffer;
			}
		}
		return null;
	}

	/**
	 * The only list getter here declared to return ArrayList rather than List.
	 */
	public ArrayList<MarketOffer> getBlockChargingMarketOffers() {
		ArrayList<MarketOffer> list = new ArrayList<MarketOffer>();
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isBlockCharging())
					list.add(marketOffer);
			}
		}
		return list;
	}

	public MarketOffer getBroadbandTopUpMarketOffer() {
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isBroadbandTopUp())
					return marketOffer;
			}
		}
		return null;
	}

	public List<MarketOffer> getDataPackMarketOffers() {
		List<MarketOffer> list = new ArrayList<MarketOffer>();
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isDataPack()) {
					list.add(marketOffer);
				}
			}
		}
		return list;
	}

	public MarketOffer getIRMarketOffer() {
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isInternationalRoaming())
					return marketOffer;
			}
		}
		return null;
	}

	/**
	 * Returns the stored list itself, which may be null, unlike the filtered getters.
	 */
	public List<MarketOffer> getMarketOffers() {
		return marketOffers;
	}

	public List<MarketOffer> getMediaProductMarketOffers() {
		List<MarketOffer> list = new ArrayList<MarketOffer>();
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isMediaProduct()) {
					list.add(marketOffer);
				}
			}
		}
		return list;
	}

    public List<MarketOffer> getPeaceofMindMarketOffers() {
        List<MarketOffer> list = new ArrayList<MarketOffer>();
        if (marketOffers != null) {
            for (MarketOffer marketOffer : marketOffers) {
                if (marketOffer.isPomOffer()) {
                    list.add(marketOffer);
                }
            }
        }
        return list;
    }

	public MarketOffer getTSafeMarketOffer() {
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isTSafe())
					return marketOffer;
			}
		}
		return null;
	}

	public MarketOffer getSymetiaAirMarketOffer() {
		if (marketOffers != null) {
			for (MarketOffer marketOffer : marketOffers) {
				if (marketOffer.isSymetiaAir())
					return marketOffer;
			}
		}
		return null;
	}

	public void setMarketOffers(List<MarketOffer> marketOffers) {
		this.marketOffers = marketOffers;
	}

	/**
	 * Returns this same wrapper, not a separate domain object.
	 */
	@Override
	public GetMarketOffersWrapper getDomain() {
		return this;
	}

}
