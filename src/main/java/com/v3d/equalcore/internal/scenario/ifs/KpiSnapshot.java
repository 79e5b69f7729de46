/*
 * Gathers readings from radio, Wi-Fi, Wi-Fi access point, gateway and GPS KPI parts into one
 * KpiSnapshot whose values are assigned once, in its constructor, by a mutable Builder. The
 * Builder is created with a timestamp, a duration and a millisecond time, which it formats once
 * into a UTC ISO-8601 string. Each from*Kpi method then copies one part's values into builder
 * fields, and the plain setters overwrite single fields, so whichever call touches a field last
 * decides its value. No from*Kpi call is required; untouched fields reach the snapshot as null, or
 * as false for the two primitive boolean flags. build() hands every field by position to the
 * package-private snapshot constructor, and the snapshot exposes the values through getters, most
 * of them package-private.
 */
package com.v3d.equalcore.internal.scenario.ifs;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class used as DTO for KPIs
 */
public class KpiSnapshot {


  /**
   * Builder for a single KpiSnapshot
   */
  public static final class Builder {
    /**
     * Shared by every Builder and used in its constructor, this formatter produces a fixed-width
     * text with three-digit milliseconds. The trailing Z is a quoted literal, not a zone pattern,
     * so the text only reads as UTC because of the time zone set in the static block below. For
     * example, a time 1500 ms past a whole minute prints its seconds part as 01.500.
     */
    public static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      // Runs once when Builder is loaded, before any constructor can call format; without it the
      // formatter would render in the JVM default zone while still appending the literal Z.
      ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Stored unchanged and never compared with the millisecond argument that feeds isoTimestamp,
     * so the builder does not check that the two describe the same instant.
     */
    private final long timestamp;
    private final double duration;

    /**
     * Computed once in the constructor and reachable by no setter, so later changes to other
     * fields never alter it.
     */
    private final String isoTimestamp;

    /**
     * Filled only by setOperator or setOperatorName, which write this same field, so the later of
     * the two calls wins; no from*Kpi method touches it.
     */
    private String operator;
    /**
     * Holds the integer code that EQManagerUtils derives from the radio part's network status, not
     * the status object itself; dataState is converted the same way.
     */
    private Integer networkStatus;
    private Integer dataState;

    private Integer mcc;
    private Integer mnc;
    private Integer cid;
    private Integer lac;
    /**
     * The key of the radio part's technology; fromRadioKpi also reads that technology's generation
     * to decide what psc holds.
     */
    private Integer technologyKey;

    /**
     * When filled by fromRadioKpi, this holds the scrambling code on a 3G generation, the physical
     * cell id on a 4G generation and null on every other generation. setPsc stores any value
     * regardless of technology.
     */
    private Integer psc;
    private Integer rssi;
    private Integer cqi;
    private Float servedSignal;
    private Float servedQuality;
    private Float snr;
    /**
     * Filled only through setNetworkName; no from*Kpi method sets it.
     */
    private String networkName;

    /**
     * Written by both setLabel and setLabelText; the last of those calls decides the value handed
     * to the snapshot.
     */
    private String label;

    // Wifi KPIs
    private Integer wifiStatus;
    private String ssid;
    private String bssid;

    private Integer wifiSpeed;
    private Integer wifiRssi;
    private Integer wifiBandwidth;
    private Integer wifiFrequency;
    private Integer wifiDistance;
    private Integer wifiChannel;

    /**
     * These are primitive booleans, so a builder that never runs fromWifiKpi or the matching
     * setters passes false rather than null, and the snapshot cannot tell an unset flag from a
     * false one.
     */
    private boolean wifi5GCompatible;
    private boolean wifiDistanceFlag;

    /**
     * Written only by setGpsProvider and setLocationProvider; fromGpsKpi leaves it untouched, so a
     * provider set before or after that call survives.
     */
    private String gpsProvider;
    /**
     * The main location, written both by fromGpsKpi and by the setLatitude, setLongitude and
     * setAccuracy setters.
     */
    private Double latitude;
    private Double longitude;
    private Double accuracy;
    /**
     * Set only by fromGpsKpi, which copies the same readings into latitude, longitude and
     * accuracy. No setter reaches these three, so a later setLatitude call changes the main
     * location while these keep the GPS values.
     */
    private Double gpsLatitude;
    private Double gpsLongitude;
    private Double gpsAccuracy;
    private Long gpsTime;

    // Wi-Fi access point KPIs

    private Integer wifi5GHzBestChannel;
    private Integer wifi5GHzBestChannelMargin;
    private Integer bestConcurrentSignal;
    private Integer concurrentAccessPoints;
    private Integer freeChannels5GHz; // number of free 5 GHz channels
    private Boolean dualBand;
    private Integer worstInterfererMargin;

    private Integer aps24GHz;
    private Integer aps5GHz;
    private Integer sinrInterferingAps;
    private Integer rssiInterferingAps;
    private Integer repeaters;
    private Integer repeaters24GHz;
    private Integer repeaters5GHz;
    private Integer bestRepeaterMargin;

    private Integer band;
    private Integer lteBandwidth;
    private Integer rnc;

    private Integer earfcn;
    private Integer distanceFromCell;

    private Integer timingAdvance;
    /**
     * Copied from the radio part's source value by fromRadioKpi, or set directly with setSource.
     */
    private Integer source;

    // -----------------------------------------
    // Gateway Agent KPI
    // -----------------------------------------

    private LineType lineType;
    /**
     * Gateway bandwidths, loads, counters and device data, copied one for one from GatewayKpiPart
     * by fromGatewayKpi or set individually; the builder applies no unit conversion to any of
     * them.
     */
    private Long rxBandwidth;
    private Long txBandwidth;
    private Double rxLoadPercent;
    private Double txLoadPercent;
    private Long rxLineSpeed;
    private Long txLineSpeed;
    private Long rxPacketsErrors;
    private Long txPacketsErrors;
    private Long rxPacketsDiscards;
    private Long txPacketsDiscards;
    private String primaryDnsServer;
    private String secondaryDnsServer;
    private Double memoryLoad;
    private Integer agentUptime;
    private Integer rebootNumber;
    private Integer agentRssi;
    private Integer agentRate;
    private Integer agentMcs;
    private String agentBand;
    private String ipAddress;

    private Double cpuLoad;
    private Long localCrc;
    private Long remoteCrc;
    private Long localHec;
    private Long remoteHec;

    private Integer wifiDevices;
    private Integer devices5GHz;
    private Integer plcDevices;
    private Integer activeDevices;
    private Integer rssi24GHzBelow;
    private Integer lowPhyRate24GHzAbove;
    private Integer rssi5GHzBelow;
    private Integer lowPhyRate5GHzAbove;
    private String cpeSerialNumber;
    private String cpeModel;
    private String cpeFirmwareVersion;
    private Integer ethernetDevices;

