package com.symetia.mobile.android.mytelstra.domain.fbsid;

import java.io.Serializable;

/**
 * The access code data that an access code request nests under "data"; the app sets no field
 * of it.
 */
public class AccessCodeData implements Serializable {

    private static final long serialVersionUID = 1L;
}
