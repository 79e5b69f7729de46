/*
 * Turns headset activity into hands-free connection events for the KPI pipeline: wired plug and
 * unplug broadcasts, Bluetooth connection and audio state broadcasts, and devices already
 * connected when the Bluetooth profile proxies come up. Adding keys registers the broadcast
 * receivers and requests A2DP and HEADSET proxies, and removing the last key unregisters the
 * receivers through onDisable. The HEADSET proxy callback fills connectedDevices, which the
 * Bluetooth receiver later reads to label a device as a headset rather than A2DP. Each detection
 * ends in sendEventWithSnapshot with a HeadsetEventChanged carrying the type, the state and the
 * current time.
 */
package com.v3d.equalcore.internal.provider.impl.handsfree;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.SwitchSettings;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQHandsFreeKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.HeadsetEventChanged;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * This provider listens to wired headset plug/unplug events
 * and to Bluetooth headset / A2DP connection events.
 */
public class HandsFreeEventsProvider extends KpiProvider<SwitchSettings> {

  /**
   * Tag for most log lines here; a few warning and info lines use a separate tag instead.
   */
  private static final String TAG = "V3D-HANDSFREE_PROVIDER";

  /**
   * required permissions for handsfree events provider
   */
  private static final String[] REQUIRED_PERMISSIONS = new String[]{
          "android.permission.BLUETOOTH"
  };

  /**
   * BroadCast receiver to listen plug in/out of the wired headset
   */
  private final WiredHeadsetReceiver wiredHeadsetReceiver = new WiredHeadsetReceiver();

  /**
   * BroadCast receiver to listen to Bluetooth state changes
   */
  private final BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver();

  /**
   * Bluetooth devices known by the HEADSET profile, whatever their connection state
   */
  private List<BluetoothDevice> connectedDevices = new ArrayList<>();

  /**
   * Only onKeysAdded sets it, after registering, and only onDisable clears it.
   */
  private boolean receiversRegistered = false;

  public HandsFreeEventsProvider(Context aContext, SwitchSettings aSettings,
                                 ConfigurationManager confManager, PermissionChecker lPermissionChecker,
                                 KpiProviderService.SnapshotListener aSnapshotListener, KpiProviderService lKpiProviderService,
                                 LocationClient locationClient, Looper lOnLocationLooper) {
    // Forwards the arguments to KpiProvider in a different order from this parameter list, with
    // the snapshot listener placed after the location looper; nothing is registered until keys
    // arrive in onKeysAdded.
    super(aContext, aSettings, confManager, lPermissionChecker, lKpiProviderService, locationClient, lOnLocationLooper, aSnapshotListener, 1);
  }

  @Override
  protected void onKeysRemoved(ArrayList<String> keys) {
    // Disables only once no key is left; while any key remains the receivers stay registered.
    if (!hasKeys()) {
      onDisable();
    }
  }

  @Override
  public String[] getPermissions() {
    // Returns the shared static array itself, not a copy.
    return REQUIRED_PERMISSIONS;
  }

  @Override
  public HashSet<EQKpiEvents> getEvents() {
    // Builds a new anonymous HashSet subclass on each call, so a caller that changes the returned
    // set does not affect other callers.
    return new HashSet<EQKpiEvents>() {{
      add(EQKpiEvents.BLUETOOTH_ACTION_AUDIO_STATE_CHANGED);
      add(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED);
      add(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED);
    }};
  }

