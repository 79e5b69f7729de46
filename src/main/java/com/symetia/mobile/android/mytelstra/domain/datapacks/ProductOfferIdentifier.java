package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;

/**
 * The identifier of a data pack product offer; the app reads no field of it.
 */
public class ProductOfferIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;
}
