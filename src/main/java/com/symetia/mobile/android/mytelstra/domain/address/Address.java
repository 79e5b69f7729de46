package com.symetia.mobile.android.mytelstra.domain.address;

import java.io.Serializable;

/**
 * The postal address of a customer or place; the app reads no field of it.
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;
}
