package com.v3d.equalcore.internal.provider.impl.gateway;

import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.gateway.model.raw.RawGatewayDevice;
import com.v3d.android.library.gateway.model.raw.RawWirelessInformation;
import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a raw gateway reading into a KPI part. This includes counts of weak Wi-Fi clients per band.
 */
public class GatewayPartMapper {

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
     * A null raw gives an empty part. With a non-null raw, raw.information is dereferenced without
     * a check, so it must be present.
     */
    public GatewayKpiPart createPart(RawGateway raw, String ip) {
        final GatewayKpiPart part = new GatewayKpiPart();
        if (raw != null) {
            if (raw.devices != null) {
                List<RawGatewayDevice> devices = raw.devices;
                List<RawGatewayDevice> wifiDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.WIFI);
                List<RawGatewayDevice> fiveGHzDevices = filterByBand(wifiDevices, RawWirelessInformation.Band.BAND_5GHz);

                List<RawGatewayDevice> twoGHzDevices = filterByBand(wifiDevices, RawWirelessInformation.Band.BAND_2_4GHz);
                List<RawGatewayDevice> ethernetDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.ETHERNET);
                List<RawGatewayDevice> plcDevices = filterByLinkType(devices, RawGatewayDevice.LinkType.PLC);
                // Devices with RSSI exactly at the threshold fall into neither group. For example,
                // with -70, a client at -70 is counted neither as below nor as above.
                List<RawGatewayDevice> symptFiveRSSI = filterRssiBelow(twoGHzDevices, rssi24Threshold != null ? rssi24Threshold : -70L);
                List<RawGatewayDevice> symptFiveRatePHY = filterRssiAbove(twoGHzDevices, rssi24Threshold != null ? rssi24Threshold : -70L);
                // The low-PHY count only covers clients with good RSSI, so weak-signal clients are
                // not counted twice. For example, at -60 dBm and rate 20 with threshold 30, a
                // client is counted here.
                List<RawGatewayDevice> symptLowRatePHY24 = filterPhyRateBelow(symptFiveRatePHY, phyRate24Threshold != null ? phyRate24Threshold : 30L);
                List<RawGatewayDevice> symptThreeRSSI = filterRssiBelow(fiveGHzDevices, rssi5Threshold != null ? rssi5Threshold : -70L);
                List<RawGatewayDevice> symptThreeRatePHY = filterRssiAbove(fiveGHzDevices, rssi5Threshold != null ? rssi5Threshold : -70L);
                List<RawGatewayDevice> symptLowRatePHY5 = filterPhyRateBelow(symptThreeRatePHY, phyRate5Threshold != null ? phyRate5Threshold : 40L);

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
                // The agent is this phone, found by its private Wi-Fi IP with any scope suffix
                // stripped. Every listed device must have a non-null ipAddress, because equals is
                // called on it.
                if (ip != null) {
                    for (RawGatewayDevice device : devices) {
                        if (device.ipAddress.equals(ip)) {
                            rawAgent = device;
                            break;
                        }
                    }
                }
                // A wired or unmatched agent leaves the agent rate, MCS, RSSI and band unset. The
                // band must be non-null when wireless information is present.
                if (rawAgent != null && rawAgent.wirelessInformation != null) {
                    part.setAgentRate(rawAgent.wirelessInformation.rate);
                    part.setAgentMcs(rawAgent.wirelessInformation.mcs);
                    part.setAgentRssi(rawAgent.wirelessInformation.rssi);
                    part.setAgentBand(rawAgent.wirelessInformation.band.frequency);
                }
            }


            part.setCPEModel(raw.information.model);
            part.setCPEFirmwareVersion(raw.information.firmwareVersion);
            part.setAgentUptime(raw.information.uptime);
            part.setSerialNumber(raw.information.serialNumber);
            part.setRebootNumber(raw.information.rebootNumber);

            // Raw line types that have no counterpart map to UNKNOWN. A null line type leaves the
            // field unset.
            if (raw.information.lineType != null) {
                LineType lineType;
                switch (raw.information.lineType) {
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

            part.setPrimaryDnsServer(raw.information.primaryDnsServer);
            part.setSecondaryDnsServer(raw.information.secondaryDnsServer);
            part.setIpAddress(raw.information.ipAddress);

            if (raw.status != null) {
                if (raw.status.rxData != null) {
                    final Long rawBandwith = raw.status.rxData.bandwidth;
                    // The raw bandwidth is divided by 1000 using integer division. For example,
                    // 12345 becomes 12.
                    part.setRxBandwidth(rawBandwith == null ? null : rawBandwith / 1000);
                    part.setRxLineSpeed(raw.status.rxData.lineSpeed);
                    part.setRxLoadInPercent(raw.status.rxData.computeLoadInPercent());
                    part.setRxPacketsErrors(raw.status.rxData.packetsErrors);
                    part.setRxPacketsDiscards(raw.status.rxData.packetsDiscards);
                }

                if (raw.status.txData != null) {
                    final Long rawBandwith = raw.status.txData.bandwidth;
                    part.setTxBandwidth(rawBandwith == null ? null : rawBandwith / 1000);
                    part.setTxLineSpeed(raw.status.txData.lineSpeed);
                    part.setTxLoadInPercent(raw.status.txData.computeLoadInPercent());
                    part.setTxPacketsErrors(raw.status.txData.packetsErrors);
                    part.setTxPacketsDiscards(raw.status.txData.packetsDiscards);
                }

                part.setMemoryLoad(raw.status.memoryLoad);
                part.setCpuLoad(raw.status.cpuLoad);

                part.setLocalCRC(raw.status.localCrc);
                part.setRemoteCRC(raw.status.remoteCrc);
                part.setLocalHEC(raw.status.localHec);
                part.setRemoteHEC(raw.status.remoteHec);
            }

            if (raw.apiErrors != null) {
                // Counts the failed API calls reported with this reading; a null list leaves the
                // field unset.
                part.setNumberOfAPIFailedCalls(raw.apiErrors.size());
            }
        }

        return part;
    }

    /**
     * Strictly greater than the threshold. Devices with no RSSI are excluded.
     */
    List<RawGatewayDevice> filterRssiAbove(List<RawGatewayDevice> list, long threshold) {
        List<RawGatewayDevice> result = new ArrayList<>();
        for (RawGatewayDevice wifiDevice : list) {
            if (wifiDevice.wirelessInformation != null && wifiDevice.wirelessInformation.rssi != null && wifiDevice.wirelessInformation.rssi > threshold) {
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
            if (wifiDevice.linkType == linkType) {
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
            if (wifiDevice.wirelessInformation != null && wifiDevice.wirelessInformation.band == band) {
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
            // Strictly below the rate. Devices with an unknown rate are never counted as low.
            if (wifiDevice.wirelessInformation != null && wifiDevice.wirelessInformation.rate != null && wifiDevice.wirelessInformation.rate < rate) {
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
            if (wifiDevice.wirelessInformation != null && wifiDevice.wirelessInformation.rssi != null && wifiDevice.wirelessInformation.rssi < rssi) {
                result.add(wifiDevice);
            }
        }
        return result;
    }
}
