/*
 * Wraps the list of AbpProduct entries that Gson reads from the capitalised AbpProducts JSON key.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AbpAllProducts implements Serializable {
    private static final long serialVersionUID = -6071513728222200334L;

    /**
     * Stays null when the key is missing.
     */
    @SerializedName("AbpProducts")
    private List<AbpProduct> abpProducts = null;

    public List<AbpProduct> getAbpProducts() {
        return abpProducts;
    }

}
