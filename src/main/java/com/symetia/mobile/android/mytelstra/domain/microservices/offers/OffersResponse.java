/*
 * Holds a Gson-mapped offers response: a list of Offer plus a Characteristics block. Its query
 * helpers filter or search that list. Each helper first checks the list with
 * KeyProvider.isCollectionEmpty and, when nothing is there, falls back to an empty new list, false
 * or null. The in-plan pick helpers read characteristics only after hasValidCharacteristics
 * confirms that both characteristics and its in-plan picks exist, and return 0 otherwise. Most
 * single-offer lookups return the first match, but getStreamSaverOffer keeps the last.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.analytics.KeyProvider;

/**
 * OffersResponse holds the offers and their characteristics
 */
public class OffersResponse implements Serializable {

    /**
     * Fixed so that serialized instances stay readable by this class; changing it makes Java
     * deserialization of earlier serialized objects fail.
     */
    private static final long serialVersionUID = -6204015098647331354L;

    /**
     * Left null by Gson when the JSON has no "offers" key, which is why every helper guards the
     * list before iterating.
     */
    @SerializedName("offers")
    private List<Offer> offers;

    /**
     * May be null, or may lack in-plan picks; hasValidCharacteristics checks both before any pick
     * value is read.
     */
    @SerializedName("characteristics")
    private Characteristics characteristics;

    /**
     * getter function for offers
     *
     * @return list of offers
     */
    public List<Offer> getOffers() {
        return offers;
    }

    /**
     * setter function for offers
     *
     * @param offers offers
     */
    public void setOffers(List<Offer> offers) {
        // Stores the reference as given, so later changes to the caller's list show up in every
        // helper.
        this.offers = offers;
    }

    public Characteristics getCharacteristics() {
        return characteristics;
    }

    public int getTotalInPlanFreePickCount() {
        // Returns 0 both when no picks are allowed and when characteristics are missing, so
        // callers cannot tell those cases apart.
        return hasValidCharacteristics() ? characteristics.getInPlanPicks().getTotal() : 0;
    }

    public int getRemainingDaysToChangeInPlanPick() {
        return hasValidCharacteristics() ? characteristics.getInPlanPicks().getRemainingDaysToChange() : 0;
    }

    public boolean isAbleToChangeInPlanProducts() {
        // A response with no characteristics gives false here, even though
        // getRemainingDaysToChangeInPlanPick would give 0, because the first check short-circuits.
        return hasValidCharacteristics() && (getRemainingDaysToChangeInPlanPick() == 0);
    }

