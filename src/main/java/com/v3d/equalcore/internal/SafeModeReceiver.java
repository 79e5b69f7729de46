package com.v3d.equalcore.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

/**
 * Subclass of BroadcastReceiver that initializes the safe mode manager and the kernel repository
 * before handling the broadcast
 */
public abstract class SafeModeReceiver extends BroadcastReceiver {

    /**
     * Final so that subclasses cannot skip the setup. The safe mode manager and the repository are
     * always initialized before onReceiveProtected runs.
     */
    @Override
    public final void onReceive(Context pContext, Intent pIntent) {

        // A new CustomerConfiguration is built for every broadcast.
        SafeModeManager.init(pContext, new CustomerConfiguration(pContext));
        KernelRepository.initialize(pContext);

        // Subclasses do their work here, after setup has completed.
        onReceiveProtected(pContext, pIntent);

    }

    /**
     * Called once the safe mode manager and the kernel repository are initialized
     *
     * @param pContext Context in which the receiver is running.
     * @param pIntent The Intent being received.
     */
    public abstract void onReceiveProtected(Context pContext, Intent pIntent);
}
