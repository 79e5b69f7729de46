/*
 * get delegates to createImpl on each call; subclasses decide whether to reuse impl.
 */
package com.v3d.equalcore.inpc.server;

public abstract class ProxyBase implements ProxyProvider {

    protected Object impl;

    @Override
    public Object get() {
        return createImpl();
    }

    protected abstract Object createImpl();
}
