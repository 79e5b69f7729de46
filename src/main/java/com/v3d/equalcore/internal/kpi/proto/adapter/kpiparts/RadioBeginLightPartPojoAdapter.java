/*
 * Converts a radio snapshot between the EQRadioKpiPart model and the RadioBegin protocol buffer
 * message, in both directions. Reading builds a fresh model, copies the scalar fields and turns
 * stored integers back into EQNetworkStatus, EQDataStatus, EQNetworkType and RawRadio.Source
 * constants by ordinal. Writing copies the model's proto getters into a RadioBegin builder. The
 * two directions do not cover the same fields: timing advance, EARFCN and distance from cell are
 * written but never read back, so a round trip drops them. No state is kept between calls.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper.getValue;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.RawRadio;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.RadioBegin;

public class RadioBeginLightPartPojoAdapter implements KpiPartProtoAdapter<EQRadioKpiPart, RadioBegin> {
    @Override
    public EQRadioKpiPart generateKpiFromProtocolBuffer(RadioBegin radBegin) {
        EQRadioKpiPart radioPart = new EQRadioKpiPart();
        if (radBegin != null) {
            Integer netStateOrdinal = getValue(radBegin.rad_net_state);
            // The length check stops an out-of-range number from indexing past the enum array:
            // with three constants, 2 selects the third and 3 leaves the state unset rather than
            // throwing.
            if (netStateOrdinal != null && EQNetworkStatus.values().length > netStateOrdinal) {
                radioPart.setNetState(EQNetworkStatus.values()[netStateOrdinal]);
            }
            Integer dataStateOrdinal = getValue(radBegin.rad_data_state);
            if (dataStateOrdinal != null && EQDataStatus.values().length > dataStateOrdinal) {
                radioPart.setDataState(EQDataStatus.values()[dataStateOrdinal]);
            }
            radioPart.setLac(getValue(radBegin.rad_lac));
            // The legacy cell id field feeds setCid, while rad_ci feeds setNci further down; the
            // writer below pairs them the same way.
            radioPart.setCid(getValue(radBegin.rad_ci_backward_compatibility));
            radioPart.setMcc(getValue(radBegin.rad_mcc));
            radioPart.setMnc(getValue(radBegin.rad_mnc));
            Integer bearerOrdinal = getValue(radBegin.rad_bearer);
            if (bearerOrdinal != null && EQNetworkType.values().length > bearerOrdinal) {
                radioPart.setTechnology(EQNetworkType.values()[bearerOrdinal]);
            }
            radioPart.setRssiDbm(getValue(radBegin.rad_rssi));
            radioPart.setBand(getValue(radBegin.rad_band));
            Integer sourceOrdinal = getValue(radBegin.api);
            // Same ordinal guard as above; a source number the enum cannot hold leaves the source
            // unset.
            if (sourceOrdinal != null && RawRadio.Source.values().length > sourceOrdinal) {
                radioPart.setSource(RawRadio.Source.values()[sourceOrdinal]);
            }
            radioPart.setLteBandWidth(getValue(radBegin.lte_bandwidth));
            radioPart.setNrState(getValue(radBegin.nr_status));
            radioPart.setNrSsSinr(getValue(radBegin.nr_ss_sinr));
            radioPart.setNrSsRsrq(getValue(radBegin.nr_ss_rsrq));
            radioPart.setNrSsRsrp(getValue(radBegin.nr_ss_rsrp));
            radioPart.setNci(getValue(radBegin.rad_ci));
        }
        // The begin message carries no extended radio data, so an empty extended part is attached;
        // it sits outside the null check so every returned part has one.
        radioPart.setRadioKpiPartExtended(new EQRadioKpiPartExtended());
        return radioPart;
    }

    @Override
    public RadioBegin generateProtocolBufferFromKpi(EQRadioKpiPart kpiPart) {
        // A null part yields a null message rather than an empty one.
        if (kpiPart == null) {
            return null;
        }
        RadioBegin.Builder builderRadioBegin = new RadioBegin.Builder();
        // Network and data status are written as codes from EQManagerUtils, while the reader above
        // turns the stored number back into a constant by ordinal.
        builderRadioBegin.rad_net_state(getValue(EQManagerUtils.getNetworkStatusCode(kpiPart.getProtoNetState())))
                .rad_data_state(getValue(EQManagerUtils.getDataStatusCode(kpiPart.getProtoDataState())))
                .rad_mcc(getValue(kpiPart.getProtoMcc()))
                .rad_mnc(getValue(kpiPart.getProtoMnc()))
                .rad_ci_backward_compatibility(getValue(kpiPart.getProtoCid()))
                .rad_ci(getValue(kpiPart.getProtoNci()))
                .rad_lac(getValue(kpiPart.getProtoLac()))
                .rad_bearer(getValue(kpiPart.getProtoTechnologyKey()))
                .rad_rssi(getValue(kpiPart.getProtoRssiDbm()))
                .rad_band(getValue(kpiPart.getProtoBand()))
                .timing_advance(getValue(kpiPart.getProtoTimingAdvance()))
                .earfcn(getValue(kpiPart.getProtoEarfcn()))
                .distance_from_cell(getValue(kpiPart.getProtoDistanceFromCell()))
                .lte_bandwidth(getValue(kpiPart.getProtoLteBandWidth()))
                .nr_status(getValue(kpiPart.getNrState()))
                .nr_ss_rsrp(getValue(kpiPart.getProtoNrSsRsrp()))
                .nr_ss_rsrq(getValue(kpiPart.getProtoNrSsRsrq()))
                .nr_ss_sinr(getValue(kpiPart.getProtoNrSsSinr()));

        // Indexing values() and taking ordinal() gives back the same number, so this writes the
        // stored source unchanged when it names a constant and leaves api unset otherwise; for
        // example 1, with at least two constants, writes 1.
        if (kpiPart.getProtoSource() != null && RawRadio.Source.values().length > kpiPart.getProtoSource()) {
            builderRadioBegin.api(getValue(RawRadio.Source.values()[kpiPart.getProtoSource()].ordinal()));
        }

        return builderRadioBegin.build();
    }
}
