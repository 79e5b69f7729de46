/*
 * One commercial offer as read from JSON by Gson: its code, name, info, TC and warning strings, a
 * nested PrepaidProduct and a sharing flag. The fields are protected, so subclasses and classes in
 * this package can set them directly without the setters. CommercialOffers uses this type both for
 * the current offer and for the list of available ones. Its fixed serialVersionUID keeps
 * Java-serialized instances readable for as long as the field layout stays compatible.
 */
package com.symetia.mobile.android.mytelstra.domain.changeoffer;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.product.PrepaidProduct;

import java.io.Serializable;

public class CommercialOffer implements Serializable {
    /**
     * Changing this number makes previously serialized offers fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1379555205711549202L;
    @SerializedName("commercialOfferCode")
    protected String commercialOfferCode;
    @SerializedName("commercialOfferInfo")
    protected String commercialOfferInfo;
    @SerializedName("commercialOfferName")
    protected String commercialOfferName;
    @SerializedName("commercialOfferTC")
    protected String commercialOfferTC;
    @SerializedName("commercialOfferWarning")
    protected String commercialOfferWarning;
    /**
     * Gson builds this nested object from the "prepaidProduct" JSON object, and it stays null when
     * that key is absent.
     */
    @SerializedName("prepaidProduct")
    protected PrepaidProduct prepaidProduct;
    /**
     * A primitive boolean, so an offer whose JSON lacks this key reads as false rather than null.
     */
    @SerializedName("sharingCompatible")
    protected boolean sharingCompatible;

    public String getCommercialOfferCode() {
        return commercialOfferCode;
    }

    public String getCommercialOfferInfo() {
        return commercialOfferInfo;
    }

    public String getCommercialOfferName() {
        return commercialOfferName;
    }

    public String getCommercialOfferTC() {
        return commercialOfferTC;
    }

    public String getCommercialOfferWarning() {
        return commercialOfferWarning;
    }

    public PrepaidProduct getPrepaidProduct() {
        return prepaidProduct;
    }

    public boolean isSharingCompatible() {
        return sharingCompatible;
    }

    public void setCommercialOfferCode(String commercialOfferCode) {
        this.commercialOfferCode = commercialOfferCode;
    }

    public void setCommercialOfferInfo(String commercialOfferInfo) {
        this.commercialOfferInfo = commercialOfferInfo;
    }

    public void setCommercialOfferName(String commercialOfferName) {
        this.commercialOfferName = commercialOfferName;
    }

    public void setCommercialOfferTC(String commercialOfferTC) {
        this.commercialOfferTC = commercialOfferTC;
    }

    public void setCommercialOfferWarning(String commercialOfferWarning) {
        this.commercialOfferWarning = commercialOfferWarning;
    }

    public void setPrepaidProduct(PrepaidProduct prepaidProduct) {
        this.prepaidProduct = prepaidProduct;
    }

    public void setSharingCompatible(boolean sharingCompatible) {
        this.sharingCompatible = sharingCompatible;
    }
}