    /**
     * Constructor
     * @param timestamp timestamp
     * @param duration duration
     * @param timestampInMs timestamp in ms
     */
    public Builder(long timestamp, double duration, long timestampInMs) {
      this.timestamp = timestamp;
      this.duration = duration;
      // Only timestampInMs feeds this string; the timestamp argument is not used here.
      this.isoTimestamp = ISO_FORMAT.format(new Date(timestampInMs));
    }

    /**
     * From EQRadio KPI
     * @param kpi EQRadio KPI
     * @return builder
     */
    public Builder fromRadioKpi(EQRadioKpiPart kpi) {
      // Stores EQManagerUtils codes for the network and data states, so the snapshot carries
      // integers rather than the part's own status types.
      this.networkStatus = EQManagerUtils.getNetworkStatusCode(kpi.getNetworkStatus());
      this.dataState = EQManagerUtils.getDataStatusCode(kpi.getDataState());
      this.mcc = kpi.getProtoMcc();
      this.mnc = kpi.getProtoMnc();
      this.cid = kpi.getProtoCid();
      this.lac = kpi.getProtoLac();
      this.technologyKey = kpi.getTechnology().getKey();

      // Chooses which extended value fills psc: a 3G generation takes getPsc(), a 4G generation
      // takes getPci(), and every other generation stores null, which also clears a value left by
      // an earlier call or by setPsc.
      if (kpi.getTechnology().getGeneration() == EQNetworkGeneration.NORM_3G) {
        this.psc = kpi.getRadioKpiPartExtended().getPsc();
      } else if (kpi.getTechnology().getGeneration() == EQNetworkGeneration.NORM_4G) {
        this.psc = kpi.getRadioKpiPartExtended().getPci();
      } else {
        this.psc = null;
      }

      // rssi comes from the base part's dBm value, while cqi, the served signal and quality, snr
      // and rnc are read from the extended part.
      this.rssi = kpi.getProtoRssiDbm();
      this.cqi = kpi.getRadioKpiPartExtended().getCqi();
      this.servedSignal = kpi.getRadioKpiPartExtended().getServedSignal();
      this.servedQuality = kpi.getRadioKpiPartExtended().getServedQuality();
      this.snr = kpi.getRadioKpiPartExtended().getSnr();
      this.rnc = kpi.getRadioKpiPartExtended().getRnc();

      this.band = kpi.getProtoBand();
      this.lteBandwidth = kpi.getProtoLteBandWidth();
      this.distanceFromCell = kpi.getProtoDistanceFromCell();
      this.earfcn = kpi.getProtoEarfcn();
      // The timing advance is narrowed with intValue() when present and kept null when absent, so
      // a missing reading never turns into 0.
      this.timingAdvance = kpi.getProtoTimingAdvance() != null ? kpi.getProtoTimingAdvance().intValue() : null;
      this.source = kpi.getProtoSource();
      return this;
    }

    /**
     * From EQWiFi KPI
     * @param kpi EQWifi KPI
     * @param wifiDistance wifi distance flag
     * @return builder
     */
    public Builder fromWifiKpi(EQWiFiKpiPart kpi, boolean wifiDistance) {
      EQWiFiStatus st = kpi.getProtoStatus();
      // Encodes the status as its enum ordinal, with 0 for a null status. The first declared
      // EQWiFiStatus constant also encodes as 0, and reordering that enum's constants changes
      // every stored code.
      this.wifiStatus = st == null ? 0 : st.ordinal();
      this.ssid = kpi.getProtoSsid();
      this.bssid = kpi.getProtoBssid();
      this.wifiSpeed = kpi.getProtoSpeed();
      this.wifiRssi = kpi.getProtoRssi();
      this.wifi5GCompatible = kpi.is5GCompatible() ;
      this.wifiBandwidth = kpi.getProtoBandwidth();
      this.wifiFrequency = kpi.getProtoFrequency();
      this.wifiDistance = kpi.getProtoDistance();
      this.wifiChannel = kpi.getProtoChannel();
      // Taken from the caller's argument, not from the part, while the wifiDistance field above
      // holds the part's own distance value.
      this.wifiDistanceFlag = wifiDistance;

      return this;
    }

    /**
     * From Gateway KPI
     * @param kpi EQGateway KPI
     * @return builder
     */
    public Builder fromGatewayKpi(GatewayKpiPart kpi) {
      // Copies every gateway value from the part with no conversion; getCPEModel, getAgentRSSI and
      // the other differently named getters map onto the cpe and agent fields here. A later
      // individual setter overwrites any one of these values.
      this.cpeSerialNumber = kpi.getSerialNumber();
      this.cpeModel = kpi.getCPEModel();
      this.cpeFirmwareVersion = kpi.getCPEFirmwareVersion();
      this.lineType = kpi.getLineType();
      this.rxBandwidth = kpi.getRxBandwidth();
      this.txBandwidth = kpi.getTxBandwidth();
      this.rxLoadPercent = kpi.getRxLoadInPercent();
      this.txLoadPercent = kpi.getTxLoadInPercent();
      this.rxLineSpeed = kpi.getRxLineSpeed();
      this.txLineSpeed = kpi.getTxLineSpeed();
      this.rxPacketsErrors = kpi.getRxPacketsErrors();
      this.txPacketsErrors = kpi.getTxPacketsErrors();
      this.rxPacketsDiscards = kpi.getRxPacketsDiscards();
      this.txPacketsDiscards = kpi.getTxPacketsDiscards();
      this.primaryDnsServer = kpi.getPrimaryDnsServer();
      this.secondaryDnsServer = kpi.getSecondaryDnsServer();
      this.memoryLoad = kpi.getMemoryLoad();
      this.agentUptime = kpi.getAgentUptime();
      this.rebootNumber = kpi.getRebootNumber();
      this.agentRssi = kpi.getAgentRSSI();
      this.agentRate = kpi.getAgentRate();
      this.agentMcs = kpi.getAgentMCS();
      this.agentBand = kpi.getAgentBand();
      this.ipAddress = kpi.getIpAddress();
      this.cpuLoad = kpi.getCpuLoad();
      this.localCrc = kpi.getLocalCRC();
      this.remoteCrc = kpi.getRemoteCRC();
      this.localHec = kpi.getLocalHEC();
      this.remoteHec = kpi.getRemoteHEC();

      // Device counts and the per-band below-RSSI and above-RSSI-with-low-PHY-rate counters come
      // from the same gateway part, in the same call as the line data above.
      this.activeDevices = kpi.getActiveDevices();
      this.wifiDevices = kpi.getWiFiDevices();
      this.devices5GHz = kpi.get5GHzDevices();
      this.ethernetDevices = kpi.getEthernetDevices();
      this.plcDevices = kpi.getPLCDevices();
      this.rssi24GHzBelow = kpi.get24GHzBelowRSSI();
      this.lowPhyRate24GHzAbove = kpi.get24GHzAboveRSSIAndLowPHYRate();
      this.rssi5GHzBelow = kpi.get5GHzBelowRSSI();
      this.lowPhyRate5GHzAbove = kpi.get5GHzAboveRSSIAndLowPHYRate();
      return this;
    }

