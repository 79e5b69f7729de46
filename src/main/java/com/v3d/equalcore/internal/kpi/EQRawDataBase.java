package com.v3d.equalcore.internal.kpi;

import java.io.Serializable;

/**
 * Base of the raw samples recorded while a step runs (throughput samples, web pages, video
 * events, ...). They are kept with their KPI and are not stored in a table of their own.
 */
public abstract class EQRawDataBase implements Serializable {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the id of this raw sample
     */
    public abstract int getId();
}
