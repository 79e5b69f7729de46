package com.symetia.mobile.android.mytelstra.domain.productoffering;

import java.io.Serializable;

/**
 * The identifier of a product offering; the app reads no field of it.
 */
public class ProductOfferingIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;
}