    /**
     * From WifiAccessPoints KPI
     * @param kpi WifiAccessPoints KPI
     * @return builder
     */
    public Builder fromWifiAccessPointsKpi(WifiAccessPointsKpiPart kpi) {
      // Copies the neighbouring access point analysis; dualBand is held as a Boolean object, so
      // unlike the primitive Wi-Fi flags it stays null until this method or setDualBand runs.
      this.concurrentAccessPoints = kpi.getNumberOfConcurrentAccessPoints();
      this.bestConcurrentSignal = kpi.getBestConcurrentAccessPointSignalLevel();
      this.wifi5GHzBestChannelMargin = kpi.getWifi5GHzBestChannelMargin();
      this.dualBand = kpi.isDualBand();
      this.freeChannels5GHz = kpi.getNumberOfFree5GChannels();
      this.wifi5GHzBestChannel = kpi.getWifi5GHzBestChannel();
      this.worstInterfererMargin = kpi.getWorstInterfererMargin();
      this.aps24GHz = kpi.getAPs24GHz();
      this.aps5GHz = kpi.getAPs5GHz();
      this.sinrInterferingAps = kpi.getSINRInterferingAPs();
      this.rssiInterferingAps = kpi.getRSSIInterferingAPs();
      this.repeaters = kpi.getRepeaters();
      this.repeaters24GHz = kpi.get24GHzRepeaters();
      this.repeaters5GHz = kpi.get5GHzRepeaters();
      this.bestRepeaterMargin = kpi.getBestRepeaterMargin();
      return this;
    }

    /**
     * From GPS KPI; the position is stored both as the main location and as the GPS values
     * @param kpi GPS KPI
     * @return builder
     */
    public Builder fromGpsKpi(EQGpsKpiPart kpi) {
      // Writes the same three readings twice, once as the main location and once as the
      // GPS-specific copy. Calling setLatitude, setLongitude or setAccuracy afterwards replaces
      // only the main copy, while calling this method afterwards overwrites any values those
      // setters stored.
      this.latitude = kpi.getProtoLatitude();
      this.longitude = kpi.getProtoLongitude();
      this.accuracy = kpi.getProtoAccuracy();
      this.gpsLatitude = kpi.getProtoLatitude();
      this.gpsLongitude = kpi.getProtoLongitude();
      this.gpsAccuracy = kpi.getProtoAccuracy();
      // gpsTime is copied as the part gives it, with no conversion into the ISO text format used
      // for isoTimestamp.
      this.gpsTime = kpi.getProtoTime();
      return this;
    }

    /**
     * Writes localCrc, the field fromGatewayKpi fills from getLocalCRC; whichever of the two runs
     * later decides the value.
     */
    public Builder setLocalCrcPlaceholder(Long localCrc) {
      this.localCrc = localCrc;
      return this;
    }

    public Builder setTxPacketsErrors(Long txPacketsErrors) {
      this.txPacketsErrors = txPacketsErrors;
      return this;
    }

    /**
     * Takes a Boolean, so passing null clears a value stored by fromWifiAccessPointsKpi.
     */
    public Builder setDualBand(Boolean dualBand) {
      this.dualBand = dualBand;
      return this;
    }

    public Builder setNetworkName(String networkName) {
      this.networkName = networkName;
      return this;
    }

    /**
     * Overrides the cpuLoad copied by fromGatewayKpi; the value is stored without scaling.
     */
    public Builder setCpuLoad(Double d) {
      this.cpuLoad = d;
      return this;
    }

    public Builder setAgentUptime(Integer up) {
      this.agentUptime = up;
      return this;
    }

    public Builder setServedSignal(Float f) {
      this.servedSignal = f;
      return this;
    }

    /**
     * Writes the same field as setOperatorName.
     */
    public Builder setOperator(String operator) {
      this.operator = operator;
      return this;
    }

    public Builder setLowPhyRate24GHzAbove(Integer lowPhyRate24GHzAbove) {
      this.lowPhyRate24GHzAbove = lowPhyRate24GHzAbove;
      return this;
    }

    public Builder setWifiBandwidth(Integer wifiBandwidth) {
      this.wifiBandwidth = wifiBandwidth;
      return this;
    }

    public Builder setGpsTime(Long gpsTime) {
      this.gpsTime = gpsTime;
      return this;
    }

    /**
     * Writes the same field as setLocationProvider; the later call wins.
     */
    public Builder setGpsProvider(String gpsProvider) {
      this.gpsProvider = gpsProvider;
      return this;
    }

    public Builder setAgentBand(String agentBand) {
      this.agentBand = agentBand;
      return this;
    }

    public Builder setBestRepeaterMargin(Integer bestRepeaterMargin) {
      this.bestRepeaterMargin = bestRepeaterMargin;
      return this;
    }

    /**
     * A primitive parameter, so this can set the flag to true or false but never back to an unset
     * state.
     */
    public Builder setWifi5GCompatible(boolean wifi5GCompatible) {
      this.wifi5GCompatible = wifi5GCompatible;
      return this;
    }

