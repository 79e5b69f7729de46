package com.symetia.mobile.android.mytelstra.domain.profile;

import java.io.Serializable;

/**
 * The name details of a person in a profile or contact; the app reads no field of it.
 */
public class Name implements Serializable {

    private static final long serialVersionUID = 1L;
}
