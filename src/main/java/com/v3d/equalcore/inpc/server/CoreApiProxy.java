/*
 * Holds one KernelApi binder, made once and returned by every get.
 */
package com.v3d.equalcore.inpc.server;

public class CoreApiProxy extends ProxyBase
{

    CoreApiProxy()
    {
        this.impl = new KernelApi();
    }

    @Override
    protected Object createImpl()
    {
        return impl;
    }

}
