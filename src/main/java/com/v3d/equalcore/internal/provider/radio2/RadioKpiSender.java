package com.v3d.equalcore.internal.provider.radio2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;

/**
 * Tells the engine (the roaming protection rule listens) the network status of a SIM slot through
 * a local broadcast.
 */
public class RadioKpiSender {

    /** Netstat broadcast action */
    static final String ACTION_NETSTAT_VALUE = "com.v3d.equalcore.radio.ACTION_NETSTAT_VALUE";

    /** Sim slot extra */
    static final String EXTRA_SIM_SLOT = "com.v3d.equalcore.radio.EXTRA_SIM_SLOT";

    /** Netstat extra: an ordinal of {@link EQNetworkStatus} */
    static final String EXTRA_NETSTAT = "com.v3d.equalcore.radio.EXTRA_NETSTAT";

    private final Context context;
    private final RadioKpiBuilder builder;

    public RadioKpiSender(Context context, RadioKpiBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    /**
     * Sends the network status of the KPI, unknown when it has none.
     */
    public void send() {
        EQNetworkStatus status = builder.build().getNetState();
        Intent intent = new Intent(ACTION_NETSTAT_VALUE);
        intent.putExtra(EXTRA_SIM_SLOT, builder.getSimIdentifier().getSlotIndex());
        intent.putExtra(EXTRA_NETSTAT, (status != null ? status : EQNetworkStatus.UNKNOWN).ordinal());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
