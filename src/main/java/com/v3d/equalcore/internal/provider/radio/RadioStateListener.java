/*
 * Listens for telephony changes on one SIM slot and caches the latest service state, signal
 * strength, cell location and data connection state, each with the wall-clock time it arrived, for
 * readers such as RadioKpiComputer to fetch through the getters. Each callback logs the change
 * with the slot index, records the value and its timestamp, then calls handler.post with a short
 * reason tag and that same timestamp. Call-state changes are not cached; they are forwarded as a
 * VOICE_CALL_STATE_CHANGED event through callback, which must be a RadioProvider. Every callback
 * dereferences simIdentifier and handler, so both must be set before the first callback arrives.
 */
package com.v3d.equalcore.internal.provider.radio;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStateChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.radio2.RadioProvider;

import java.util.List;

import k.e.b.a.log.LogUtil;

public class RadioStateListener extends PhoneStateListener {
  private ServiceState serviceState;
  private long serviceStateTimestamp;
  private SignalStrength signalStrength;
  private long signalStrengthTimestamp;
  private CellLocation cellLocation;
  private long cellLocationTimestamp;
  private int dataState;
  private long dataTimestamp;
  private int dataNetworkType;
  private long dataNetworkTimestamp;
  /**
   * Only the time of the last cell info change is kept; the list itself is logged and then
   * dropped.
   */
  private long cellInfoTimestamp;
  private SimIdentifier simIdentifier;
  private RadioEventCallback callback;
  private RadioEventHandler handler;

  public long getCellInfoTimestamp() {
    return cellInfoTimestamp;
  }
  
  public CellLocation getCellLocation() {
    return cellLocation;
  }

  public long getCellLocationTimestamp() {
    return cellLocationTimestamp;
  }

  public int getDataState() {
    return dataState;
  }

  public long getDataTimestamp() {
    return dataTimestamp;
  }

  public int getDataNetworkType() {
    return dataNetworkType;
  }

  public long getDataNetworkTimestamp() {
    return dataNetworkTimestamp;
  }

  public ServiceState getServiceState() {
    return serviceState;
  }

  public long getServiceStateTimestamp() {
    return serviceStateTimestamp;
  }

  public SignalStrength getSignalStrength() {
    return signalStrength;
  }

  public long getSignalStrengthTimestamp() {
    return signalStrengthTimestamp;
  }

  @Override
  public void onCallStateChanged(final int state, final String phoneNumber) {
    LogUtil.debug("V3D-EQ-RADIO", "onCallStateChanged(" + state + "), on sim slot "
            + simIdentifier.getSlotIndex());
    // One timestamp is taken and used for both the event and the handler post, so both carry the
    // same time.
    final long timestamp = System.currentTimeMillis();
    ((RadioProvider) callback).sendEventWithSnapshot(EQKpiEvents.VOICE_CALL_STATE_CHANGED,
        new EQVoiceCallStateChanged(state, simIdentifier), timestamp, null);
    // The handler's post returns early if its collector has been collected, so a call change then
    // produces only the event.
    handler.post("CALL", timestamp);
  }

  @Override
  public void onCellInfoChanged(final List<CellInfo> cellInfo) {
    LogUtil.debug("V3D-EQ-RADIO", "onCellInfoChanged(" + cellInfo + "), on sim slot "
            + simIdentifier.getSlotIndex());
    // The timestamp is stored before posting so that getCellInfoTimestamp already returns it while
    // the post runs.
    cellInfoTimestamp = System.currentTimeMillis();
    handler.post("CELLINFO", cellInfoTimestamp);
  }

  @Override
  public void onCellLocationChanged(final CellLocation location) {
    LogUtil.debug("V3D-EQ-RADIO", "onCellLocationChanged(" + location + "), on sim slot "
            + simIdentifier.getSlotIndex());
    cellLocationTimestamp = System.currentTimeMillis();
    cellLocation = location;
    handler.post("LOCATION", cellLocationTimestamp);
  }

  @Override
  public void onDataConnectionStateChanged(final int state, final int networkType) {
    LogUtil.debug("V3D-EQ-RADIO",
        "onDataConnectionStateChanged(" + state + ", " + networkType + "), on sim slot "
            + simIdentifier.getSlotIndex());
    dataState = state;
    dataTimestamp = System.currentTimeMillis();
    dataNetworkType = networkType;
    // Both data values arrive in the same callback, so they share one timestamp; for example, if
    // dataTimestamp is 5000, dataNetworkTimestamp is also 5000.
    dataNetworkTimestamp = dataTimestamp;
    handler.post("DATA", dataTimestamp);
  }

  @Override
  public void onServiceStateChanged(final ServiceState serviceState) {
    LogUtil.debug("V3D-EQ-RADIO", "onServiceStateChanged(" + serviceState + "), on sim slot "
            + simIdentifier.getSlotIndex());
    this.serviceStateTimestamp = System.currentTimeMillis();
    this.serviceState = serviceState;
    handler.post("NETSTAT", serviceStateTimestamp);
  }

  @Override
  public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
    LogUtil.debug("V3D-EQ-RADIO", "onSignalStrengthsChanged(%s), on sim slot "
        + simIdentifier.getSlotIndex());
    signalStrengthTimestamp = System.currentTimeMillis();
    this.signalStrength = signalStrength;
    handler.post("RSSI", signalStrengthTimestamp);
  }
}
