/*
 * Deferred action that, when invoked, passes the kernel, keep-alive flag, state listener and
 * notification captured at construction to KernelBase.initKernel and returns null. The fields are
 * final, so each instance always replays the same call.
 */
package com.v3d.equalcore.internal.kernel.actions;

import android.app.Notification;

import com.v3d.equalcore.external.EQServiceStateListener;

import kotlin.jvm.functions.Function0;

public final class KernelForegroundAction implements Function0 {
    public final boolean keepAlive;
    public final EQServiceStateListener externalApi;
    public final Notification notification;
    public final KernelBase kernel;

    public KernelForegroundAction(KernelBase kernel, boolean keepAlive, EQServiceStateListener externalApi, Notification notification) {
        this.kernel = kernel;
        this.keepAlive = keepAlive;
        this.externalApi = externalApi;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        KernelBase.initKernel(kernel, keepAlive, externalApi, notification);
        return null;
    }
}
