/*
 * Encodes a gateway KPI part into a FixedLine message; decoding is not implemented and returns
 * null for any input. Encoding returns null unless both the part and its CPE model are non-null.
 * It divides both line speeds by 1000 with integer truncation and rounds the two load percentages
 * to PRECISION decimals, then wraps each value through ProtocolBufferWrapper.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.FixedLine;

public class FixedLinePartPojoAdapter implements KpiPartProtoAdapter<GatewayKpiPart, FixedLine> {

    /**
     * Number of decimals kept for the rx and tx load percentages.
     */
    private static final int PRECISION = 1;

    /**
     * @return the given value rounded to decimalPlace decimals, or null if it is null
     */
    private Double round(Double d, int decimalPlace) {
        if (d != null) {
            double factor = Math.pow(10.0, decimalPlace);
            // Scales up, rounds to the nearest whole number with halves going up, then scales
            // back: 42.36 at one decimal gives 423.6, then 424, then 42.4.
            double rounded = Math.round(d * factor);
            return rounded / factor;
        } else {
            return null;
        }
    }

    @Override
    public FixedLine generateProtocolBufferFromKpi(GatewayKpiPart kpiPart) {
        // This is the same CPE-model guard as the HomeGateway encoder, so a gateway part without a
        // model produces neither message.
        if (kpiPart != null && kpiPart.getCPEModel() != null) {
            FixedLine.Builder builder = new FixedLine.Builder();
            //get raw values from the part
            Long rxValue = kpiPart.getRxLineSpeed();
            Long txValue = kpiPart.getTxLineSpeed();
            //convert in kbps
            rxValue = rxValue != null ? Long.valueOf(rxValue / 1000L) : rxValue;
            // Long division truncates, so 1999 becomes 1 and 999 becomes 0; a null speed stays
            // null.
            txValue = txValue != null ? Long.valueOf(txValue / 1000L) : txValue;

            return builder.fl_fixed_line_techno(ProtocolBufferWrapper.getValue(EQManagerUtils.getLineTypeCode(kpiPart.getLineType())))
                    .fl_rx_line_speed_kbps(ProtocolBufferWrapper.getValue(rxValue))
                    .fl_tx_line_speed_kbps(ProtocolBufferWrapper.getValue(txValue))
                    .fl_rx_throughput(ProtocolBufferWrapper.getValue(kpiPart.getRxBandwidth()))
                    .fl_tx_throughput(ProtocolBufferWrapper.getValue(kpiPart.getTxBandwidth()))
                    .fl_rx_load_percent(ProtocolBufferWrapper.getValue(round(kpiPart.getRxLoadInPercent(), PRECISION)))
                    .fl_tx_load_percent(ProtocolBufferWrapper.getValue(round(kpiPart.getTxLoadInPercent(), PRECISION)))
                    .build();
        }
        return null;
    }

    @Override
    public GatewayKpiPart generateKpiFromProtocolBuffer(FixedLine proto) {
        return null;
    }
}
