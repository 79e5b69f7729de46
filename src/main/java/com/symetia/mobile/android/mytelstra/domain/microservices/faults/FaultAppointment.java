package com.symetia.mobile.android.mytelstra.domain.microservices.faults;

import java.io.Serializable;

/**
 * The technician appointment of a fault milestone; the app reads no field of it.
 */
public class FaultAppointment implements Serializable {

    private static final long serialVersionUID = 1L;
}