    /**
     * Passes every builder field by position to the snapshot constructor. Many neighbouring
     * parameters share a type such as Integer or Long, so a swapped pair still compiles. The
     * argument order must follow the constructor's parameter list, which differs from the
     * builder's field order; wifiFrequency comes before wifiSpeed, for example. Each call creates
     * a new snapshot from the current builder state, so the builder can be changed and built
     * again.
     */
    public KpiSnapshot build() {
      return new KpiSnapshot (
          timestamp,
          duration,
          latitude,
          longitude,
          accuracy,
          operator,
          networkStatus,
          dataState,
          
          mcc,
          mnc,
          cid,
          lac,
          technologyKey,
          psc,
          rssi,
          cqi,
          servedSignal,
          servedQuality,
          snr,
          networkName,
          
          label,

          wifiStatus,
          ssid,
          bssid,
          wifiFrequency,
          wifiSpeed,
          wifiRssi,

          gpsProvider,
          gpsLatitude,
          gpsLongitude,
          gpsAccuracy,
          gpsTime,
          isoTimestamp,

          wifi5GHzBestChannel,
          wifi5GHzBestChannelMargin,
          bestConcurrentSignal,
          concurrentAccessPoints,
          freeChannels5GHz,
          dualBand,
          this.worstInterfererMargin,
          this.aps24GHz,
          this.aps5GHz,
          this.sinrInterferingAps,
          this.rssiInterferingAps,
          this.repeaters,
          this.repeaters24GHz,
          this.repeaters5GHz,
          this.bestRepeaterMargin,

          wifi5GCompatible,
          wifiChannel,
          wifiDistanceFlag,

          wifiBandwidth,
          wifiDistance,
          rnc,
          band,
          lteBandwidth,
          earfcn,
          distanceFromCell,
          timingAdvance,
          source,

          cpeSerialNumber,
          cpeModel,
          cpeFirmwareVersion,
          lineType,
          rxBandwidth,
          txBandwidth,
          rxLoadPercent,
          txLoadPercent,
          rxLineSpeed,
          txLineSpeed,
          rxPacketsErrors,
          txPacketsErrors,
          rxPacketsDiscards,
          txPacketsDiscards,
          primaryDnsServer,
          secondaryDnsServer,

          memoryLoad,
          agentUptime,
          rebootNumber,
          agentRssi,
          agentRate,
          agentMcs,
          agentBand,
          ipAddress,
          cpuLoad,
          localCrc,
          remoteCrc,
          localHec,
          remoteHec,
          activeDevices,
          wifiDevices,
          devices5GHz,
          ethernetDevices,
          plcDevices,
          rssi24GHzBelow,
          lowPhyRate24GHzAbove,
          rssi5GHzBelow,
          lowPhyRate5GHzAbove);
    }

    /**
     * Overrides the value fromGatewayKpi copies from get5GHzAboveRSSIAndLowPHYRate.
     */
    public Builder setLowPhyRate5GHzAboveValue(Integer lowPhyRate5GHzAbove) {
      this.lowPhyRate5GHzAbove= lowPhyRate5GHzAbove;
      return this;
    }

    public Builder setEthernetDevices(Integer ethernetDevices) {
      this.ethernetDevices = ethernetDevices;
      return this;
    }

    /**
     * Writes the same field as setLabelText.
     */
    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setTxPacketsDiscards(Long txPacketsDiscards) {
      this.txPacketsDiscards = txPacketsDiscards;
      return this;
    }

    public Builder setSsid(String ssid) {
      this.ssid = ssid;
      return this;
    }

    public Builder setAgentRssi(Integer agentRssi) {
      this.agentRssi = agentRssi;
      return this;
    }

    public Builder setWifiChannel(Integer wifiChannel) {
      this.wifiChannel = wifiChannel;
      return this;
    }

