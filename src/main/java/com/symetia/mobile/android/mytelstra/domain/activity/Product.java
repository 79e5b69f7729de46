package com.symetia.mobile.android.mytelstra.domain.activity;

import java.io.Serializable;

/**
 * The product of an activity's service; the app reads no field of it.
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;
}
