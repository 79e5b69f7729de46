package com.symetia.mobile.android.mytelstra.domain.blelot;

import java.io.Serializable;

/**
 * One telemetry record of a lot tracker post; the app reads no field of it.
 */
public class TelemetryDataPost implements Serializable {

    private static final long serialVersionUID = 1L;
}
