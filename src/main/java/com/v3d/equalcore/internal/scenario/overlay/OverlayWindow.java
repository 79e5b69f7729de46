/*
 * Client side of the overlay service. bind starts OverlayStepService with the EQService type as an
 * intent extra. Once connected, the ServiceConnection sends MSG_BIND carrying the step config,
 * with a reply Messenger that wraps the OverlayHandler, so the service's progress and finish
 * messages reach that handler's listener. unbind ends the connection.
 */
package com.v3d.equalcore.internal.scenario.overlay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.configuration.model.scenario.step.BaseStepConfig;

import k.e.b.a.log.LogUtil;

@SuppressWarnings("unused")
public class OverlayWindow {
    public static final String EQ_SERVICE_KEY = "SERVICE_KEY-BINDER";

    private final Context context;
    private final Messenger replyMessenger;
    /**
     * Set when the service connects and cleared if its process dies; null before that.
     */
    private Messenger serviceMessenger = null;

    private final BaseStepConfig stepConfig;

    public OverlayWindow(Context context, OverlayHandler callback, BaseStepConfig stepConfig) {
        this.context = context;
        this.replyMessenger = new Messenger(callback);
        this.stepConfig = stepConfig;
    }

    /**
     * Unbinds from the overlay service.
     */
    public void unbind() {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound,
            // for example when bind failed or unbind runs twice; that case is ignored.
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {

        }
    }

    public boolean bind(EQService service) {
        final Intent intent = new Intent(context, OverlayStepService.class);
        intent.putExtra(EQ_SERVICE_KEY, service);
        // BIND_AUTO_CREATE creates the service if needed. A false result means it could not be
        // bound, and no MSG_BIND will be sent.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceMessenger = new Messenger(service);
            Message msg = Message.obtain(null,
                    OverlayHandler.MSG_BIND, stepConfig);
            msg.replyTo = replyMessenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                LogUtil.warning("OVERLAY-BINDER", e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            serviceMessenger = null;
        }
    };

}
