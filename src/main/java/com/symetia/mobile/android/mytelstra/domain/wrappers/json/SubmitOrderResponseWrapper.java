/*
 * Holds the order identifier read from the "OrderIdentifier" key. getDomain returns the identifier
 * as is, while getOrderToken reads only its token value.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.datapacks.SubmitOrderRequestIdentifier;

public class SubmitOrderResponseWrapper implements DomainWrapper<SubmitOrderRequestIdentifier> {

    @SerializedName("OrderIdentifier")
    private SubmitOrderRequestIdentifier submitOrderRequestIdentifier;

    /**
     * Throws NullPointerException when the "OrderIdentifier" key was missing, because the
     * identifier is then null.
     */
    public String getOrderToken() {
        return submitOrderRequestIdentifier.getTokenValue();
    }

    @Override
    public SubmitOrderRequestIdentifier getDomain() {
        return submitOrderRequestIdentifier;
    }
}
