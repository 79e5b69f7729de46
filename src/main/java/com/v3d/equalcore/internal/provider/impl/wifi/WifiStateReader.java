package com.v3d.equalcore.internal.provider.impl.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.equalcore.internal.utils.WiFiUtils;

import k.e.b.a.log.LogUtil;

import java.net.InetAddress;

/**
 * Wraps access to Android WiFi related services
 */
public class WifiStateReader
{
  /**
   * WifiManager instance
   */
  private final WifiManager wifiManager;

  /**
   * ConnectivityManager instance
   */
  private final ConnectivityManager connectivityManager;

  public WifiStateReader(Context context)
  {
    // The application context is used so these services do not hold on to a shorter lived context.
    Context appContext = context.getApplicationContext();
    this.wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Get active network capabilities (used for Android >= Marshmallow)
   */
  @SuppressLint("MissingPermission")
  private NetworkCapabilities getActiveNetworkCapabilities()
  {
    // Returns null below API 23, when the connectivity service is missing or when there is no
    // active network.
    if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      Network network = connectivityManager.getActiveNetwork();
      if (network != null)
      {
        // The result of getLinkProperties is not used; only the capabilities are returned.
        connectivityManager.getLinkProperties(network);
        return connectivityManager.getNetworkCapabilities(network);
      }
    }

    return null;
  }

  /**
   * Get active network info (used for Android < Marshmallow)
   */
  @SuppressLint("MissingPermission")
  private NetworkInfo getActiveNetworkInfo()
  {
    if (connectivityManager != null)
    {
      try
      {
        // Security and class initialisation failures are logged and turned into null, so the
        // snapshot can still be built.
        return connectivityManager.getActiveNetworkInfo();
      } catch (SecurityException|ExceptionInInitializerError e)
      {
        LogUtil.warning("V3D-EQ-WIFI", "Failed to get WifiState : " + e.getLocalizedMessage());
      }
    }

    return null;
  }

  /**
   * Get the current connection info
   */
  @SuppressLint("MissingPermission")
  private WifiInfo getConnectionInfo()
  {
    if (wifiManager != null)
    {
      try
      {
        return wifiManager.getConnectionInfo();
      } catch (Exception e)
      {
        LogUtil.warning("V3D-EQ-WIFI", "Failed to get WifiInfo : " + e.getLocalizedMessage());
      }
    }

    return null;
  }

  /**
   * Get WiFi state
   */
  @SuppressLint("MissingPermission")
  private int getWifiState()
  {
    if (wifiManager != null)
    {
      try
      {
        return wifiManager.getWifiState();
      } catch (Exception e)
      {
        LogUtil.warning("V3D-EQ-WIFI", "Failed to get WifiState : " + e.getLocalizedMessage());
      }
    }

    // Any failure, or a missing wifi service, is reported as WIFI_STATE_UNKNOWN, which the
    // snapshot maps to UNKNOWN.
    return WifiManager.WIFI_STATE_UNKNOWN;
  }

