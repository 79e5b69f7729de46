/*
 * Gives remote clients one call that returns, as an EQParcelable, the result of getFeatureManager
 * on the kernel's "device_information_manager" cast to ManagerProviderApi.
 */
package com.v3d.equalcore.inpc.server.binder;

import com.v3d.equalcore.external.manager.parcel.EQParcelable;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.ManagerProviderApi;

import k.e.d.a.a.device.DeviceInfoManagerApi;

/**
 * Device Info binder implementation.
 *
 */
public class DeviceInfoBinder extends ProxyBase {

    public DeviceInfoBinder() {

        impl = new DeviceInfoManagerApi.Stub() {

            @Override
            public EQParcelable getDeviceInfo() {
                // The manager is looked up on each call, and the object it returns goes back to
                // the caller unchanged.
                return ((ManagerProviderApi) KernelApi.getManager("device_information_manager")).getFeatureManager();
            }
        };
    }

    @Override
    protected Object createImpl(){
       return impl;
    }

}
