/*
 * Wraps the ProductOffers JSON object and exposes its legal descriptions and data pack offers
 * through the inner list wrapper, which getDomain also returns for DomainWrapper callers. Offers
 * are handed out sorted by DataPackProductOffer.SORT_BY_PRICE_COMPARATOR.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

import java.util.Collections;
import java.util.List;

public class ProductOffersWrapper implements DomainWrapper<ProductOffersWrapper.ProductOffersListWrapper> {

	@SerializedName("ProductOffers")
	private ProductOffersListWrapper productOffers;

	public List<LegalDescription> getLegalDescriptions() {
		return productOffers.getLegalDescriptions();
	}

	public List<DataPackProductOffer> getProductOffers() {
		return productOffers.getOffers();
	}

	@Override
	public ProductOffersListWrapper getDomain() {
		return productOffers;
	}

	public static class ProductOffersListWrapper {

		@SerializedName("legalDescriptions")
		private List<LegalDescription> legalDescriptions;
		@SerializedName("offers")
		private List<DataPackProductOffer> offers;

		private boolean hasSorted = false;

		public List<LegalDescription> getLegalDescriptions() {
			return legalDescriptions;
		}

		public List<DataPackProductOffer> getOffers() {
			// Sorts the list in place the first time it has two or more entries, then sets
			// hasSorted so later calls skip the sort. A null list or a list with one entry is
			// returned as it is.
			if (offers != null && offers.size() > 1) {
				if (!hasSorted) {
					Collections.sort(offers, DataPackProductOffer.SORT_BY_PRICE_COMPARATOR);
					hasSorted = true;
				}
			}
			return offers;
		}
	}
}
