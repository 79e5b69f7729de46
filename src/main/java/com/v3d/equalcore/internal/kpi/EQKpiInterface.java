package com.v3d.equalcore.internal.kpi;

import android.os.Bundle;

import java.io.Serializable;

/**
 * What every stored KPI element (a whole KPI or one of its parts) offers: a database id, the
 * positional text form written for the server, and a bundle form handed to the application.
 */
public interface EQKpiInterface extends Serializable {

    /**
     * @return the database id of this element, 0 or below while it is not stored yet
     */
    int getId();

    /**
     * @return the fields of this element as ';'-separated text, in the order the server expects
     */
    String formatKpi();

    /**
     * @return a bundle carrying this element, to hand it over to the application side
     */
    Bundle generateBundle();
}
