/*
 * Turns messages from the overlay service into calls on an OverlayListener. MSG_PROGRESS carries
 * the global progress in arg1, the step progress in arg2 and the current data in obj. MSG_FINISH
 * carries a KpiPart in obj. MSG_BIND and MSG_UNBIND are handled by OverlayStepService's
 * ClientHandler; processMessage ignores them and any other code.
 */
package com.v3d.equalcore.internal.scenario.overlay;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.part.KpiPart;
import com.v3d.equalcore.internal.utils.StrongReferenceHandler;

public class OverlayHandler extends StrongReferenceHandler {

    public static final int MSG_BIND = 1;
    public static final int MSG_UNBIND = 2;
    public static final int MSG_PROGRESS = 300;
    public static final int MSG_FINISH = 200;

    public interface OverlayListener {
        void onProgress(int globalProgress, int stepProgress, EQRawDataBase currentData);
        void onFinish(KpiPart kpiPart);
    }

    public OverlayHandler(OverlayListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    protected void processMessage(Object callback, Message msg) {
        OverlayListener listener = (OverlayListener) callback;
        switch (msg.what) {
            case MSG_FINISH:
                listener.onFinish((KpiPart) msg.obj);
                break;
            case MSG_PROGRESS:
                listener.onProgress(msg.arg1, msg.arg2, (EQRawDataBase) msg.obj);
                break;
        }
    }
}
