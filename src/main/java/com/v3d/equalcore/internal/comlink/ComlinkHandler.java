/*
 * Delivers the loader's outcome to a ComlinkCallback on the handler's looper thread. The loader
 * posts a message with one of the two what codes below and the payload in obj. processMessage
 * turns that message back into the matching callback call.
 */
package com.v3d.equalcore.internal.comlink;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.utils.StrongReferenceHandler;

import java.util.ArrayList;

/**
 * Callback for updating list of comlink KPI.
 *
 */
class ComlinkHandler extends StrongReferenceHandler {

    /**
     * Unique ID to identify associated KPI.
     */
    static final int HANDLER_KPIS_LOADED = 10;

    /**
     * Unique ID to give a result flag for the request.
     */
    static final int HANDLER_TECHNICAL_ERROR = 20;


    /**
     * Constructor.
     *
     * @param target Target object, must not hold a strong reference to outer context to prevent
     *               cyclic references
     * @param looper New looper
     */
    ComlinkHandler(ComlinkCallback target, Looper looper) {
        super(target, looper);
    }

    /**
     * Dispatch incoming result to the callback.
     *
     * @param target Callback to notify
     * @param msg    Message (id and data)
     */
    @Override
    protected void processMessage(final Object target, Message msg) {
        // The target is cast back to ComlinkCallback, and msg.obj is cast without a check. The
        // sender must pair HANDLER_KPIS_LOADED with an ArrayList of KPIs and
        // HANDLER_TECHNICAL_ERROR with an EQTechnicalException. Any other what code falls through
        // the switch and is dropped.
        ComlinkCallback callback = (ComlinkCallback) target;
        switch(msg.what) {
            case HANDLER_KPIS_LOADED:
                callback.onKpisLoaded((ArrayList<EQComlinkKpi>)msg.obj);
                break;
            case HANDLER_TECHNICAL_ERROR:
                callback.onTechnicalError((EQTechnicalException) msg.obj);
                break;
        }
    }

}
