/*
 * Turns one RawGateway snapshot into a GatewayKpiPart. Devices are counted by link type and, for
 * Wi-Fi, by band. Each band is then split at an RSSI threshold, and devices above it are checked
 * against a PHY-rate threshold, which counts clients with weak signal and slow links. The device
 * whose address matches the given IP supplies the agent's wireless figures. Gateway information,
 * line type, traffic status and the count of failed API calls are copied where present. The four
 * thresholds come from the constructor and fall back to -70, -70, 30 and 40 when null.
 */
package com.v3d.equalcore.internal.provider.impl.gateway;

import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.gateway.model.raw.RawGatewayDevice;
import com.v3d.android.library.gateway.model.raw.RawWirelessInformation;
import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;

import java.util.ArrayList;
import java.util.List;

public class GatewayPartMapper {

    /**
     * Any threshold may be null; createPart then uses the fallback. All comparisons against these
     * values are strict.
     */
    private final Long rssi24Threshold;
    private final Long rssi5Threshold;
    private final Long phyRate24Threshold;
    private final Long phyRate5Threshold;

    public GatewayPartMapper(Long rssi24Threshold,
                             Long rssi5Threshold,
                             Long phyRate24Threshold,
                             Long phyRate5Threshold) {
        this.rssi24Threshold = rssi24Threshold;
        this.rssi5Threshold = rssi5Threshold;
        this.phyRate24Threshold = phyRate24Threshold;
        this.phyRate5Threshold = phyRate5Threshold;
    }


    /**
     * A null raw gives an empty part. With a non-null raw, raw.mInformation is dereferenced without
     * a check, so it must be present.
     */
    public GatewayKpiPart createPart(RawGateway raw, String ip) {
        // Fields are set only when their source object exists. With a null mDevices, no device
        // counts or agent figures are set, though gateway information still is.
        final GatewayKpiPart part = new GatewayKpiPart();
        if (raw != null) {
            if (raw.mDevices != null) {
                List<RawGatewayDevice> devices = raw.mDevices;
                // A Wi-Fi device without wireless information counts as Wi-Fi but falls into
                // neither band.
                List<RawGatewayDevice> wifiDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.WIFI);
                List<RawGatewayDevice> fiveGHzDevices = filterByBand(wifiDevices, RawWirelessInformation.Band.BAND_5GHz);

                List<RawGatewayDevice> twoGHzDevices = filterByBand(wifiDevices, RawWirelessInformation.Band.BAND_2_4GHz);
                List<RawGatewayDevice> ethernetDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.ETHERNET);
                List<RawGatewayDevice> plcDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.PLC);
                // With -70 and 30, a 2.4 GHz client at -75 counts as below RSSI, and one at -60
                // with rate 20 counts as above RSSI with a low PHY rate. One at exactly -70 lands
                // in neither list, because both RSSI filters are strict.
                List<RawGatewayDevice> symptFiveRSSI = filterRssiBelow(twoGHzDevices, rssi24Threshold != null ? rssi24Threshold : -70L);
                List<RawGatewayDevice> symptFiveRatePHY = filterRssiAbove(twoGHzDevices, rssi24Threshold != null ? rssi24Threshold : -70L);
                List<RawGatewayDevice> symptLowRatePHY24 = filterPhyRateBelow(symptFiveRatePHY, phyRate24Threshold != null ? phyRate24Threshold : 30L);
                // Same split for 5 GHz with its own thresholds. With the defaults, a client at -65
                // with rate 35 counts as low PHY rate, since 35 is below 40.
                List<RawGatewayDevice> symptThreeRSSI = filterRssiBelow(fiveGHzDevices, rssi5Threshold != null ? rssi5Threshold : -70L);
                List<RawGatewayDevice> symptThreeRatePHY = filterRssiAbove(fiveGHzDevices, rssi5Threshold != null ? rssi5Threshold : -70L);
                List<RawGatewayDevice> symptLowRatePHY5 = filterPhyRateBelow(symptThreeRatePHY, phyRate5Threshold != null ? phyRate5Threshold : 40L);