    public Builder setAccuracy(Double accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder setServedQuality(Float servedQuality) {
      this.servedQuality = servedQuality;
      return this;
    }

    public Builder setWifiFrequency(Integer wifiFrequency) {
      this.wifiFrequency = wifiFrequency;
      return this;
    }

    public Builder setRssi24GHzBelow(Integer rssi24GHzBelow) {
      this.rssi24GHzBelow = rssi24GHzBelow;
      return this;
    }

    public Builder setFreeChannels5GHz(Integer freeChannels5GHz) {
      this.freeChannels5GHz = freeChannels5GHz;
      return this;
    }

    public Builder setPlcDevices(Integer plcDevices) {
      this.plcDevices = plcDevices;
      return this;
    }

    /**
     * Writes the same operator field as setOperator, so mixing the two leaves whichever ran last.
     */
    public Builder setOperatorName(String operator) {
      this.operator = operator;
      return this;
    }

    public Builder setRssiInterferingAps(Integer rssiInterferingAps) {
      this.rssiInterferingAps = rssiInterferingAps;
      return this;
    }

    /**
     * Overrides the flag that fromWifiKpi takes from its second argument.
     */
    public Builder setWifiDistanceFlag(boolean wifiDistanceFlag) {
      this.wifiDistanceFlag = wifiDistanceFlag;
      return this;
    }

    public Builder setSource(Integer source) {
      this.source = source;
      return this;
    }

    /**
     * Changes only the main latitude; gpsLatitude keeps the value from fromGpsKpi.
     */
    public Builder setLatitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setBand(Integer band) {
      this.band = band;
      return this;
    }

    public Builder setSnr(Float snr) {
      this.snr = snr;
      return this;
    }

    public Builder setLteBandwidth(Integer lteBandwidth) {
      this.lteBandwidth = lteBandwidth;
      return this;
    }

    public Builder setRepeaters24GHz(Integer repeaters24GHz) {
      this.repeaters24GHz = repeaters24GHz;
      return this;
    }

    /**
     * Does not recompute psc, so after this call psc still reflects the technology that
     * fromRadioKpi last saw.
     */
    public Builder setTechnologyKey(Integer technologyKey) {
      this.technologyKey = technologyKey;
      return this;
    }

    public Builder setLocalHec(Long localHec) {
      this.localHec = localHec;
      return this;
    }

    public Builder setCpeFirmwareVersion(String cpeFirmwareVersion) {
      this.cpeFirmwareVersion = cpeFirmwareVersion;
      return this;
    }

    public Builder setLongitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setRemoteCrc(Long remoteCrc) {
      this.remoteCrc = remoteCrc;
      return this;
    }

    public Builder setCid(Integer cid) {
      this.cid = cid;
      return this;
    }

    public Builder setCpeModel(String cpeModel) {
      this.cpeModel = cpeModel;
      return this;
    }

    public Builder setCqi(Integer cqi) {
      this.cqi = cqi;
      return this;
    }

    public Builder setMemoryLoad(Double memoryLoad) {
      this.memoryLoad = memoryLoad;
      return this;
    }

    public Builder setDataState(Integer dataState) {
      this.dataState = dataState;
      return this;
    }

    public Builder setRssi5GHzBelow(Integer rssi5GHzBelow) {
      this.rssi5GHzBelow = rssi5GHzBelow;
      return this;
    }

    public Builder setDistanceFromCell(Integer distanceFromCell) {
      this.distanceFromCell = distanceFromCell;
      return this;
    }

    public Builder setRemoteHec(Long remoteHec) {
      this.remoteHec = remoteHec;
      return this;
    }

    public Builder setEarfcn(Integer earfcn) {
      this.earfcn = earfcn;
      return this;
    }

    /**
     * Writes the same gpsProvider field as setGpsProvider.
     */
    public Builder setLocationProvider(String gpsProvider) {
      this.gpsProvider = gpsProvider;
      return this;
    }

    public Builder setLac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder setRxLoadPercent(Double rxLoadPercent) {
      this.rxLoadPercent = rxLoadPercent;
      return this;
    }

    public Builder setMcc(Integer mcc) {
      this.mcc = mcc;
      return this;
    }

    public Builder setDevices5GHz(Integer devices5GHz) {
      this.devices5GHz = devices5GHz;
      return this;
    }

    public Builder setMnc(Integer mnc) {
      this.mnc = mnc;
      return this;
    }

    public Builder setRxBandwidth(Long rxBandwidth) {
      this.rxBandwidth = rxBandwidth;
      return this;
    }

    public Builder setNetworkStatus(Integer networkStatus) {
      this.networkStatus = networkStatus;
      return this;
    }

    public Builder setIpAddress(String ipAddress) {
      this.ipAddress = ipAddress;
      return this;
    }

    public Builder setPsc(Integer psc) {
      this.psc = psc;
      return this;
    }

    public Builder setTxLoadPercent(Double txLoadPercent) {
      this.txLoadPercent = txLoadPercent;
      return this;
    }

    public Builder setRnc(Integer rnc) {
      this.rnc = rnc;
      return this;
    }

    public Builder setRepeaters5GHz(Integer repeaters5GHz) {
      this.repeaters5GHz = repeaters5GHz;
      return this;
    }

    public Builder setRssi(Integer rssi) {
      this.rssi = rssi;
      return this;
    }

    public Builder setRxLineSpeed(Long rxLineSpeed) {
      this.rxLineSpeed = rxLineSpeed;
      return this;
    }

    /**
     * Takes an Integer directly, bypassing the intValue() narrowing that fromRadioKpi applies.
     */
    public Builder setTimingAdvance(Integer timingAdvance) {
      this.timingAdvance = timingAdvance;
      return this;
    }

    public Builder setPrimaryDnsServer(String primaryDnsServer) {
      this.primaryDnsServer = primaryDnsServer;
      return this;
    }

    public Builder setRebootNumber(Integer rebootNumber) {
      this.rebootNumber = rebootNumber;
      return this;
    }

    public Builder setAps24GHz(Integer aps24GHz) {
      this.aps24GHz = aps24GHz;
      return this;
    }

    public Builder setRepeaters(Integer repeaters) {
      this.repeaters = repeaters;
      return this;
    }

    public Builder setRxPacketsDiscards(Long rxPacketsDiscards) {
      this.rxPacketsDiscards = rxPacketsDiscards;
      return this;
    }

    public Builder setSinrInterferingAps(Integer sinrInterferingAps) {
      this.sinrInterferingAps = sinrInterferingAps;
      return this;
    }

    public Builder setSecondaryDnsServer(String secondaryDnsServer) {
      this.secondaryDnsServer = secondaryDnsServer;
      return this;
    }

    public Builder setWifi5GHzBestChannel(Integer wifi5GHzBestChannel) {
      this.wifi5GHzBestChannel = wifi5GHzBestChannel;
      return this;
    }

    public Builder setAps5GHz(Integer aps5GHz) {
      this.aps5GHz = aps5GHz;
      return this;
    }

    public Builder setWifi5GHzBestChannelMargin(Integer wifi5GHzBestChannelMargin) {
      this.wifi5GHzBestChannelMargin = wifi5GHzBestChannelMargin;
      return this;
    }

    public Builder setRxPacketsErrors(Long rxPacketsErrors) {
      this.rxPacketsErrors = rxPacketsErrors;
      return this;
    }

    public Builder setBestConcurrentSignal(Integer bestConcurrentSignal) {
      this.bestConcurrentSignal = bestConcurrentSignal;
      return this;
    }

    public Builder setCpeSerialNumber(String cpeSerialNumber) {
      this.cpeSerialNumber = cpeSerialNumber;
      return this;
    }

    public Builder setConcurrentAccessPoints(Integer concurrentAccessPoints) {
      this.concurrentAccessPoints = concurrentAccessPoints;
      return this;
    }

    public Builder setActiveDevices(Integer activeDevices) {
      this.activeDevices = activeDevices;
      return this;
    }

    public Builder setWifiDevices(Integer wifiDevices) {
      this.wifiDevices = wifiDevices;
      return this;
    }

    public Builder setWifiDistance(Integer wifiDistance) {
      this.wifiDistance = wifiDistance;
      return this;
    }

    public Builder setTxBandwidth(Long txBandwidth) {
      this.txBandwidth = txBandwidth;
      return this;
    }

    public Builder setWifiSpeed(Integer wifiSpeed) {
      this.wifiSpeed = wifiSpeed;
      return this;
    }

    public Builder setWifiRssi(Integer wifiRssi) {
      this.wifiRssi = wifiRssi;
      return this;
    }

    public Builder setLabelText(String label) {
      this.label = label;
      return this;
    }

    /**
     * Accepts any integer, whereas fromWifiKpi only produces 0 or an EQWiFiStatus ordinal.
     */
    public Builder setWifiStatus(Integer wifiStatus) {
      this.wifiStatus = wifiStatus;
      return this;
    }

    public Builder setAgentMcs(Integer agentMcs) {
      this.agentMcs = agentMcs;
      return this;
    }

    public Builder setWorstInterfererMargin(Integer worstInterfererMargin) {
      this.worstInterfererMargin = worstInterfererMargin;
      return this;
    }

    public Builder setTxLineSpeed(Long txLineSpeed) {
      this.txLineSpeed = txLineSpeed;
      return this;
    }

    public Builder setLineType(LineType lineType) {
      this.lineType = lineType;
      return this;
    }

    public Builder setBssid(String bssid) {
      this.bssid = bssid;
      return this;
    }

    public Builder setAgentRate(Integer agentRate) {
      this.agentRate = agentRate;
      return this;
    }
  }

  /**
   * Snapshot fields are assigned only in the constructor below and read through getters; no method
   * of this class changes them afterwards.
   */
  private final Integer wifi5GHzBestChannel;
  private final Integer wifi5GHzBestChannelMargin;
  private final Integer bestConcurrentSignal;
  private final Integer concurrentAccessPoints;
  private final Integer freeChannels5GHz;
  private final Boolean dualBand;
  private Integer worstInterfererMargin;
  private Integer aps24GHz;
  private Integer aps5GHz;
  private Integer sinrInterferingAps;
  private Integer rssiInterferingAps;
  private Integer repeaters;
  private Integer repeaters24GHz;
  private Integer repeaters5GHz;
  private Integer bestRepeaterMargin;

