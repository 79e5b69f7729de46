/*
 * Holds a list of offerings with their legal descriptions and builds the list the caller shows:
 * only offerings that pass isNonSharedDataDataPack, ordered by data amount.
 */
package com.symetia.mobile.android.mytelstra.domain.productoffering;

import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductOfferings {
    /**
     * Orders in ascending MB from getDataAmountValueInMB, so "500MB" comes before "2GB" (2048); it
     * parses both descriptions on every comparison and throws if either cannot be parsed.
     */
    public static final Comparator<ProductOffering> BY_DATA_AMOUNT = new Comparator<ProductOffering>() {
        @Override
        public int compare(ProductOffering o1, ProductOffering o2) {
            return o1.getDataAmountValueInMB().compareTo(o2.getDataAmountValueInMB());
        }
    };

    private List<LegalDescription> legalDescriptions;

    private List<ProductOffering> offerings;

    public List<ProductOffering> getFilteredProductOfferings() {
        // Null offerings yield an empty list instead of an exception.
        if (this.offerings == null) {
            return new ArrayList<>();
        }

        // Always a new list, so sorting it, or later changes by callers, leave the stored
        // offerings untouched.
        final ArrayList<ProductOffering> result = getNonSharedDataDataPacks();
        Collections.sort(result, BY_DATA_AMOUNT);
        return result;
    }

    public List<LegalDescription> getLegalDescriptions() {
        return legalDescriptions;
    }

    public void setOfferings(List<ProductOffering> offerings) {
        this.offerings = offerings;
    }

    public List<ProductOffering> getOfferings() {
        return offerings;
    }

    public void setLegalDescriptions(final List<LegalDescription> legalDescriptions) {
        this.legalDescriptions = legalDescriptions;
    }

    private ArrayList<ProductOffering> getNonSharedDataDataPacks() {
        final ArrayList<ProductOffering> result = new ArrayList<>();
        for (final ProductOffering offering : this.offerings) {
            if (offering.isNonSharedDataDataPack()) {
                result.add(offering);
            }
        }
        return result;
    }
}
