/*
 * Holds a single ProductType for a product offer; it is set through the method named String, read
 * back through getProductType, and the class is Serializable.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;

import java.io.Serializable;

public class ProductOfferType implements Serializable {

    private ProductType productType;

    public void String(ProductType productType) {
        this.productType = productType;
    }

    public ProductType getProductType() {
        return productType;
    }
}
