package com.v3d.equalcore.internal.alerting.engine.data;

import java.util.Observable;

/**
 * Process-wide relay of the measured data to the alerting: the result manager posts each new
 * result here and the alerting manager, registered as observer, feeds it to its alert cubes.
 */
public class AlertEngine extends Observable {

    private static final AlertEngine INSTANCE = new AlertEngine();

    private AlertEngine() {
    }

    /**
     * The one engine of the process.
     */
    public static AlertEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the data to every observer; each call counts as a change.
     */
    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
