package com.v3d.equalcore.internal.utils.ip;

/**
 * Keeps the last IP lookup answer until the network changes. The collectors fill it after each
 * lookup and clear it when the connection they watch changes, so a model held here belongs to the
 * current connection.
 */
public class IpModelCache {

    private IpModel model;

    /**
     * @return the model kept, null when none was collected since the last clear
     */
    public synchronized IpModel getModel() {
        return model;
    }

    public synchronized void setModel(IpModel model) {
        this.model = model;
    }

    /**
     * @return true when a model was collected since the last clear
     */
    public synchronized boolean isValid() {
        return model != null;
    }

    /**
     * Forgets the model kept.
     */
    public synchronized void clear() {
        model = null;
    }
}
