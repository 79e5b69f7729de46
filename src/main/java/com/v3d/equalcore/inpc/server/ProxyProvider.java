/*
 * Supplies the object BinderFactory returns for a proxy id.
 */
package com.v3d.equalcore.inpc.server;

public interface ProxyProvider
{

    Object get();

}
