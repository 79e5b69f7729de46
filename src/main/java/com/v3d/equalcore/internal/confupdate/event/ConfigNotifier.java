package com.v3d.equalcore.internal.confupdate.event;

import java.util.Observable;

/**
 * Hands each configuration change to its observers.
 */
public class ConfigNotifier extends Observable {

    /**
     * Every call is a change: the observers are notified each time.
     */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
