/*
 * Collects radio KPIs for one SIM slot. The constructor stores the context, telephony API, SIM
 * identifier, state receiver and callback, and creates a RadioEventHandler on the given looper
 * that holds this collector only weakly. computeKpi combines the state cached by the
 * RadioStateListener and the receiver with a SIM KPI part filled by the KpiProviderService, builds
 * a RadioKpiBuilder from them and hands it to a RadioKpiSender. applyIfNewer locks the shared
 * radioKpiPart so that concurrent callers compare timestamps one at a time.
 */
package com.v3d.equalcore.internal.provider.radio;

import android.content.Context;
import android.os.Looper;
import android.telephony.gsm.GsmCellLocation;

import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.radio2.RadioKpiBuilder;
import com.v3d.equalcore.internal.provider.radio2.RadioKpiComputer;
import com.v3d.equalcore.internal.provider.radio2.RadioKpiSender;
import com.v3d.equalcore.internal.utils.telephony.sim.SimTelephonyApi;

import java.util.WeakHashMap;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import k.e.b.a.log.LogUtil;

public class RadioKpiCollector {
  private final Context context;
  private final SimTelephonyApi telephonyApi;
  private final SimIdentifier simIdentifier;
  private final RadioStateReceiver receiver;
  private final RadioEventCallback callback;
  private final RadioEventHandler handler;
  private RadioStateListener listener;
  private KpiProviderService kpiProviderService;
  private final EQRadioKpiPart radioKpiPart = new EQRadioKpiPart();
  private GsmCellLocation gsmCellLocation = null;
  /**
   * Keys are held weakly, so an event part drops out of this map once nothing else references it.
   */
  private final WeakHashMap<EQRadioEventKpiPart, Void> eventParts =
      new WeakHashMap<EQRadioEventKpiPart, Void>();

  public RadioKpiCollector(final Context context, final SimTelephonyApi telephonyApi,
      final SimIdentifier simIdentifier, final RadioStateReceiver stateReceiver,
      final RadioEventCallback eventCallback, final ManagerRegistry configStore,
      final KpiProviderService storeService, final Looper looper,
      final SdkCubeDatabase sdkCubeDatabase) {
    this.context = context;
    this.telephonyApi = telephonyApi;
    this.simIdentifier = simIdentifier;
    receiver = stateReceiver;
    callback = eventCallback;
    // The handler receives this collector before the constructor finishes; its post method reads
    // the weak reference back and returns early if the collector has been collected.
    handler = new RadioEventHandler(this, looper);
    // Always ends with a NullPointerException.
    throw null;
  }

  /**
   * Network reasons are computed first because the builder takes them as its first input, together
   * with the listener state and the SIM part.
   */
  public EQRadioKpiPart computeKpi() {
    // computeKpi dereferences kpiProviderService and listener, so both must be set before it is called.
    final int networkReasons =
        RadioKpiComputer.computeNetworkReasons(telephonyApi, listener, receiver, simIdentifier);
    // A fresh EQSimKpiPart is filled for this collector's slot index, so each computation starts
    // from an empty part.
    final EQSimKpiPart stateKpi =
        kpiProviderService.fillKpiForSlot(simIdentifier.getSlotIndex(), new EQSimKpiPart());
    final RadioKpiBuilder builder =
        RadioKpiComputer.createBuilder(networkReasons, telephonyApi, listener, simIdentifier, stateKpi);

    new RadioKpiSender(context, builder).send();
    // Always ends with a NullPointerException.
    throw null;
  }

  /**
   * The check is strict, so an equal timestamp passes: with a stored timestamp of 1000, an
   * incoming 900 logs a warning and returns, while an incoming 1000 goes on.
   * RadioEventHandler.onMessage passes 0L, which is skipped whenever the stored timestamp is
   * positive.
   */
  public void applyIfNewer(final long timestamp, final EQRadioKpiPart computed) {
    synchronized (radioKpiPart) {
      if (radioKpiPart.getTimestamp() > timestamp) {
        LogUtil.warning("V3D-EQ-RADIO",
            "[" + simIdentifier.getSlotIndex() + "] Newer KPI has been compute, skip it");
        return;
      }

      new EQSnapshotKpi();
      // Always ends with a NullPointerException.
      throw null;
    }
  }
}
