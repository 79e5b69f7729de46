/*
 * Converts between the data-application KPI part and the DataApplication protocol-buffer message.
 * The message covers transferred volumes, minimum, average and maximum throughputs, battery use,
 * application identity, foreground state, timing and throughput percentiles. Reading starts from
 * an empty EQDataAppKpiPart and copies each field. Percentile blocks are delegated to
 * PercentileDownloadPojoAdapter and PercentileUploadPojoAdapter, but only when the message carries
 * them. Writing returns null for a null part and otherwise chains every field, including both
 * percentile blocks, into one DataApplication.Builder.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.EQDataAppKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.percentiles.PercentileDownloadPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.percentiles.PercentileUploadPojoAdapter;

import fr.v3d.model.proto.DataApplication;

import k.e.b.a.log.LogUtil;

public class DataApplicationPartPojoAdapter implements KpiPartProtoAdapter<EQDataAppKpiPart, DataApplication> {

    @Override
    public EQDataAppKpiPart generateKpiFromProtocolBuffer(DataApplication dataApp) {

        EQDataAppKpiPart dataAppKpiPart = new EQDataAppKpiPart();

        // A null message yields an empty part, so this method never returns null.
        if (dataApp == null)
            return dataAppKpiPart;

        dataAppKpiPart.setEndId(ProtocolBufferWrapper.getValue(dataApp.terminaison_id));
        dataAppKpiPart.setTerminaisonCode(ProtocolBufferWrapper.getValue(dataApp.terminaison_code));
        // terminaison_codemsg carries the extended code as decimal text: "503" becomes 503.
        // Non-numeric text is logged and leaves the extended code unset. The write side produces
        // this text with String.valueOf.
        try {
            String extCode = ProtocolBufferWrapper.getValue(dataApp.terminaison_codemsg);
            if (extCode != null)
                dataAppKpiPart.setExtendedCode(Integer.valueOf(extCode));
        } catch (NumberFormatException e) {
            LogUtil.warning(DataApplicationPartPojoAdapter.class.getSimpleName(), e.getMessage());
        }

        dataAppKpiPart.setDownloadedSize(ProtocolBufferWrapper.getValue(dataApp.vol_do));
        dataAppKpiPart.setUploadSize(ProtocolBufferWrapper.getValue(dataApp.vol_up));

        dataAppKpiPart.setMinDlThroughput(ProtocolBufferWrapper.getValue(dataApp.min_do_th));
        dataAppKpiPart.setMinUlThroughput(ProtocolBufferWrapper.getValue(dataApp.min_up_th));
        dataAppKpiPart.setDlThroughput(ProtocolBufferWrapper.getValue(dataApp.do_th));
        dataAppKpiPart.setUlThroughput(ProtocolBufferWrapper.getValue(dataApp.up_th));
        dataAppKpiPart.setMaxDlThroughput(ProtocolBufferWrapper.getValue(dataApp.max_do_th));
        dataAppKpiPart.setMaxUlThroughput(ProtocolBufferWrapper.getValue(dataApp.max_up_th));
        dataAppKpiPart.setBatteryUsed(ProtocolBufferWrapper.getValue(dataApp.battery));
        dataAppKpiPart.setApplicationName(ProtocolBufferWrapper.getValue(dataApp.app_name));
        dataAppKpiPart.setPackageName(ProtocolBufferWrapper.getValue(dataApp.app_package));
        dataAppKpiPart.setApplicationVersion(ProtocolBufferWrapper.getValue(dataApp.app_version));

        // foreground is an integer-backed flag. When it is missing, the part records false instead
        // of being left without a value.
        Boolean isForground = ProtocolBufferWrapper.getBooleanValueFromInteger(dataApp.foreground);
        dataAppKpiPart.setIsForeground(isForground != null ? isForground : false);
        // fg_time is widened from 32 bits to a Long, like the running and activity times below.
        dataAppKpiPart.setForegroungTime(ProtocolBufferWrapper.getLongValueFromInt32(dataApp.fg_time));

        // Each percentile block is converted only when the message has it, so an absent block
        // leaves that percentile unset on the part.
        if (dataApp.percentiles_download != null) {
            PercentileDownloadPojoAdapter percentileDownloadNode = new PercentileDownloadPojoAdapter();
            dataAppKpiPart.setDlPercentile(percentileDownloadNode.generatePercentileFromProtocolBuffer(dataApp.percentiles_download));
        }

        if (dataApp.percentiles_upload != null) {
            PercentileUploadPojoAdapter percentileUploadNode = new PercentileUploadPojoAdapter();
            dataAppKpiPart.setUlPercentile(percentileUploadNode.generatePercentileFromProtocolBuffer(dataApp.percentiles_upload));
        }

        // bg_time is read into the running time, and the write side sends the running time back as
        // bg_time.
        dataAppKpiPart.setRunningTime(ProtocolBufferWrapper.getLongValueFromInt32(dataApp.bg_time));
        dataAppKpiPart.setDlActivityTime(ProtocolBufferWrapper.getLongValueFromInt32(dataApp.activity_time_do));
        dataAppKpiPart.setUlActivityTime(ProtocolBufferWrapper.getLongValueFromInt32(dataApp.activity_time_up));

        return dataAppKpiPart;
    }


    @Override
    public DataApplication generateProtocolBufferFromKpi(EQDataAppKpiPart dataAppKpiPart) {

        // A null part yields null, unlike the read side, which returns an empty part for a null
        // message.
        if (dataAppKpiPart != null) {
            DataApplication.Builder dataAppBuilder = new DataApplication.Builder();

            // Each getProto value is wrapped by ProtocolBufferWrapper.getValue before it reaches
            // the builder. The extended code is turned into text first so that it fits the textual
            // terminaison_codemsg field. Both percentile adapters are called here whatever the
            // part holds, so their handling of an unset percentile decides what the message
            // carries.
            dataAppBuilder.terminaison_id(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoEndId()))
                    .terminaison_code(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoTerminaisonCode()))
                    .terminaison_codemsg(ProtocolBufferWrapper.getValue(String.valueOf(dataAppKpiPart.getProtoExtendedCode())))

                    .vol_do(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoDownloadedSize()))
                    .vol_up(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoUploadSize()))

                    .min_do_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoMinDlThroughput()))
                    .do_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoDlThroughput()))
                    .max_do_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoMaxDlThroughput()))
                    .min_up_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoMinUlThroughput()))
                    .up_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoUlThroughput()))
                    .max_up_th(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoMaxUlThroughput()))
                    .battery(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoBatteryUsed()))
                    .app_name(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoApplicationName()))
                    .app_package(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoPackageName()))
                    .app_version(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoApplicationVersion()))
                    .foreground(ProtocolBufferWrapper.getValue(dataAppKpiPart.isProtoForeground()))

                    .percentiles_download(new PercentileDownloadPojoAdapter().generateProtocolBufferFromPercentile(dataAppKpiPart.getProtoDlPercentile()))
                    .percentiles_upload(new PercentileUploadPojoAdapter().generateProtocolBufferFromPercentile(dataAppKpiPart.getProtoUlPercentile()))

                    .fg_time(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoForegroungTime()))
                    .bg_time(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoRunningTime()))
            .activity_time_do(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoDlActivityTime()))
            .activity_time_up(ProtocolBufferWrapper.getValue(dataAppKpiPart.getProtoUlActivityTime()));

            return dataAppBuilder.build();
        }

        return null;
    }
}
