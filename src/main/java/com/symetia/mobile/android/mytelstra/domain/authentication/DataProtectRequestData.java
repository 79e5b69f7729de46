package com.symetia.mobile.android.mytelstra.domain.authentication;

import java.io.Serializable;

/**
 * The data-protect request of an encrypted session; the app reads no field of it.
 */
public class DataProtectRequestData implements Serializable {

    private static final long serialVersionUID = 1L;
}