    /**
     * Fetch list of applied/in plan offers
     **/
    public List<Offer> getAppliedInPlanFreePickProducts() {
        // Builds a new list, so callers may change it without touching this.offers; an offer must
        // be both active and in the in-plan ABP category.
        List<Offer> offers = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isActive() && o.isInPlanAbpCategory()) {
                    offers.add(o);
                }
            }
        }
        return offers;
    }


    /**
     * Fetch list of all free pick offers
     **/
    public List<Offer> getAllInPlanFreePickProducts() {
        List<Offer> offers = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                // Unlike the applied list, activity is ignored here; offers whose related offer is
                // already applied are left out.
                if (o.isInPlanAbpCategory() && !o.isRelatedOfferApplied()) {
                    offers.add(o);
                }
            }
        }
        return offers;
    }

    /**
     * Uses the same test as getAppliedInPlanFreePickProducts but stops at the first match, so it
     * is true exactly when that list would be non-empty.
     */
    public boolean hasAppliedInPlanFreePickProducts() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isActive() && o.isInPlanAbpCategory()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any offer reports ABP ineligibility.
     */
    public boolean checkAbpOfferInEligibility() {
        if (!KeyProvider.isCollectionEmpty(offers)) {
            for (Offer o : this.offers) {
                if (o.isAbpInEligible()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always builds a new single-eligibility Offer with action CREATE and eligible set to true.
     * Only the reason changes: it is copied from the first ineligible offer, and stays "ELIGIBLE"
     * when there is none.
     */
    public Offer getFirstInEligibleABPOffer() {
        Offer offer = new Offer();
        List<Eligibility> eligibilityList = new ArrayList<>();
        Eligibility eligibility = new Eligibility();
        eligibility.setAction("CREATE");
        eligibility.setEligible(true);
        eligibility.setReason("ELIGIBLE");
        // Like the other helpers, the loop is skipped when the offers list is null or empty.
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isAbpInEligible()) {
                    eligibility.setReason(o.getCurrentEligibility().getReason());
                    // Stopping here keeps the reason of the first ineligible offer rather than the
                    // last.
                    break;
                }
            }
        }
        eligibilityList.add(eligibility);
        offer.setEligibility(eligibilityList);
        return offer;
    }


    /**
     * Returns the first element of the list whatever its category, or null when the list is null
     * or empty.
     */
    public Offer getFirstABPOffer() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            Iterator<Offer> iterator = this.offers.iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        return null;
    }

    /**
     * Check whether any auto-bestowed offer is applied
     **/

    public boolean hasAppliedAutoBestowedProducts() {
        // True once any offer reports itself as an applied auto-bestowed offer.
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isAppliedAutoBestowed())
                    return true;

            }
        }
        return false;
    }

    /**
     * Fetch list of applied auto-bestowed offers
     **/
    public List<Offer> getAppliedAutoBestowedProducts() {
        List<Offer> offers = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isAppliedAutoBestowed())
                    offers.add(o);
            }
        }
        return offers;
    }

    /**
     * True once any offer reports an active ABP.
     */
    public boolean hasPurchasedDataFreeContentPass() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers)
                if (o.isActiveAbp())
                    return true;
        }
        return false;
    }

    /**
     * Fetch list of purchased pass offers
     **/
    public List<Offer> getPurchasedDataFreeContentPassOffer() {
        List<Offer> offers = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers)
                if (o.isActiveAbp())
                    offers.add(o);
        }
        return offers;
    }

    /**
     * True once any offer reports an available ABP.
     */
    public boolean hasPurchasableDataFreeContentPass() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers)
                if (o.isAvailableAbp())
                    return true;
        }
        return false;
    }

    /**
     * Fetch list of purchasable free content pass offers, sorted by name
     **/
    public List<Offer> getPurchasableDataFreeContentPassOffer() {
        // Collects the available ABP offers into a new list, then sorts only that copy;
        // this.offers keeps its order.
        List<Offer> offers = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers)
                if (o.isAvailableAbp())
                    offers.add(o);
        }
        if (!KeyProvider.isCollectionEmpty(offers)) {
            // String.compareTo is case-sensitive, so "Zoo" sorts before "apple"; an offer with a
            // null name would throw here.
            Collections.sort(offers, new Comparator<Offer>() {
                @Override
                public int compare(Offer first, Offer second) {
                    return first.getName().compareTo(second.getName());
                }
            });
        }
        return offers;
    }


    /**
     * Only the first roaming day pass offer is used, and it is converted before it is returned;
     * any later matches are ignored.
     */
    public Offer getRoamingDayPassOffer() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isRoamingDayPassOffer()) {
                    return convertOfferToDayPassOffer(o);
                }
            }
        }
        return null;
    }

    /**
     * Wraps the offer in a DayPassOffer and calls createDayPassOffer on it before handing it back,
     * so callers get the DayPassOffer typed as Offer.
     */
    private Offer convertOfferToDayPassOffer(Offer offer) {
        DayPassOffer dayPassOffer = new DayPassOffer(offer);
        dayPassOffer.createDayPassOffer();
        return dayPassOffer;
    }

    /**
     * Returns the first roaming offer unconverted, or null when none matches.
     */
    public Offer getOutboundRoamingOffer() {
        if (!KeyProvider.isCollectionEmpty(this.offers)) {
            for (Offer o : this.offers) {
                if (o.isRoamingOffer()) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * There is no early return, so the last match wins: if stream saver offers A and then B are
     * present, B is returned.
     */
    public Offer getStreamSaverOffer() {
        List<Offer> offers = getOffers();
        Offer offer = null;
        if (!KeyProvider.isCollectionEmpty(offers)) {
            for (Offer o : offers) {
                if (o.isOfferOfType(ProductType.STREAM_SAVER.toString())) {
                    offer = o;
                }
            }
        }
        return offer;
    }


    /**
     * Returns on the first match; offer is never reassigned, so the result is null when nothing
     * matches.
     */
    public Offer getCallingLineId() {
        List<Offer> offers = getOffers();
        Offer offer = null;
        if (!KeyProvider.isCollectionEmpty(offers)) {
            for (Offer o : offers) {
                if (o.isOfferOfType(ProductType.CALLING_LINE_ID.toString())) {
                    return o;
                }
            }
        }
        return offer;
    }


    /**
     * Same first-match rule as getCallingLineId; null when no white pages listing offer is
     * present.
     */
    public Offer getWhitePagesListing() {
        List<Offer> offers = getOffers();
        Offer offer = null;
        if (!KeyProvider.isCollectionEmpty(offers)) {
            for (Offer o : offers) {
                if (o.isOfferOfType(ProductType.WHITE_PAGES_LISTING.toString())) {
                    return o;
                }
            }
        }
        return offer;
    }


    /**
     * Both checks are needed because the pick getters call getInPlanPicks() and then dereference
     * its result.
     */
    public boolean hasValidCharacteristics() {
        return characteristics != null && characteristics.getInPlanPicks() != null;
    }
}