  /**
   * Get the current WifiSnapshot
   */
  public WifiSnapshot getSnapshot()
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      // From API 23 the snapshot relies on network capabilities; older versions fall back to the
      // legacy NetworkInfo.
      return new WifiSnapshot(getConnectionInfo(), getWifiState(), getActiveNetworkCapabilities());
    }
    else
    {
      return new WifiSnapshot(getConnectionInfo(), getWifiState(), getActiveNetworkInfo());
    }
  }
  
  /**
   * Gets the WifiSnapshot for a particular state
   */
  public WifiSnapshot getSnapshotForState(int state)
  {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {
          // The state passed in is used as given instead of reading it again from the wifi
          // service.
          return new WifiSnapshot(getConnectionInfo(), state, getActiveNetworkCapabilities());
      }
      else
      {
          return new WifiSnapshot(getConnectionInfo(), state, getActiveNetworkInfo());
      }
  }

  /**
   * Check if device has 5 Ghz capabilities
   */
  @SuppressLint("MissingPermission")
  Boolean is5GHzSupported()
  {
    if (wifiManager != null)
    {

      // Check device API to avoid target with minapi < 21
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        boolean wifiEnabled = false;
        if (wifiManager != null)
        {
          try
          {
            int wifiState = wifiManager.getWifiState();
            // The 5 GHz answer is only given while wifi is on or turning on.
            wifiEnabled = wifiState == WifiManager.WIFI_STATE_ENABLING || wifiState == WifiManager.WIFI_STATE_ENABLED;
          } catch (Exception e)
          {
            LogUtil.warning("V3D-EQ-WIFI", "Failed to get WifiState : " + e.getLocalizedMessage());
          }
        }

        if (wifiEnabled)
        {
          return wifiManager.is5GHzBandSupported();
        }
      }
    }

    // Null means unknown, not unsupported: no wifi service, an API below 21, or wifi turned off.
    return null;
  }

  /**
   * Contains a snapshot of the WiFi state
   */
  public static class  WifiSnapshot
  {
    /**
     * Wifi info
     */
    private final WifiInfo wifiInfo;

    /**
     * NetworkCapabilities (since Android L)
     */
    private final NetworkCapabilities networkCapabilities;

    /**
     * NetworkInfo (legacy)
     */
    private final NetworkInfo networkInfo;

    /**
     * WiFi status
     */
    private final EQWiFiStatus status;

    /**
     * WiFi utils
     */
    private WiFiUtils wiFiUtils;

    /**
     * Constructor
     */
    WifiSnapshot(WifiInfo wifiInfo, int wifiState, NetworkCapabilities networkCapabilities)
    {
      this.wifiInfo = wifiInfo;
      this.wiFiUtils = new WiFiUtils();
      this.networkCapabilities = networkCapabilities;
      this.networkInfo = null;
      this.status = resolveStatus(wifiState);
    }

    /**
     * Constructor (deprecated Android version)
     */
    WifiSnapshot(WifiInfo wifiInfo, int wifiState, NetworkInfo networkInfo)
    {
      this.wifiInfo = wifiInfo;
      this.wiFiUtils = new WiFiUtils();
      this.networkCapabilities = null;
      this.networkInfo = networkInfo;
      this.status = resolveStatus(wifiState);
    }

    /**
     * Interprets the wifi status
     */
    @SuppressWarnings("deprecation")
    private EQWiFiStatus resolveStatus(int wifiState)
    {
      EQWiFiStatus wifiStatus = EQWiFiStatus.DISCONNECTED;
      switch (wifiState)
      {
        // A wifi radio that is turning off is already reported as DISABLED.
        case WifiManager.WIFI_STATE_DISABLING:
        case WifiManager.WIFI_STATE_DISABLED:
          wifiStatus = EQWiFiStatus.DISABLED;
          break;
        case WifiManager.WIFI_STATE_ENABLING:
          wifiStatus = EQWiFiStatus.SEARCHING;
          break;
        case WifiManager.WIFI_STATE_ENABLED:
          // WifiInfo wins whenever it is present: an IP of 0 gives DISCONNECTED even if the active
          // network is wifi.
          if (wifiInfo != null)
          {
            // A connection is established once an IP address is assigned
            if (wifiInfo.getIpAddress() != 0)
            {
              wifiStatus = EQWiFiStatus.CONNECTED;
            } else
            {
              wifiStatus = EQWiFiStatus.DISCONNECTED;
            }
          } else if (networkCapabilities != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
              && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)))
          {
            wifiStatus = EQWiFiStatus.CONNECTED;
          } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
          {
            // Legacy network info
            wifiStatus = EQWiFiStatus.CONNECTED;
          }
          else
          {
            wifiStatus = EQWiFiStatus.DISCONNECTED;
          }
          break;
        // Any state value not listed, including WIFI_STATE_UNKNOWN, gives UNKNOWN.
        default:
          wifiStatus = EQWiFiStatus.UNKNOWN;
          break;
      }

      return wifiStatus;
    }

    /**
     * Gets the band value computed from the frequency of the connection
     *
     * @return The value or null if it is not connected
     */
    public Integer getBand()
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          && status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        return wiFiUtils.getBand(wifiInfo.getFrequency());
      }
      return null;
    }

    /**
     * Get the current BSSID (connected wireless station) of the current network
     */
    public String getBssid()
    {
      // Each getter returns null unless the snapshot is CONNECTED and WifiInfo is present, so a
      // disconnected snapshot never leaks stale values.
      if (status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        return wifiInfo.getBSSID();
      }
      return null;
    }

    /**
     * Gets the channel number of the connection
     *
     * @return The channel number or null if it is not connected
     */
    public Integer getChannel()
    {
      // For API < L, we can't know frequency
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          && status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
          Integer frequency = getFrequency();
          if (frequency != null)
          {
              return wiFiUtils.frequencyToChannel(frequency);
          }
      }
      return null;
    }

    /**
     * Gets the estimated distance between the device and the connection
     *
     * @return The distance
     */
    Integer getDistance()
    {
      // For API < L, we can't know distance
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          && status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        Double distance = wiFiUtils.calculateDistance(wifiInfo.getRssi(), wifiInfo.getFrequency());
        if (distance != null)
        {
          return distance.intValue();
        }
      }

      return null;
    }

    /**
     * Gets the frequency of the connection
     *
     * @return The frequency or null if it is not connected
     */
    public Integer getFrequency()
    {
        // For API < L, we can't know frequency
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && status == EQWiFiStatus.CONNECTED && wifiInfo != null)
        {
            int freq = wifiInfo.getFrequency();
            // A frequency of 0 or below means none is known, and is returned as null so no channel
            // is computed from it.
            return freq > 0 ? freq:null;
        }
        return null;
    }

    /**
     * Gets the speed in mbps of the connection
     */
    Integer getLinkSpeed()
    {
      if (status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        return wifiInfo.getLinkSpeed();
      }
      return null;
    }

    /**
     * Gets the private address
     */
    InetAddress getPrivateIp()
    {
      if (status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        // The IP integer from WifiInfo is turned into an address here; 0 cannot reach this line,
        // since it gives a status other than CONNECTED.
        return IpAddressUtils.intToInetAddress(wifiInfo.getIpAddress());
      }
      return null;
    }

    /**
     * Get the RSSI
     *
     * @return The RSSI of the connection
     */
    public Integer getRssi()
    {
      if (status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        return wifiInfo.getRssi();
      }
      return null;
    }

    /**
     * Get the SSID
     *
     * @return The SSID or null if it is not connected
     */
    public String getSsid()
    {
      if (status == EQWiFiStatus.CONNECTED && wifiInfo != null)
      {
        return wifiInfo.getSSID();
      }
      return null;
    }

    /**
     * Get the current network status
     */
    public EQWiFiStatus getStatus()
    {
      return status;
    }

    @Override
    public String toString()
    {
      // Only the SSID and BSSID are printed, both null when not connected.
      return "WiFiWrapper{" + "SSID=" + getSsid() + ", BSSID=" + getBssid() + '}';
    }
  }
}
