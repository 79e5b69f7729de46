package com.symetia.mobile.android.mytelstra.domain.adobe;

import java.io.Serializable;

/**
 * One feature of a feature-content reply; the app reads no field of it.
 */
public class Feature implements Serializable {

    private static final long serialVersionUID = 1L;
}