  /**
   * The first two Builder constructor arguments, carried through unchanged.
   */
  private final long timestamp;
  private final double duration;

  private final Double latitude;
  private final Double longitude;
  private final Double accuracy;

  private final String operator;
  private final Integer networkStatus;
  private final Integer dataState;
  private final Integer mcc;
  private final Integer mnc;
  private final Integer cid;
  private final Integer lac;

  private final Integer technologyKey;
  private final Integer psc;
  private final Integer rssi;
  private final Integer cqi;
  private final Float servedSignal;
  private final Float servedQuality;
  private final Float snr;
  private final String networkName;

  private final String label;

  private final Integer wifiStatus;
  private final String ssid;
  private final String bssid;
  private final Integer wifiFrequency;
  private final Integer wifiSpeed;
  private final Integer wifiRssi;

  private final String gpsProvider;
  private final Double gpsLatitude;
  private final Double gpsLongitude;
  private final Double gpsAccuracy;
  private final Long gpsTime;

  /**
   * The UTC text built once by the Builder's constructor from its millisecond argument, kept
   * alongside the raw timestamp.
   */
  private final String isoTimestamp;

  /**
   * Primitive flags that arrive as false whenever the builder never set them.
   */
  private final boolean wifi5GCompatible;
  private final Integer wifiChannel;
  private final boolean wifiDistanceFlag;
  private final Integer wifiBandwidth;
  private final Integer wifiDistance;
  private final Integer rnc;
  private final Integer band;
  private final Integer lteBandwidth;
  private final Integer earfcn;
  private final Integer distanceFromCell;
  private final Integer timingAdvance;
  private final Integer source;
  private final String cpeSerialNumber;
  private final String cpeModel;
  private final String cpeFirmwareVersion;
  private final LineType lineType;
  private final Long rxBandwidth;
  private final Long txBandwidth;
  private final Double rxLoadPercent;
  private final Double txLoadPercent;
  private final Long rxLineSpeed;
  private final Long txLineSpeed;
  private final Long rxPacketsErrors;
  private final Long txPacketsErrors;
  private final Long rxPacketsDiscards;
  private final Long txPacketsDiscards;
  private final String primaryDnsServer;
  private final String secondaryDnsServer;
  private final Double memoryLoad;
  private final Integer agentUptime;
  private final Integer rebootNumber;
  private final Integer agentRssi;
  private final Integer agentRate;
  private final Integer agentMcs;
  private final String agentBand;
  private final String ipAddress;
  private final Double cpuLoad;
  private final Long localCrc;
  private final Long remoteCrc;
  private final Long localHec;
  private final Long remoteHec;
  private final Integer activeDevices;
  private final Integer wifiDevices;
  private final Integer devices5GHz;
  private final Integer ethernetDevices;
  private final Integer plcDevices;
  private final Integer rssi24GHzBelow;
  private final Integer lowPhyRate24GHzAbove;
  private final Integer rssi5GHzBelow;
  private final Integer lowPhyRate5GHzAbove;

  /**
   * Package-private, so code outside this package obtains snapshots only through Builder.build().
   * Each argument is copied into the field of the same name without validation, so nulls pass
   * through unchanged.
   */
  KpiSnapshot(long timestamp,
              double duration,
              Double latitude,
              Double longitude,
              Double accuracy,
              String operator,
              Integer networkStatus,
              Integer dataState,
              Integer mcc,
              Integer mnc,
              Integer cid,
              Integer lac,
              Integer technologyKey,
              Integer psc,
              Integer rssi,
              Integer cqi,
              Float servedSignal,
              Float servedQuality,
              Float snr,
              String networkName,
              String label,

              Integer wifiStatus,
              String ssid,
              String bssid,
              Integer wifiFrequency,
              Integer wifiSpeed,
              Integer wifiRssi,

              String gpsProvider,
              Double gpsLatitude,
              Double gpsLongitude,
              Double gpsAccuracy,
              Long gpsTime,
              String isoTimestamp,
              Integer wifi5GHzBestChannel,
              Integer wifi5GHzBestChannelMargin,
              Integer bestConcurrentSignal,
              Integer concurrentAccessPoints,
              Integer freeChannels5GHz,
              Boolean dualBand,
              Integer worstInterfererMargin,
              Integer aps24GHz,
              Integer aps5GHz,
              Integer sinrInterferingAps,
              Integer rssiInterferingAps,
              Integer repeaters,
              Integer repeaters24GHz,
              Integer repeaters5GHz,
              Integer bestRepeaterMargin,

              boolean wifi5GCompatible,
              Integer wifiChannel,
              boolean wifiDistanceFlag,

              Integer wifiBandwidth,
              Integer wifiDistance,
              Integer rnc,
              Integer band,
              Integer lteBandwidth,
              Integer earfcn,
              Integer distanceFromCell,
              Integer timingAdvance,
              Integer source,

              String cpeSerialNumber,
              String cpeModel,
              String cpeFirmwareVersion,
              LineType lineType,
              Long rxBandwidth,
              Long txBandwidth,
              Double rxLoadPercent,
              Double txLoadPercent,
              Long rxLineSpeed,
              Long txLineSpeed,
              Long rxPacketsErrors,
              Long txPacketsErrors,
              Long rxPacketsDiscards,
              Long txPacketsDiscards,
              String primaryDnsServer,
              String secondaryDnsServer,
              Double memoryLoad,
              Integer agentUptime,
              Integer rebootNumber,
              Integer agentRssi,
              Integer agentRate,
              Integer agentMcs,
              String agentBand,
              String ipAddress,
              Double cpuLoad,
              Long localCrc,
              Long remoteCrc,
              Long localHec,
              Long remoteHec,
              Integer activeDevices,
              Integer wifiDevices,
              Integer devices5GHz,
              Integer ethernetDevices,
              Integer plcDevices,
              Integer rssi24GHzBelow,
              Integer lowPhyRate24GHzAbove,
              Integer rssi5GHzBelow,
              Integer lowPhyRate5GHzAbove) {
    this.wifi5GHzBestChannel = wifi5GHzBestChannel;
    this.wifi5GHzBestChannelMargin = wifi5GHzBestChannelMargin;
    this.bestConcurrentSignal = bestConcurrentSignal;
    this.concurrentAccessPoints = concurrentAccessPoints;
    this.freeChannels5GHz = freeChannels5GHz;
    this.dualBand = dualBand;
    this.worstInterfererMargin = worstInterfererMargin;
    this.aps24GHz = aps24GHz;
    this.aps5GHz = aps5GHz;
    this.sinrInterferingAps = sinrInterferingAps;
    this.rssiInterferingAps = rssiInterferingAps;
    this.repeaters = repeaters;
    this.repeaters24GHz = repeaters24GHz;
    this.repeaters5GHz = repeaters5GHz;
    this.bestRepeaterMargin = bestRepeaterMargin;
    this.timestamp = timestamp;
    this.duration = duration;
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.operator = operator;
    this.networkStatus = networkStatus;
    this.dataState = dataState;
    this.mcc = mcc;
    this.mnc = mnc;
    this.cid = cid;
    this.lac = lac;
    this.technologyKey = technologyKey;
    this.psc = psc;
    this.rssi = rssi;
    this.cqi = cqi;
    this.servedSignal = servedSignal;
    this.servedQuality = servedQuality;
    this.snr = snr;
    this.networkName = networkName;
    this.label = label;
    this.wifiStatus = wifiStatus;
    this.ssid = ssid;
    this.bssid = bssid;
    this.wifiFrequency = wifiFrequency;
    this.wifiSpeed = wifiSpeed;
    this.wifiRssi = wifiRssi;
    this.gpsProvider = gpsProvider;
    this.gpsLatitude = gpsLatitude;
    this.gpsLongitude = gpsLongitude;
    this.gpsAccuracy = gpsAccuracy;
    this.gpsTime = gpsTime;
    this.isoTimestamp = isoTimestamp;
    this.wifi5GCompatible = wifi5GCompatible;
    this.wifiChannel = wifiChannel;
    this.wifiDistanceFlag = wifiDistanceFlag;
    this.wifiBandwidth = wifiBandwidth;
    this.wifiDistance = wifiDistance;
    this.rnc = rnc;
    this.band = band;
    this.lteBandwidth = lteBandwidth;
    this.earfcn = earfcn;
    this.distanceFromCell = distanceFromCell;
    this.timingAdvance = timingAdvance;
    this.source = source;

    this.cpeSerialNumber = cpeSerialNumber;
    this.cpeModel = cpeModel;
    this.cpeFirmwareVersion = cpeFirmwareVersion;
    this.lineType = lineType;
    this.rxBandwidth = rxBandwidth;
    this.txBandwidth = txBandwidth;
    this.rxLoadPercent = rxLoadPercent;
    this.txLoadPercent = txLoadPercent;
    this.rxLineSpeed = rxLineSpeed;
    this.txLineSpeed = txLineSpeed;
    this.rxPacketsErrors = rxPacketsErrors;
    this.txPacketsErrors = txPacketsErrors;
    this.rxPacketsDiscards = rxPacketsDiscards;
    this.txPacketsDiscards = txPacketsDiscards;
    this.primaryDnsServer = primaryDnsServer;
    this.secondaryDnsServer = secondaryDnsServer;
    this.memoryLoad = memoryLoad;
    this.agentUptime = agentUptime;
    this.rebootNumber = rebootNumber;
    this.agentRssi = agentRssi;
    this.agentRate = agentRate;
    this.agentMcs = agentMcs;
    this.agentBand = agentBand;
    this.ipAddress = ipAddress;
    this.cpuLoad = cpuLoad;
    this.localCrc = localCrc;
    this.remoteCrc = remoteCrc;
    this.localHec = localHec;
    this.remoteHec = remoteHec;
    this.activeDevices = activeDevices;
    this.wifiDevices = wifiDevices;
    this.devices5GHz = devices5GHz;
    this.ethernetDevices = ethernetDevices;
    this.plcDevices = plcDevices;
    this.rssi24GHzBelow = rssi24GHzBelow;
    this.lowPhyRate24GHzAbove = lowPhyRate24GHzAbove;
    this.rssi5GHzBelow = rssi5GHzBelow;
    this.lowPhyRate5GHzAbove = lowPhyRate5GHzAbove;
  }