  @Override
  public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
    // EQHandsFreeKpi is the only KPI type this provider declares.
    ArrayList<Class<? extends EQKpiInterface>> lProviderKpiList = new ArrayList<>(3);
    //add all kpi supported types
    lProviderKpiList.add(EQHandsFreeKpi.class);
    return lProviderKpiList;
  }

  /**
   * Unregister the receivers
   */
  @Override
  public void onDisable() {
    LogUtil.verbose(TAG, "unregisterBluetoothListener()");
    LogUtil.verbose(TAG, "unregisterHeadSetPlug()");
    // Each unregister is wrapped on its own because Android throws IllegalArgumentException for a
    // receiver that is not registered, as happens when onDisable runs before onKeysAdded or after
    // the Bluetooth receiver was skipped; one failure must not stop the other receiver from being
    // removed.
    try {
      getContext().unregisterReceiver(wiredHeadsetReceiver);
    } catch (IllegalArgumentException e) {
      // don't care, already unregistered
    }
    LogUtil.verbose(TAG, "unregisterBluetoothBroadCastReceivers()");
    try {
      getContext().unregisterReceiver(bluetoothStateReceiver);
    } catch (IllegalArgumentException e) {
      // don't care, already unregistered
    }
    // Cleared so that the next onKeysAdded registers both receivers again.
    receiversRegistered = false;
  }

  /**
   * Not used
   */
  @Override
  public void onEnable() {

  }

  @Override
  protected void onKeysAdded(ArrayList<String> keys) {

    // receiversRegistered keeps the receivers from being registered twice when keys are added again;
    // onDisable resets it so the next key addition registers them once more.
    if (!receiversRegistered && getSettings().isEnabled()) {
      LogUtil.verbose(TAG, "start provider");

      // When this check fails, no proxy is requested and the Bluetooth receiver is not registered,
      // but the wired receiver below still is, so only wired events are reported.
      if (isLocationAvailable()) {

        LogUtil.verbose(TAG, "registerBluetoothListener()");
        // getDefaultAdapter returns null on a device without Bluetooth; then no proxy is
        // requested, yet the Bluetooth receiver is still registered.
        BluetoothAdapter lBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (lBluetoothAdapter != null) {
          // Proxies arrive asynchronously in profileServiceListener.onServiceConnected, and the
          // A2DP and HEADSET callbacks may come in either order.
          lBluetoothAdapter.getProfileProxy(getContext(), profileServiceListener, BluetoothProfile.A2DP);
          lBluetoothAdapter.getProfileProxy(getContext(), profileServiceListener, BluetoothProfile.HEADSET);
        }

        LogUtil.verbose(TAG, "registerBluetoothBroadCastReceivers()");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        // A broadcast that arrives before the HEADSET proxy connects finds connectedDevices empty,
        // so its device is reported as A2DP.
        getContext().registerReceiver(bluetoothStateReceiver, intentFilter);
      } else {
        LogUtil.warning("V3D-EQ-KPI-PROVIDER", "Missing BLUETOOTH permissions for listen bluetooth broadcast and events");
      }

      LogUtil.verbose(TAG, "registerHeadSetPlug()");
      IntentFilter lHeadsetIntentFilter = new IntentFilter();
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        lHeadsetIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
      } else {
        lHeadsetIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
      }
      // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug state
      // at once and yields an initial CONNECTED or DISCONNECTED event.
      getContext().registerReceiver(wiredHeadsetReceiver, lHeadsetIntentFilter);
      // Set even when the Bluetooth part was skipped, so a later key addition will not retry it
      // until onDisable runs.
      receiversRegistered = true;

    }
  }

  @Override
  public boolean matchesKpi(EQKpiInterface event) {
    // Returns false: this provider only emits events and never claims a KPI.
    return false;
  }

  @Override
  public boolean canProcess(EQKpiInterface event) {
    return false;
  }

  @Override
  public EQKpiInterface processKpi(EQKpiInterface kpi) {
    // Returns null for any input; the provider produces events, not processed KPIs.
    return null;
  }

  /**
   * Receives brodcasts and fires the corresponding event for HeadSet
   */
  public class WiredHeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) return;
      // The state extra is 1 for plugged and 0 for unplugged; a missing extra reads as the default
      // 0 and is reported as unplugged, and any other value, such as 2, is only logged.
      if (intent.getIntExtra("state", 0) == 1) {
        LogUtil.verbose(TAG, "HeadSet plugged in");
        sendEventWithSnapshot(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED,
                new HeadsetEventChanged(HandsFreeType.WIRED_HEADSET,
                        HandsFreeConnectionState.CONNECTED, System.currentTimeMillis()), System.currentTimeMillis(), null);
      } else if (intent.getIntExtra("state", 0) == 0) {
        LogUtil.verbose(TAG, "HeadSet un-plugged");
        sendEventWithSnapshot(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED,
                new HeadsetEventChanged(HandsFreeType.WIRED_HEADSET,
                        HandsFreeConnectionState.DISCONNECTED, System.currentTimeMillis()), System.currentTimeMillis(), null);
      } else {
        LogUtil.warning(TAG, "Unknown HeadSet state : " + intent.getIntExtra("state", 0));
      }
    }
  }

  /**
   * Receives brodcasts and fires the corresponding event for Bluetooth
   */
  public class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) return;

      LogUtil.verbose(TAG, intent.getAction());
      // Only these three actions can lead to an event; the vendor-specific headset action, also in
      // the filter, reaches the logging branch below.
      if (intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) ||
              intent.getAction().equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED) ||
              intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
        if (intent.getExtras() != null) {
          // Every extra key is logged before the state is read, for diagnostics only.
          Iterator<String> lKeysIterator = intent.getExtras().keySet().iterator();
          while (lKeysIterator.hasNext()) {
            LogUtil.info(TAG, "Bluetooth State Change key = " + lKeysIterator.next());
          }

          // ACTION_AUDIO_STATE_CHANGED carries its state in BluetoothProfile.EXTRA_STATE, and
          // ACTION_STATE_CHANGED carries neither key, so no connection state event is sent for it.
          String lStateKey = intent.getExtras().containsKey(BluetoothAdapter.EXTRA_CONNECTION_STATE) ? BluetoothAdapter.EXTRA_CONNECTION_STATE : BluetoothProfile.EXTRA_STATE;
          // With neither key present the broadcast is dropped without an event.
          if (!intent.getExtras().containsKey(lStateKey)) return;
          // For example, ACTION_CONNECTION_STATE_CHANGED with EXTRA_CONNECTION_STATE set to
          // BluetoothProfile.STATE_CONNECTED (2) gives 2 here, and that raw code is passed to
          // DateFormatter.handsFreeStateFromCode for the event state.
          int lConnectionState = intent.getExtras().getInt(lStateKey);

          LogUtil.verbose(TAG, "Connection State = " + lConnectionState);
          // The device extra may be absent; a broadcast without a device is reported as A2DP in
          // the else branch.
          BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

          if (device != null) {
            // Membership in connectedDevices, filled by the HEADSET proxy callback, is the only
            // test for headset versus A2DP, so a device known to both profiles is reported as a
            // headset; BluetoothDevice equality compares addresses, so a fresh instance of the
            // same device still matches.
            if (connectedDevices.contains(device)) {
              // HEADSET
              sendEventWithSnapshot(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED,
                      new HeadsetEventChanged(HandsFreeType.BLUETOOTH_HEADSET,
                              DateFormatter.handsFreeStateFromCode(lConnectionState), System.currentTimeMillis()), System.currentTimeMillis(), null);
            } else {
              // A2DP
              sendEventWithSnapshot(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED, // A2DP
                      new HeadsetEventChanged(HandsFreeType.BLUETOOTH_A2DP,
                              DateFormatter.handsFreeStateFromCode(lConnectionState), System.currentTimeMillis()), System.currentTimeMillis(), null);
            }
          } else {
            sendEventWithSnapshot(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED, // A2DP
                    new HeadsetEventChanged(HandsFreeType.BLUETOOTH_A2DP,
                            DateFormatter.handsFreeStateFromCode(lConnectionState), System.currentTimeMillis()), System.currentTimeMillis(), null);
          }
        }
      } else if (intent.getAction().equals(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT) ||
              intent.getAction().equals(Intent.ACTION_VOICE_COMMAND) ||
              intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
        // This branch only logs the extra keys and sends no event.
        for (String lKey : intent.getExtras().keySet()) {
          LogUtil.info("V3D-EQ-KPI-PROVIDER", "found key in extras : " + lKey);
        }
      }
    }
  }

  /**
   * One listener serves both requested profiles and switches on the profile id passed by the
   * adapter.
   */
  private BluetoothProfile.ServiceListener profileServiceListener = new BluetoothProfile.ServiceListener() {
    public void onServiceConnected(int profile, BluetoothProfile proxy) {

      switch (profile) {
        case BluetoothProfile.HEADSET: {
          LogUtil.verbose(TAG, "Connected HEADSET device profile : " + profile);
          // Asks for devices in all four states so connectedDevices holds every device the HEADSET
          // profile knows, including disconnected ones; another callback for this profile appends
          // the same devices again, which contains in the receiver tolerates.
          List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(
                  new int[]{BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_DISCONNECTING});
          if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
              LogUtil.verbose(TAG, "Found device HEADSET = " + device);
              connectedDevices.add(device);
            }
          }

          // Then emits one CONNECTED headset event per currently connected device, so a headset
          // already connected when the provider starts is reported without waiting for a
          // broadcast.
          devices = proxy.getDevicesMatchingConnectionStates(new int[]{BluetoothProfile.STATE_CONNECTED});
          if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
              LogUtil.verbose(TAG, "Found connected device A2DP = " + device);
              sendEventWithSnapshot(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED,
                      new HeadsetEventChanged(HandsFreeType.BLUETOOTH_HEADSET,
                              HandsFreeConnectionState.CONNECTED, System.currentTimeMillis()), System.currentTimeMillis(), null);
            }
          }

          break;
        }
        case BluetoothProfile.A2DP: {
          LogUtil.verbose(TAG, "Connected A2DP device profile : " + profile);
          // Emits one CONNECTED A2DP event per connected device; a device connected on both
          // profiles therefore yields one headset event and one A2DP event.
          List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(new int[]{BluetoothProfile.STATE_CONNECTED});
          if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
              LogUtil.verbose(TAG, "Found connected device A2DP = " + device);
              sendEventWithSnapshot(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED,
                      new HeadsetEventChanged(HandsFreeType.BLUETOOTH_A2DP,
                              HandsFreeConnectionState.CONNECTED, System.currentTimeMillis()), System.currentTimeMillis(), null);
            }
          }

          break;
        }
        default: {
          LogUtil.debug(TAG, "Unkonwn connected device profile : " + profile);
          // Any other profile only has its connected devices logged, with no event sent.
          List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(new int[]{BluetoothProfile.STATE_CONNECTED});
          if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
              LogUtil.verbose(TAG, "Found connected device UNKNOWN = " + device);
            }
          }
        }
      }


    }

    public void onServiceDisconnected(int profile) {
      // Only logs; connectedDevices keeps its entries after the HEADSET service goes away, so
      // later broadcasts still label those devices as headsets.
      LogUtil.verbose(TAG, "Disconnected bluetooth device profile : " + profile);


    }
  };


}
