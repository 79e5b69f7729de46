/*
 * Carries an offer's product type either as the raw string read from JSON or as a ProductType
 * value set in code, and answers type questions for MarketOffer. getProductType prefers the enum
 * value and otherwise converts the string through ProductType.getProductType, so the checks built
 * on it work with either source.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketOfferType implements Serializable {

    public final static String APPLE_MUSIC_PREFIX = "FUSE_MUSIC_";
    public final static String APPLE_MUSIC_PAID_SUBSCRIPTION_SUFFIX= "PAID";

    /**
     * Strips the prefix by length without checking it, so FUSE_MUSIC_PAID gives PAID; a string
     * shorter than the prefix throws StringIndexOutOfBoundsException.
     */
    public static String getAppleMusicOfferValue(String productType) {
        return productType.substring(APPLE_MUSIC_PREFIX.length());
    }

    /**
     * Exact, case-sensitive match, so PAID gives true and paid gives false; a null argument throws
     * NullPointerException.
     */
    public static boolean isAppleMusicPaidSubscription(String offerValue) {
        return offerValue.equals(APPLE_MUSIC_PAID_SUBSCRIPTION_SUFFIX);
    }

    /**
     * Sets only the string form; getProductType converts it on each call since productTypeValue
     * stays null.
     */
    public static MarketOfferType ofType(String productType) {
        MarketOfferType marketOfferType = new MarketOfferType();
        marketOfferType.productTypeString = productType;
        return marketOfferType;
    }

    public static MarketOfferType ofType(ProductType productType) {
        MarketOfferType marketOfferType = new MarketOfferType();
        marketOfferType.productTypeValue = productType;
        return marketOfferType;
    }


    @SerializedName("productType")
    private String productTypeString;

    @SerializedName("serviceSubType")
    private String serviceSubType;

    @SerializedName("serviceType")
    private String serviceType;

    /**
     * Set by ofType(ProductType) or setProductType; when non-null it takes precedence over
     * productTypeString in getProductType.
     */
    private ProductType productTypeValue;

    public ProductType getProductType() {
        return (productTypeValue == null)? ProductType.getProductType(productTypeString) : productTypeValue;
    }

    public String getProductTypeString() {
        return productTypeString;
    }

    public String getServiceSubType() {
        return serviceSubType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public boolean isAppleMusic() {
        // Returns false when only the enum product type was set, as with
        // ofType(ProductType).
        return productTypeString != null && productTypeString.startsWith(APPLE_MUSIC_PREFIX);
    }

    /**
     * Calls equals on the constant, so a null product type yields false instead of throwing.
     */
    public boolean isBlockCharging() {
        return ProductType.BLOCK_CHARGING.equals(getProductType());
    }

    public boolean isBroadbandTopUp() {
        return ProductType.FREE_BROADBAND_TOPUP.equals(getProductType());
    }

    public boolean isDataPack() {
        return ProductType.POST_PAID_DATA_PACK.equals(getProductType());
    }

    public boolean isInternationalRoaming() {
        return ProductType.INTL_ROAMING.equals(getProductType());
    }

    public boolean isMediaProduct() {
        return ProductType.MEDIA_MOBILITY.equals(getProductType());
    }

    public boolean isPeaceOfMind() {
        return ProductType.MOBILE_SHAPING.equals(getProductType());
    }

    public boolean isSharedDataPack() {
        return ProductType.SHARED_DATA_PACK.equals(getProductType());
    }

    public boolean isTSafe() {
        return ProductType.TSAFE.equals(getProductType());
    }

    public boolean isSymetiaAir() {
        return ProductType.COMMUNITY_WIFI.equals(getProductType());
    }

    public void setProductType(ProductType productTypeValue) {
        this.productTypeValue = productTypeValue;
    }

    public void setProductTypeString(String productTypeString) {
        this.productTypeString = productTypeString;
    }
}