  Integer getRssiInterferingAps() {
    return rssiInterferingAps;
  }

  /**
   * Null unless setOperator or setOperatorName ran on the builder.
   */
  String getOperator() {
    return operator;
  }

  /**
   * One of the public getters; most other getters are package-private and readable only within
   * this package.
   */
  public Integer getWifiSpeed() {
    return wifiSpeed;
  }

  public Long getRxPacketsErrors() {
    return rxPacketsErrors;
  }

  Integer getSource() {
    return source;
  }

  Integer getBestRepeaterMargin() {
    return bestRepeaterMargin;
  }

  String getSsid() {
    return ssid;
  }

  Integer getSinrInterferingAps() {
    return sinrInterferingAps;
  }

  Integer getBand() {
    return band;
  }

  String getCpeFirmwareVersion() {
    return cpeFirmwareVersion;
  }

  /**
   * Either 0, for a null status or the first EQWiFiStatus constant, or a status ordinal, unless
   * setWifiStatus stored another integer.
   */
  Integer getWifiStatus() {
    return wifiStatus;
  }

  String getSecondaryDnsServer() {
    return secondaryDnsServer;
  }

  Integer getLteBandwidth() {
    return lteBandwidth;
  }

  /**
   * Returns cpeModel, filled by fromGatewayKpi from getCPEModel or by setCpeModel.
   */
  String getGatewayModel() {
    return cpeModel;
  }

  Integer getWorstInterfererMargin() {
    return worstInterfererMargin;
  }

  String getCpeSerialNumber() {
    return cpeSerialNumber;
  }

  /**
   * The technology key from fromRadioKpi or setTechnologyKey, which need not match the generation
   * used for psc.
   */
  Integer getTechnologyKey() {
    return technologyKey;
  }

  /**
   * Returns cpuLoad exactly as stored, with no percentage scaling.
   */
  Double getCpuLoadPercent() {
    return cpuLoad;
  }

  /**
   * False unless fromWifiKpi or setWifi5GCompatible set it.
   */
  boolean isWifi5GCompatible() {
    return wifi5GCompatible;
  }

  /**
   * Returns the label written by setLabel or setLabelText, or null if neither ran.
   */
  String getNetworkLabel() {
    return label;
  }

  Integer getCid() {
    return cid;
  }

  /**
   * Formatted from the builder's millisecond argument, not from getTimestamp().
   */
  String getIsoTimestamp() {
    return isoTimestamp;
  }

  /**
   * Null if neither fromWifiAccessPointsKpi nor setDualBand supplied a value.
   */
  Boolean getDualBand() {
    return dualBand;
  }

  double getDuration() {
    return duration;
  }

  Integer getCqi() {
    return cqi;
  }

  Integer getEthernetDevices() {
    return ethernetDevices;
  }

  /**
   * Reflects the caller's argument to fromWifiKpi or setWifiDistanceFlag, and is false when
   * neither ran.
   */
  public boolean isWifiDistanceFlag() {
    return wifiDistanceFlag;
  }

