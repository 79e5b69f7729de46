package com.v3d.equalcore.internal.provider.impl.wifi;

import android.os.Looper;
import android.os.Message;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

/**
 * Handler wifi state change
 *
 */
public class WifiStateHandler extends WeakReferenceHandler<WifiKpiProvider> {

    /**
     * Message code for state changed
     */
    static final int WIFI_STATE_CHANGED = 100;

    /**
     * Message code for RSSI changed
     */
    static final int WIFI_RSSI_CHANGED = 200;

    /**
     * Constructor
     */
    WifiStateHandler(WifiKpiProvider manager, Looper looper) {
        super(manager, looper);
    }

    /** {@inheritDoc} */
    @Override
    protected void onMessage(WifiKpiProvider refObject, Message msg) {

        // Both message codes carry their value in arg1; arg2 is ignored.
        int value = msg.arg1;

        // Other message codes are silently dropped.
        switch (msg.what) {

            // State changed
            case WIFI_STATE_CHANGED:
                refObject.onWifiStateChanged(value);
                break;

            // New RSSI value
            case WIFI_RSSI_CHANGED:
                refObject.onRssiChanged(value);
                break;
        }
    }
}
