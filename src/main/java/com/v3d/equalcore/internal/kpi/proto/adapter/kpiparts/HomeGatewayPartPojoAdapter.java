/*
 * Maps gateway KPI parts to and from HomeGateway messages, mostly one field to one field. The part
 * holds the 5 GHz device count as a number, but the wire carries it as a percentage of WiFi
 * devices. Decoding therefore multiplies the percentage back by the WiFi count, and encoding
 * divides by that count. Encoding needs a non-null part with a CPE model and otherwise returns
 * null; decoding always returns a part. Some counters change width between wire and part: the HEC
 * counters are int32 on the wire and Long in the part, while uptime and reboot count go the other
 * way round.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.HomeGateway;

public class HomeGatewayPartPojoAdapter implements KpiPartProtoAdapter<GatewayKpiPart, HomeGateway> {
    @Override
    public GatewayKpiPart generateKpiFromProtocolBuffer(HomeGateway homeGateway) {
        // A null message gives this empty part rather than null.
        GatewayKpiPart part = new GatewayKpiPart();
        if (homeGateway != null) {
            //Compute 5GHz data from the percentage of WiFi devices
            Double size5GHzPercentage = ProtocolBufferWrapper.getValue(homeGateway.hg_5ghz_wifi_device_percent);
            Integer wifiDeviceCount = ProtocolBufferWrapper.getValue(homeGateway.hg_wifi_device_number);
            // Both values are needed, the percentage on a 0 to 100 scale given the division by
            // 100.0. If either is missing, the 5 GHz count stays unset.
            if (size5GHzPercentage != null && wifiDeviceCount != null) {
                // The cast truncates toward zero instead of rounding: 10 WiFi devices at 25.0
                // percent give 2.5, which is stored as 2.
                int size5GHz = (int) (wifiDeviceCount * size5GHzPercentage / 100.0);
                part.set5GHzDevices(size5GHz);
            }
            //map fields
            part.setCPEModel(ProtocolBufferWrapper.getValue(homeGateway.hg_model));
            part.setCPEFirmwareVersion(ProtocolBufferWrapper.getValue(homeGateway.hg_firmware_version));
            // Uptime and reboot count are int64 on the wire but Integer in the part. Encoding
            // converts both back with getInt64FromInt.
            part.setAgentUptime(ProtocolBufferWrapper.getIntegerValueFromInt64(homeGateway.hg_up_time_sec));
            part.setRebootNumber(ProtocolBufferWrapper.getIntegerValueFromInt64(homeGateway.hg_dsl_reboot));
            part.setCpuLoad(ProtocolBufferWrapper.getValue(homeGateway.hg_cpu_load_percent));
            part.setLocalCRC(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_local_crc));
            // HEC counters are int32 on the wire and are widened to Long here; encoding narrows
            // them back with intValue.
            part.setLocalHEC(ProtocolBufferWrapper.getLongValueFromInt32(homeGateway.hg_dsl_local_hec));
            part.setRemoteCRC(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_remote_crc));
            part.setRemoteHEC(ProtocolBufferWrapper.getLongValueFromInt32(homeGateway.hg_dsl_remote_hec));
            part.setMemoryLoad(ProtocolBufferWrapper.getValue(homeGateway.hg_mem_load_percent));
            part.set24GHzAboveRSSIAndLowPHYRate(ProtocolBufferWrapper.getValue(homeGateway.hg_24ghz_device_low_phy_rate_number));
            part.set24GHzBelowRSSI(ProtocolBufferWrapper.getValue(homeGateway.hg_24hgz_device_low_rssi_number));
            part.set5GHzAboveRSSIAndLowPHYRate(ProtocolBufferWrapper.getValue(homeGateway.hg_5ghz_device_low_phy_rate_number));
            part.set5GHzBelowRSSI(ProtocolBufferWrapper.getValue(homeGateway.hg_5hgz_device_low_rssi_number));
            part.setActiveDevices(ProtocolBufferWrapper.getValue(homeGateway.hg_active_device_number));
            part.setEthernetDevices(ProtocolBufferWrapper.getValue(homeGateway.hg_ethernet_device_number));
            part.setPLCDevices(ProtocolBufferWrapper.getValue(homeGateway.hg_plc_device_number));
            // The WiFi count is stored in its own field here as well as serving as the base for
            // the 5 GHz count above.
            part.setWiFiDevices(ProtocolBufferWrapper.getValue(homeGateway.hg_wifi_device_number));
            part.setIpAddress(ProtocolBufferWrapper.getValue(homeGateway.hg_public_ip_address));
            part.setAgentMcs(ProtocolBufferWrapper.getValue(homeGateway.hg_agent_mcs));
            part.setAgentRate(ProtocolBufferWrapper.getValue(homeGateway.hg_agent_phy_rate));
            part.setAgentRssi(ProtocolBufferWrapper.getValue(homeGateway.hg_agent_rssi));
            // Packet error and discard counters map rx to the dl fields and tx to the ul fields on
            // the wire.
            part.setRxPacketsErrors(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_dl_packets_errors));
            part.setTxPacketsErrors(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_ul_packets_errors));
            part.setRxPacketsDiscards(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_dl_packets_discards));
            part.setTxPacketsDiscards(ProtocolBufferWrapper.getValue(homeGateway.hg_dsl_ul_packets_discards));
        }

        return part;
    }

    @Override
    public HomeGateway generateProtocolBufferFromKpi(GatewayKpiPart gatewayKpiPart) {
        // This is the same CPE-model guard as the fixed-line encoder, so a part without a model
        // produces no message.
        if (gatewayKpiPart != null && gatewayKpiPart.getCPEModel() != null) {
            HomeGateway.Builder builder = new HomeGateway.Builder();
            //compute hg_5ghz_wifi_device_percent from number
            Double wifi5GHZPercent = null;
            Integer mSize5GHz = gatewayKpiPart.get5GHzDevices();
            Integer mWifiSize = gatewayKpiPart.getWiFiDevices();
            // A zero or missing WiFi count leaves the percentage null, which also keeps the
            // division away from zero.
            if (mSize5GHz != null && mWifiSize != null && mWifiSize > 0) {
                // The 100.0 literal makes the whole expression double, so 3 of 8 devices give 37.5
                // rather than the 37 that int arithmetic would give.
                wifi5GHZPercent = 100.0 * mSize5GHz / mWifiSize;
            }
            // The HEC counters are narrowed from Long with intValue, which keeps only the low 32
            // bits, so a value beyond the int range is wrapped rather than clamped. The 5 GHz
            // percentage from above goes out null when it could not be derived.
            builder.hg_cpu_load_percent(ProtocolBufferWrapper.getValue(gatewayKpiPart.getCpuLoad()))
                    .hg_dsl_local_crc(ProtocolBufferWrapper.getValue(gatewayKpiPart.getLocalCRC()))
                    .hg_dsl_remote_crc(ProtocolBufferWrapper.getValue(gatewayKpiPart.getRemoteCRC()))
                    .hg_dsl_local_hec(ProtocolBufferWrapper.getValue(gatewayKpiPart.getLocalHEC() != null ? gatewayKpiPart.getLocalHEC().intValue() : null))
                    .hg_dsl_remote_hec(ProtocolBufferWrapper.getValue(gatewayKpiPart.getRemoteHEC() != null ? gatewayKpiPart.getRemoteHEC().intValue() : null))
                    .hg_mem_load_percent(ProtocolBufferWrapper.getValue(gatewayKpiPart.getMemoryLoad()))
                    .hg_firmware_version(ProtocolBufferWrapper.getValue(gatewayKpiPart.getCPEFirmwareVersion()))
                    .hg_model(ProtocolBufferWrapper.getValue(gatewayKpiPart.getCPEModel()))
                    .hg_24ghz_device_low_phy_rate_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.get24GHzAboveRSSIAndLowPHYRate()))
                    .hg_24hgz_device_low_rssi_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.get24GHzBelowRSSI()))
                    .hg_5ghz_device_low_phy_rate_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.get5GHzAboveRSSIAndLowPHYRate()))
                    .hg_5hgz_device_low_rssi_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.get5GHzBelowRSSI()))
                    .hg_active_device_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.getActiveDevices()))
                    .hg_ethernet_device_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.getEthernetDevices()))
                    .hg_plc_device_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.getPLCDevices()))
                    .hg_wifi_device_number(ProtocolBufferWrapper.getValue(gatewayKpiPart.getWiFiDevices()))
                    .hg_5ghz_wifi_device_percent(ProtocolBufferWrapper.getValue(wifi5GHZPercent))
                    .hg_public_ip_address(ProtocolBufferWrapper.getValue(gatewayKpiPart.getIpAddress()))
                    .hg_agent_mcs(ProtocolBufferWrapper.getValue(gatewayKpiPart.getAgentMCS()))
                    .hg_agent_phy_rate(ProtocolBufferWrapper.getValue(gatewayKpiPart.getAgentRate()))
                    .hg_agent_rssi(ProtocolBufferWrapper.getValue(gatewayKpiPart.getAgentRSSI()))
                    .hg_dsl_dl_packets_errors(ProtocolBufferWrapper.getValue(gatewayKpiPart.getRxPacketsErrors()))
                    .hg_dsl_ul_packets_errors(ProtocolBufferWrapper.getValue(gatewayKpiPart.getTxPacketsErrors()))
                    .hg_dsl_dl_packets_discards(ProtocolBufferWrapper.getValue(gatewayKpiPart.getRxPacketsDiscards()))
                    .hg_dsl_ul_packets_discards(ProtocolBufferWrapper.getValue(gatewayKpiPart.getTxPacketsDiscards()))
                    .hg_up_time_sec(ProtocolBufferWrapper.getInt64FromInt(gatewayKpiPart.getAgentUptime()))
                    .hg_dsl_reboot(ProtocolBufferWrapper.getInt64FromInt(gatewayKpiPart.getRebootNumber()));
            // A fresh builder is made per call, so the adapter keeps no state between encodings.
            return builder.build();
        }
        // This is returned for a null part and for a part with no CPE model.
        return null;
    }
}
