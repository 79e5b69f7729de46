package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import java.io.Serializable;

/**
 * One product of the all-products offer list; the app reads no field of it.
 */
public class AbpProduct implements Serializable {

    private static final long serialVersionUID = 1L;
}
