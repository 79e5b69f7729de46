/*
 * Holds one prepaid plan option as Gson reads it from the JSON keys named in each @SerializedName,
 * and reports its recharge kind through two boolean tests instead of exposing the enum. The
 * recharge kind is stored as a RechargeType but set from a string, so setRechargeType and the
 * is...Type checks work as a pair. PrepaidProduct reads these plans to choose a default plan, a
 * preselected index, and the top-up or recharge subsets.
 */
package com.symetia.mobile.android.mytelstra.domain.product;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.Attribute;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PrepaidPlan implements Serializable {
    private static final long serialVersionUID = 2378414805192767099L;

    /**
     * The two kinds a plan can be; setRechargeType matches incoming text against these constant
     * names, ignoring case.
     */
    public enum RechargeType {
        TOPUP,
        RECHARGE;
    }

    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("defaultRechargeValue")
    private Boolean defaultRechargeValue;
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("expiryHeader")
    private String expiryHeader;
    @SerializedName("legalText")
    private List<String> legalText;
    @SerializedName("rechargeType")
    private RechargeType rechargeType;
    @SerializedName("rechargeValue")
    private BigDecimal rechargeValue;
    @SerializedName("rechargeValueHeader")
    private String rechargeValueHeader;
    @SerializedName("showExpiryDisclaimer")
    private Boolean showExpiryDisclaimer;
    @SerializedName("summaryText")
    private String summaryText;
    @SerializedName("upsellText")
    private String upsellText;
    @SerializedName("upsellTitle")
    private String upsellTitle;

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public Boolean getDefaultRechargeValue() {
        if(defaultRechargeValue!=null) return defaultRechargeValue;
        return false;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExpiryHeader() {
        return expiryHeader;
    }

    public List<String> getLegalText() {
        return legalText;
    }

    public BigDecimal getRechargeValue() {
        return rechargeValue;
    }

    public String getRechargeValueHeader() {
        return rechargeValueHeader;
    }

    /**
     * Unlike getDefaultRechargeValue, this returns null when the value was never set, so callers
     * must check for null before unboxing.
     */
    public Boolean getShowExpiryDisclaimer() {
        return showExpiryDisclaimer;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getUpsellText() {
        return upsellText;
    }

    public String getUpsellTitle() {
        return upsellTitle;
    }

    public boolean isRechargeType() {
        return rechargeType != null && rechargeType.equals(RechargeType.RECHARGE);
    }

    public boolean isTopupType() {
        return rechargeType != null && rechargeType.equals(RechargeType.TOPUP);
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setDefaultRechargeValue(Boolean defaultRechargeValue) {
        this.defaultRechargeValue = defaultRechargeValue;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setExpiryHeader(String expiryHeader) {
        this.expiryHeader = expiryHeader;
    }

    public void setLegalText(List<String> legalText) {
        this.legalText = legalText;
    }

    /**
     * The argument must not be null, since it is dereferenced at once. "topup" or "Recharge" map
     * to TOPUP or RECHARGE, while text matching neither constant, such as "credit", leaves the
     * current value unchanged.
     */
    public void setRechargeType(String rechargeType) {
        if (rechargeType.equalsIgnoreCase(RechargeType.RECHARGE.toString())) this.rechargeType = RechargeType.RECHARGE;
        if (rechargeType.equalsIgnoreCase(RechargeType.TOPUP.toString())) this.rechargeType = RechargeType.TOPUP;
    }

    public void setRechargeValue(BigDecimal rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

    public void setRechargeValueHeader(String rechargeValueHeader) {
        this.rechargeValueHeader = rechargeValueHeader;
    }

    public void setShowExpiryDisclaimer(Boolean showExpiryDisclaimer) {
        this.showExpiryDisclaimer = showExpiryDisclaimer;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }
}
