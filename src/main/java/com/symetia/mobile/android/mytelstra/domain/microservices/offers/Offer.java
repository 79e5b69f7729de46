/*
 * Models one offer as Gson reads it from JSON: identifying code and name, category tags, a list of
 * eligibility entries, a price and characteristics. Most status checks read only the first
 * Eligibility, through getCurrentEligibility, and compare its action and reason case-insensitively
 * against the Eligibility constants, while category checks test for exact strings in the
 * categories list. The copy constructor lets subclasses such as DayPassOffer wrap an already
 * parsed Offer and then derive extra fields from the shared characteristics list.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.analytics.KeyProvider;

public class Offer implements Serializable {
    /**
     * Category tags tested with exact, case-sensitive List.contains against categories.
     */
    public static final String CAT_INTERNATIONAL_ROAMING = "CAT-INTERNATIONAL-ROAMING";
    public static final String CAT_INTERNATIONAL_ROAMING_DAYPASS = "CAT-INTERNATIONAL-ROAMING-DAYPASS";
    public static final String ABP_AUTO_BESTOWED = "ApplicationBasedPricingAutoBestow";
    public static final String ABP_AUTO_BESTOWED_BUNDLE = "ApplicationBasedPricingBundleAutoBestow";
    public static final String ABP_CAT_IN_PLAN = "ApplicationBasedPricingInPlan";
    public static final String ABP_CAT_IN_PLAN_BUNDLE = "ApplicationBasedPricingInPlanBundle";
    private static final long serialVersionUID = 1548608754009937176L;
    /**
     * The code
     */
    @SerializedName("code")
    private String code;
    /**
     * The name
     */
    @SerializedName("name")
    private String name;
    @SerializedName("partNumber")
    private String partNumber;
    @SerializedName("partName")
    private String partName;

    /**
     * The categories
     */
    @SerializedName("categories")
    private List<String> categories;
    /**
     * The eligibility
     */
    @SerializedName("eligibility")
    private List<Eligibility> eligibilityList;
    /**
     * The price
     */
    @SerializedName("price")
    private Price price;

    /**
     * Code and value pairs that DayPassOffer.createDayPassOffer reads into its typed fields.
     */
    @SerializedName(("characteristics"))
    private List<Characteristic> characteristics;

    public static final String BEYONCE_MOBILE_PLAN = "BeyonceMobilePlan";

    public static final String DOLLAR_PREFIX = "$";

    public static final String OFFER_OUTBOUND_ROAM = "OutboundRoam";

    /**
     * Leaves every field null; Gson can use this constructor when it builds an Offer.
     */
    public Offer() {
    }

    /**
     * Copies references, not contents, so the new offer shares the same lists and Price with the
     * source; partNumber and partName are not copied and stay null.
     */
    public Offer(Offer offer) {
        this.code = offer.getCode();
        this.name = offer.getName();
        this.categories = offer.getCategories();
        this.eligibilityList = offer.getEligibility();
        this.price = offer.getPrice();
        this.characteristics = offer.getCharacteristics();
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(final List<String> categories) {
        this.categories = categories;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(final List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * @return The code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return The first eligibility, or null if there is none
     */
    public Eligibility getCurrentEligibility() {
        // Only index 0 counts, so for a list of CANCEL then CREATE entries every status check sees
        // CANCEL; an empty or null list yields null.
        return eligibilityList != null && eligibilityList.size() > 0 ? eligibilityList.get(0) : null;
    }

    /**
     * @return The eligibility
     */
    public List<Eligibility> getEligibility() {
        return eligibilityList;
    }

    /**
     * @param eligibility The eligibility
     */
    public void setEligibility(List<Eligibility> eligibility) {
        this.eligibilityList = eligibility;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The Part Name
     */
    public String getPartName() {
        return partName;
    }

    /**
     * @return The Part Number
     */
    public String getPartNumber() {
        return partNumber;
    }

    /**
     * @return The price
     */
    public Price getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Checks if offer has characteristics or not
     *
     * @return characteristics exists or not
     */
    public boolean hasCharacteristics() {
        return !KeyProvider.isCollectionEmpty(characteristics);
    }

    public boolean hasValidPrice() {
        // True only when a price exists with both a recurring price and a renewal cycle unit set.
        return price != null && price.getRecurringPrice() != null && price.getRenewalCycleUnit() != null;
    }

    public boolean isAbpInEligible() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // True for any of three reasons, suspended or inactive service or suspended account,
        // regardless of the isEligible flag or action.
        return currentEligibility != null && (Eligibility.SERVICE_IS_SUSPENDED.equalsIgnoreCase(currentEligibility.getReason())
                || Eligibility.SERVICE_IS_INACTIVE.equalsIgnoreCase(currentEligibility.getReason())
                || Eligibility.ACCOUNT_IS_SUSPENDED.equalsIgnoreCase(currentEligibility.getReason()));
    }

    public boolean isActive() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // Uses only the action, so a CANCEL entry counts as active whatever its reason or flag.
        return currentEligibility != null && Eligibility.CANCEL.equalsIgnoreCase(currentEligibility.getAction());
    }

    public boolean isActiveAbp() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // Same test as isActive but excludes offers tagged with either in-plan ABP category.
        return currentEligibility != null && Eligibility.CANCEL.equalsIgnoreCase(currentEligibility.getAction())
                && !isInPlanAbpCategory();
    }

    public boolean isActivePremiumPlan() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // Needs the ACTIVE_PREMIUM_PLAN reason and a false isEligible flag together.
        return currentEligibility != null && Eligibility.ACTIVE_PREMIUM_PLAN.equalsIgnoreCase(currentEligibility.getReason()) && !currentEligibility.isEligible();
    }

    public boolean isAppliedAutoBestowed() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // Needs action VIEW, an auto-bestowed category tag and a true isEligible flag.
        return currentEligibility != null && Eligibility.VIEW.equalsIgnoreCase(currentEligibility.getAction()) && isAutoBestowedAbpCategory()
                && currentEligibility.isEligible();
    }

    public boolean isAutoBestowedAbpCategory() {
        return categories != null && (categories.contains(Offer.ABP_AUTO_BESTOWED_BUNDLE) || categories.contains(Offer.ABP_AUTO_BESTOWED));
    }

    public boolean isAvailable() {
        Eligibility currentEligibility = getCurrentEligibility();
        // isEligible runs first and returns false for a missing entry, so the short-circuit keeps
        // currentEligibility from being dereferenced while null.
        return isEligible() && Eligibility.CREATE.equalsIgnoreCase(currentEligibility.getAction());
    }

    public boolean isAvailableAbp() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // Unlike isAvailable, ignores the isEligible flag, but rejects the
        // RELATED_OFFER_IS_APPLIED reason and in-plan ABP categories.
        return currentEligibility != null
                && Eligibility.CREATE.equalsIgnoreCase(currentEligibility.getAction())
                && !Eligibility.RELATED_OFFER_IS_APPLIED.equalsIgnoreCase(currentEligibility.getReason())
                && !isInPlanAbpCategory();
    }

    public boolean isEligible() {
        Eligibility currentEligibility = getCurrentEligibility();
        // Needs both the flag and the ELIGIBLE reason: a true flag with reason
        // RELATED_OFFER_IS_APPLIED gives false.
        return currentEligibility != null && (currentEligibility.isEligible() && Eligibility.ELIGIBLE.equalsIgnoreCase(currentEligibility.getReason()));
    }

    public boolean isInPlanAbpCategory() {
        return categories != null && (categories.contains(Offer.ABP_CAT_IN_PLAN_BUNDLE) || categories.contains(Offer.ABP_CAT_IN_PLAN));
    }

    public boolean isInPlanBeyonceMobileCategory() {
        return categories != null && categories.contains(Offer.BEYONCE_MOBILE_PLAN);
    }

    /**
     * Case-sensitive exact match; a null code throws NullPointerException, while a null offerType
     * just returns false.
     */
    public boolean isOfferOfType(String offerType) {
        return this.code.equals(offerType);
    }

    public boolean isRelatedOfferApplied() {
        Eligibility currentEligibility = this.getCurrentEligibility();
        // True when the flag is false and the reason is RELATED_OFFER_IS_APPLIED, ignoring the
        // action.
        return currentEligibility != null && !currentEligibility.isEligible() && Eligibility.RELATED_OFFER_IS_APPLIED.equalsIgnoreCase(currentEligibility.getReason());
    }

    /**
     * The day pass tag is a separate string, so an offer tagged only
     * CAT-INTERNATIONAL-ROAMING-DAYPASS is not a roaming offer for isRoamingOffer.
     */
    public boolean isRoamingDayPassOffer() {
        // Checks for the specialized DayPass offer category
        return categories!= null && categories.contains(CAT_INTERNATIONAL_ROAMING_DAYPASS);
    }

    public boolean isRoamingOffer() {
        return categories != null && categories.contains(CAT_INTERNATIONAL_ROAMING);
    }
}
