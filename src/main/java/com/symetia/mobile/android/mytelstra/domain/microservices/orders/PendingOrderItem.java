package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import java.io.Serializable;

/**
 * One item of a pending order; the app reads no field of it.
 */
public class PendingOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
