package com.v3d.equalcore.internal.comlink;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;

import java.util.ArrayList;

/**
 * Callback from {@link ComlinkLoader} .
 *
 */
public interface ComlinkCallback {

    /**
     *  Called when COMLINK kpi is loaded
     * @param kpis         Loaded kpi
     */
    void onKpisLoaded(ArrayList<EQComlinkKpi> kpis);

    /**
     * Called when a technical error occurred during the execution of the task
     * @param exception Equal technical exception
     */
    void onTechnicalError(EQTechnicalException exception);



}
