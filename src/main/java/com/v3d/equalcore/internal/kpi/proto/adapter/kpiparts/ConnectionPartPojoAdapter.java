/*
 * Converts between the connection KPI part and the Connection protocol-buffer message. Reading
 * fills a new EQConnectionKpiPart from the message, widening each 32-bit time field to a Long
 * through getLongValueFromInt32. The private IP address and its protocol go into the part's nested
 * IP-address part. Writing copies the same fields back into a Connection.Builder. The two
 * directions treat null differently: a null message gives an empty part, while a null part gives a
 * null message.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.enums.EQIpProtocol;
import com.v3d.equalcore.internal.kpi.part.EQConnectionKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Connection;

public class ConnectionPartPojoAdapter implements KpiPartProtoAdapter<EQConnectionKpiPart, Connection> {

    @Override
    public EQConnectionKpiPart generateKpiFromProtocolBuffer(Connection connection) {

        EQConnectionKpiPart connectionKpiPart = new EQConnectionKpiPart();

        if (connection == null) return connectionKpiPart;

        // The message and the part name the two codes crosswise: terminaison_code feeds the
        // extended code, and terminaison_codemsg feeds the terminaison code. The write side maps
        // them back the same way, so a round trip keeps each value in its own field.
        connectionKpiPart.setEndId(ProtocolBufferWrapper.getValue(connection.terminaison_id));
        connectionKpiPart.setExtendedCode(ProtocolBufferWrapper.getValue(connection.terminaison_code));
        connectionKpiPart.setTerminaisonCode(ProtocolBufferWrapper.getValue(connection.terminaison_codemsg));
        // Timestamps and durations travel as 32-bit integers and are widened to Long here. The
        // same helper serves every time field below, from attach_time through activity_time.
        connectionKpiPart.setEndTimestamp(ProtocolBufferWrapper.getLongValueFromInt32(connection.termination_tm));

        connectionKpiPart.setVolumeDownloaded(ProtocolBufferWrapper.getValue(connection.vol_do));
        connectionKpiPart.setVolumeUploaded(ProtocolBufferWrapper.getValue(connection.vol_up));
        connectionKpiPart.setApn(ProtocolBufferWrapper.getValue(connection.apn));

        // The address is written into the nested part returned by getIpAddressKpiPart(), not onto
        // the connection part itself. The write side reads it from the same nested part.
        connectionKpiPart.getIpAddressKpiPart().setPrivateIpAddress(ProtocolBufferWrapper.getValue(connection.ip_add));
        Integer ipVersionValue = ProtocolBufferWrapper.getValue(connection.ip_version);
        // The version number is bounded by the count of EQIpProtocol constants but resolved with
        // valueForKey, so the lookup goes by each constant's key rather than its position. The
        // write side sends that key back through getKey().
        if (ipVersionValue != null && ipVersionValue < EQIpProtocol.values().length)
            connectionKpiPart.getIpAddressKpiPart().setProtocolPrivateIpAddress(EQIpProtocol.valueForKey(ipVersionValue));

        connectionKpiPart.setGateway(ProtocolBufferWrapper.getValue(connection.ip_gw));
        connectionKpiPart.setDns(ProtocolBufferWrapper.getValue(connection.ip_dns));
        connectionKpiPart.setGprsAttachTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.attach_time));
        connectionKpiPart.setPDPContextActivationTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.context_time));
        connectionKpiPart.setSetupTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.setup_time));
        connectionKpiPart.setReleaseTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.release_time));
        connectionKpiPart.setSessionTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.session_time));
        connectionKpiPart.setFastDormancyTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.dormancy_time));
        connectionKpiPart.setActivityTime(ProtocolBufferWrapper.getLongValueFromInt32(connection.activity_time));
        connectionKpiPart.setChipset(ProtocolBufferWrapper.getValue(connection.chipset_connection));

        return connectionKpiPart;
    }


    @Override
    public Connection generateProtocolBufferFromKpi(EQConnectionKpiPart connectionKpiPart) {

        // A null part yields null, unlike the read side, which returns an empty part for a null
        // message.
        if (connectionKpiPart != null) {
            Connection.Builder connectionBuilder = new Connection.Builder();

            connectionBuilder
                    .terminaison_id(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoEndId()))
                    .terminaison_codemsg(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoTerminaisonCode()))
                    .terminaison_code(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoExtendedCode()))
                    .termination_tm(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoEndTimestamp()))
                    .vol_do(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoVolumeDownloaded()))
                    .vol_up(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoVolumeUploaded()))
                    .apn(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoApn()))
                    .ip_add(ProtocolBufferWrapper.getValue(connectionKpiPart.getIpAddressKpiPart().getPrivateIpAddress()))
                    .ip_version(ProtocolBufferWrapper.getValue(connectionKpiPart.getIpAddressKpiPart().getProtocolPrivateIpAddress().getKey()))
                    .ip_gw(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoGateway()))
                    .ip_dns(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoDns()))
                    .attach_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoGprsAttachTime()))
                    .context_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoPDPContextActivationTime()))
                    .setup_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoSetupTime()))
                    .setup_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoSetupTime()))
                    .release_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoReleaseTime()))
                    .session_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoSessionTime()))
                    .dormancy_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoFastDormancyTime()))
                    .activity_time(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoActivityTime()))
                    .chipset_connection(ProtocolBufferWrapper.getValue(connectionKpiPart.getProtoChipset()));

            return connectionBuilder.build();
        }

        return null;
    }
}
