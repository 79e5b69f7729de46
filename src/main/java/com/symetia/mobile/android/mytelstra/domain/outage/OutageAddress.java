package com.symetia.mobile.android.mytelstra.domain.outage;

import java.io.Serializable;

/**
 * One address of an outage address search; the app reads no field of it.
 */
public class OutageAddress implements Serializable {

    private static final long serialVersionUID = 1L;
}
