package com.symetia.mobile.android.mytelstra.domain.microservices;

import java.io.Serializable;

/**
 * One preference of a customer; the app reads no field of it.
 */
public class CustomerPreference implements Serializable {

    private static final long serialVersionUID = 1L;
}