  /**
   * The first builder constructor argument, independent of the millisecond value behind
   * getIsoTimestamp().
   */
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The EQManagerUtils data state code, or whatever setDataState stored.
   */
  Integer getDataState() {
    return dataState;
  }

  Double getAccuracy() {
    return accuracy;
  }

  Integer getDistanceFromCell() {
    return distanceFromCell;
  }

  public Long getTxBandwidth() {
    return txBandwidth;
  }

  Integer getEarfcn() {
    return earfcn;
  }

  /**
   * Filled only by fromGpsKpi, since the builder has no setter for it.
   */
  Double getGpsAccuracy() {
    return gpsAccuracy;
  }

  Integer getLac() {
    return lac;
  }

  public Long getTxLineSpeed() {
    return txLineSpeed;
  }

  /**
   * The main latitude, which can differ from getGpsLatitude() when setLatitude ran after
   * fromGpsKpi.
   */
  Double getLatitude() {
    return latitude;
  }

  Integer getMcc() {
    return mcc;
  }

  Integer getMnc() {
    return mnc;
  }

  /**
   * Returns txLoadPercent as copied from getTxLoadInPercent or set with setTxLoadPercent.
   */
  Double getGatewayTxLoad() {
    return txLoadPercent;
  }

  Integer getLowPhyRate24GHzAbove() {
    return lowPhyRate24GHzAbove;
  }

  /**
   * The EQManagerUtils network status code, or whatever setNetworkStatus stored.
   */
  Integer getNetworkStatus() {
    return networkStatus;
  }

  Integer getRssi24GHzBelow() {
    return rssi24GHzBelow;
  }

  /**
   * The scrambling code, the physical cell id or null, depending on the generation fromRadioKpi
   * saw, unless setPsc ran later.
   */
  Integer getPsc() {
    return psc;
  }

  Integer getRepeaters24GHz() {
    return repeaters24GHz;
  }

  Integer getRnc() {
    return rnc;
  }

  /**
   * Filled only by fromGpsKpi, so it keeps the GPS reading even when the main latitude was
   * overridden.
   */
  Double getGpsLatitude() {
    return gpsLatitude;
  }

  Integer getLowPhyRate5GHzAbove() {
    return lowPhyRate5GHzAbove;
  }

  public Long getTxPacketsDiscards() {
    return txPacketsDiscards;
  }

  Integer getRssi() {
    return rssi;
  }

  Double getLongitude() {
    return longitude;
  }

  Integer getRssi5GHzBelow() {
    return rssi5GHzBelow;
  }

  /**
   * Returns txPacketsErrors, from getTxPacketsErrors or setTxPacketsErrors.
   */
  public Long getGatewayTxErrors() {
    return txPacketsErrors;
  }

  Float getServedSignal() {
    return servedSignal;
  }

  Double getGpsLongitude() {
    return gpsLongitude;
  }

  Integer getDevices5GHz() {
    return devices5GHz;
  }

  Integer getWifiDevices() {
    return wifiDevices;
  }

  Float getServedQuality() {
    return servedQuality;
  }

  /**
   * Returns gpsTime unchanged, as copied from getProtoTime or set with setGpsTime.
   */
  Long getGpsTimeMillis() {
    return gpsTime;
  }

  Integer getRepeaters5GHz() {
    return repeaters5GHz;
  }

  Integer getWifi5GHzBestChannel() {
    return wifi5GHzBestChannel;
  }

  Float getSnr() {
    return snr;
  }

  /**
   * Null unless setGpsProvider or setLocationProvider ran, because fromGpsKpi never sets it.
   */
  String getGpsProvider() {
    return gpsProvider;
  }

  Integer getAps24GHz() {
    return aps24GHz;
  }

  Integer getWifi5GHzBestChannelMargin() {
    return wifi5GHzBestChannelMargin;
  }

  /**
   * Either the intValue() of the radio part's timing advance, null when the part had none, or the
   * Integer passed to setTimingAdvance.
   */
  Integer getTimingAdvance() {
    return timingAdvance;
  }

  /**
   * Returns ipAddress, from the gateway part's getIpAddress or setIpAddress.
   */
  String getGatewayIpAddress() {
    return ipAddress;
  }

  Integer getAps5GHz() {
    return aps5GHz;
  }

  Integer getWifiBandwidth() {
    return wifiBandwidth;
  }

  Integer getRebootNumber() {
    return rebootNumber;
  }

  public LineType getLineType() {
    return lineType;
  }

  /**
   * Returns activeDevices, from getActiveDevices or setActiveDevices.
   */
  Integer getActiveDevicesValue() {
    return activeDevices;
  }

  Integer getBestConcurrentSignal() {
    return bestConcurrentSignal;
  }

  public Long getRemoteCrc() {
    return remoteCrc;
  }

  /**
   * Either the gateway part's getLocalCRC value or the value passed to setLocalCrcPlaceholder,
   * whichever the builder received last.
   */
  public Long getLocalCrc() {
    return localCrc;
  }

  String getGatewayRxLoadPercent() {
    return networkName;
  }

  /**
   * Returns bssid, from the Wi-Fi part's getProtoBssid or setBssid.
   */
  String getWifiBssid() {
    return bssid;
  }

  public Long getRemoteHec() {
    return remoteHec;
  }

  public Long getLocalHec() {
    return localHec;
  }

  String getAgentBand() {
    return agentBand;
  }

  Integer getWifiChannel() {
    return wifiChannel;
  }

  Integer getRepeaters() {
    return repeaters;
  }

  Double getMemoryLoad() {
    return memoryLoad;
  }

  Integer getAgentMcs() {
    return agentMcs;
  }

  Integer getConcurrentAccessPoints() {
    return concurrentAccessPoints;
  }

  public Long getRxBandwidth() {
    return rxBandwidth;
  }

  Integer getFreeChannels5GHz() {
    return freeChannels5GHz;
  }

  public Integer getAgentRate() {
    return agentRate;
  }

  Integer getWifiDistance() {
    return wifiDistance;
  }

  public Long getRxLineSpeed() {
    return rxLineSpeed;
  }

  Integer getPlcDevices() {
    return plcDevices;
  }

  public Integer getAgentRssi() {
    return agentRssi;
  }

  public Integer getWifiFrequency() {
    return wifiFrequency;
  }

  Double getRxLoadPercent() {
    return rxLoadPercent;
  }

  String getPrimaryDnsServer() {
    return primaryDnsServer;
  }

  Integer getAgentUptime() {
    return agentUptime;
  }

  public Integer getWifiRssi() {
    return wifiRssi;
  }

  public Long getRxPacketsDiscards() {
    return rxPacketsDiscards;
  }

}
