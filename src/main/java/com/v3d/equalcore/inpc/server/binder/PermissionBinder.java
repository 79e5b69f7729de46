/*
 * Exposes a single remote call, checkPermissions, which looks up the kernel's "permission_manager"
 * as a TicketApi and calls its clearTickets; createImpl returns the stub built in the constructor.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.TicketApi;

import app.permission.api.PermissionManagerApi;

public class PermissionBinder extends ProxyBase {
    public PermissionBinder() {
        impl = new PermissionManagerApi.PermissionManagerStub() {
            @Override
            public void checkPermissions() throws RemoteException {
                ((TicketApi) KernelApi.getManager("permission_manager")).clearTickets();
            }
        };
    }

    @Override
    protected Object createImpl() {
        return impl;
    }

}
