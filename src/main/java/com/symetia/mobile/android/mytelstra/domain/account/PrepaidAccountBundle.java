/*
 * Describes one prepaid bundle with a category, a bundle name, a display name, a quantity and an
 * expiry, all filled through setters. Three predicates classify the bundle by comparing fixed
 * strings: two check apolloBundleName and one checks productCategory.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;
import java.util.Date;

public class PrepaidAccountBundle implements Serializable {

    private static final long serialVersionUID = 1172130374801562769L;

    private static final String DATA_BANK = "PEXTDATABANK";
    private static final String DAILY_TOTAL_CHARGE = "DAILYTOTALCHARGE";
    private static final String PRODUCT_CATEGORY_PLUS_PACK = "PLUS_PACK";

    /**
     * Every field starts null, and each predicate calls equals on its constant, so an unset field
     * simply yields false.
     */
    private String productCategory;
    private String apolloBundleName;
    private Date expiryDate;
    private String name;
    /**
     * Kept as a String, and no numeric checks are made on it here.
     */
    private String quantity;

    public String getApolloBundleName() {
        return apolloBundleName;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getName() {
        return name;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getQuantity() {
        return quantity;
    }

    public boolean isDailyTotalCharge() {
        // Exact, case-sensitive match. A bundle can be both a daily total charge and a plus pack,
        // since those test different fields, but never both a daily total charge and a data bank.
        return DAILY_TOTAL_CHARGE.equals(apolloBundleName);
    }

    public boolean isDataBank() {
        return DATA_BANK.equals(apolloBundleName);
    }

    public boolean isPlusPack() {
        return PRODUCT_CATEGORY_PLUS_PACK.equals(productCategory);
    }

    /**
     * @param apolloBundleName the apolloBundleName to set
     */
    public void setApolloBundleName(String apolloBundleName) {
        this.apolloBundleName = apolloBundleName;
    }

    /**
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param productCategory the productCategory to set
     */
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