                // The active count includes every device, including link types not broken out
                // below.
                part.setActiveDevices(devices.size());
                part.setWiFiDevices(wifiDevices.size());
                part.set5GHzDevices(fiveGHzDevices.size());
                part.setEthernetDevices(ethernetDevices.size());
                part.setPLCDevices(plcDevices.size());
                part.set24GHzBelowRSSI(symptFiveRSSI.size());
                part.set24GHzAboveRSSIAndLowPHYRate(symptLowRatePHY24.size());
                part.set5GHzBelowRSSI(symptThreeRSSI.size());
                part.set5GHzAboveRSSIAndLowPHYRate(symptLowRatePHY5.size());

                RawGatewayDevice rawAgent = null;
                if (ip != null) {
                    // The first device whose address equals ip wins. When ip is given, each
                    // device's mIpAddress is dereferenced, so it must be non-null.
                    for (RawGatewayDevice device : devices) {
                        if (device.mIpAddress.equals(ip)) {
                            rawAgent = device;
                            break;
                        }
                    }
                }
                // Agent figures are set only for a match that has wireless information, so a wired
                // match leaves them unset. The band must be non-null here because its frequency is
                // read.
                if (rawAgent != null && rawAgent.mWirelessInformation != null) {
                    part.setAgentRate(rawAgent.mWirelessInformation.rate);
                    part.setAgentMcs(rawAgent.mWirelessInformation.mcs);
                    part.setAgentRssi(rawAgent.mWirelessInformation.rssi);
                    part.setAgentBand(rawAgent.mWirelessInformation.band.frequency);
                }
            }


            part.setCPEModel(raw.mInformation.model);
            part.setCPEFirmwareVersion(raw.mInformation.firmwareVersion);
            part.setAgentUptime(raw.mInformation.uptime);
            part.setSerialNumber(raw.mInformation.serialNumber);
            part.setRebootNumber(raw.mInformation.rebootNumber);

            // A null line type leaves the field unset; any raw value not listed maps to UNKNOWN.
            if (raw.mInformation.lineType != null) {
                LineType lineType;
                switch (raw.mInformation.lineType) {
                    case ADSL:
                        lineType = LineType.ADSL;
                        break;
                    case ADSL2:
                        lineType = LineType.ADSL2;
                        break;
                    case ADSL2PLUS:
                        lineType = LineType.ADSL2PLUS;
                        break;
                    case VDSL:
                        lineType = LineType.VDSL;
                        break;
                    case VDSL2:
                        lineType = LineType.VDSL2;
                        break;
                    case FTTLA:
                        lineType = LineType.FTTLA;
                        break;
                    case FTTH:
                        lineType = LineType.FTTH;
                        break;
                    case XDSL:
                        lineType = LineType.XDSL;
                        break;
                    default:
                        lineType = LineType.UNKNOWN;
                        break;
                }
                part.setLineType(lineType);
            }

            part.setPrimaryDnsServer(raw.mInformation.primaryDnsServer);
            part.setSecondaryDnsServer(raw.mInformation.secondaryDnsServer);
            part.setIpAddress(raw.mInformation.ipAddress);

            // Without status, all traffic, load, CRC and HEC fields stay unset; each direction is
            // also optional on its own.
            if (raw.mStatus != null) {
                if (raw.mStatus.mRxGatewayDataStatus != null) {
                    final Long rawBandwith = raw.mStatus.mRxGatewayDataStatus.mAvailableBandwidth;
                    // Integer division truncates, so 25999 becomes 25; a null bandwidth stays null
                    // instead of failing on unboxing.
                    part.setRxBandwidth(rawBandwith == null ? null : rawBandwith / 1000);
                    part.setRxLineSpeed(raw.mStatus.mRxGatewayDataStatus.mLineSpeed);
                    part.setRxLoadInPercent(raw.mStatus.mRxGatewayDataStatus.getBandwidthPercent());
                    part.setRxPacketsErrors(raw.mStatus.mRxGatewayDataStatus.mPacketsErrors);
                    part.setRxPacketsDiscards(raw.mStatus.mRxGatewayDataStatus.mPacketsDiscards);
                }

                if (raw.mStatus.mTxGatewayDataStatus != null) {
                    final Long rawBandwith = raw.mStatus.mTxGatewayDataStatus.mAvailableBandwidth;
                    part.setTxBandwidth(rawBandwith == null ? null : rawBandwith / 1000);
                    part.setTxLineSpeed(raw.mStatus.mTxGatewayDataStatus.mLineSpeed);
                    part.setTxLoadInPercent(raw.mStatus.mTxGatewayDataStatus.getBandwidthPercent());
                    part.setTxPacketsErrors(raw.mStatus.mTxGatewayDataStatus.mPacketsErrors);
                    part.setTxPacketsDiscards(raw.mStatus.mTxGatewayDataStatus.mPacketsDiscards);
                }

                part.setMemoryLoad(raw.mStatus.mMemoryLoad);
                part.setCpuLoad(raw.mStatus.mCpuLoad);

                part.setLocalCRC(raw.mStatus.mLocalCRC);
                part.setRemoteCRC(raw.mStatus.mRemoteCRC);
                part.setLocalHEC(raw.mStatus.mLocalHEC);
                part.setRemoteHEC(raw.mStatus.mRemoteHEC);
            }

            if (raw.mFailedAPICalls != null) {
                // Only the number of failed calls is kept, not their details.
                part.setNumberOfAPIFailedCalls(raw.mFailedAPICalls.size());
            }
        }

        return part;
    }

    /**
     * Keeps devices with RSSI strictly above the threshold. A missing wireless record or RSSI
     * excludes the device, as in the other RSSI and rate filters.
     */
    List<RawGatewayDevice> filterRssiAbove(List<RawGatewayDevice> list, long threshold) {
        // Each filter builds a new list and leaves its input unchanged.
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            if (wifiDevice.mWirelessInformation != null && wifiDevice.mWirelessInformation.rssi != null && wifiDevice.mWirelessInformation.rssi > threshold) {
                result.add(wifiDevice);
            }
        }
        return result;
    }

    /**
     * @return a filtered list of all devices with the given RawGatewayDevice.LinkType
     */
    List<RawGatewayDevice> filterByLinkType(List<RawGatewayDevice> list, RawGatewayDevice.LinkType linkType) {
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            // Identity comparison on the enum, so a device with a null link type matches none of
            // the types createPart asks for.
            if (wifiDevice.mLinkType == linkType) {
                result.add(wifiDevice);
            }
        }
        return result;
    }

    /**
     * @return a filtered list of all WiFi device filtered by Band
     */
    List<RawGatewayDevice> filterByBand(List<RawGatewayDevice> list, RawWirelessInformation.Band band) {
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            if (wifiDevice.mWirelessInformation != null && wifiDevice.mWirelessInformation.band == band) {
                result.add(wifiDevice);
            }
        }
        return result;
    }

    /**
     * @return a filtered list of all WiFi device with a PhyRate lower than a target rate
     */
    List<RawGatewayDevice> filterPhyRateBelow(List<RawGatewayDevice> list, long rate) {
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            // Strict: a rate equal to the threshold is not counted as low.
            if (wifiDevice.mWirelessInformation != null && wifiDevice.mWirelessInformation.rate != null && wifiDevice.mWirelessInformation.rate < rate) {
                result.add(wifiDevice);
            }
        }
        return result;
    }

    /**
     * @return a filtered list of all WiFi device with a RSSI lower than a target rssi
     */
    List<RawGatewayDevice> filterRssiBelow(List<RawGatewayDevice> list, long rssi) {
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            if (wifiDevice.mWirelessInformation != null && wifiDevice.mWirelessInformation.rssi != null && wifiDevice.mWirelessInformation.rssi < rssi) {
                result.add(wifiDevice);
            }
        }
        return result;
    }
}
