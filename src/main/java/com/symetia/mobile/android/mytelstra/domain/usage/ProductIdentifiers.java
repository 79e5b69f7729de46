package com.symetia.mobile.android.mytelstra.domain.usage;

import java.io.Serializable;

/**
 * The identifiers of a product in an offer; the app reads no field of them.
 */
public class ProductIdentifiers implements Serializable {

    private static final long serialVersionUID = 1L;
}
