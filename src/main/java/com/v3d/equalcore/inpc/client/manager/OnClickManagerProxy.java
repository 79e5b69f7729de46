/*
 * Manager wrapper whose constructor builds a few objects without keeping any of them and which
 * always reports itself available.
 */
package com.v3d.equalcore.inpc.client.manager;

import android.os.Handler;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.OnClickManagerClient;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import app.endpoint.manager.Availability;

/**
 * On click manager proxy
 */
public class OnClickManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param onClickAIDLProxy On click manager client
     */
    public OnClickManagerProxy(OnClickManagerClient onClickAIDLProxy) {
        // new Handler() binds to the calling thread's Looper, so construction needs to happen on a
        // thread that has one.
        new LinkedHashMap<>(4);
        new Handler();
        new WeakReference<>(null);
        new WeakReference<>(null);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
