/*
 * Converts an EQRadioKpiPart, together with its extended radio part, to and from the RadioEnd
 * protocol buffer message. The reader maps each end field onto the base part and restores enum
 * constants by ordinal behind a bounds check. It then fills a new EQRadioKpiPartExtended with PCI,
 * APN, CQI, SNR and the other cell details. The writer does the reverse through a RadioEnd
 * builder, reading extended values from getProtoRadioKpiPartExtended. Unlike the RadioBegin
 * adapter, both directions carry the extended data and the EARFCN, though timing advance and
 * distance from cell are still only written.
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

import fr.v3d.model.proto.RadioEnd;

public class RadioEndPojoAdapter implements KpiPartProtoAdapter<EQRadioKpiPart, RadioEnd> {

    @Override
    public EQRadioKpiPart generateKpiFromProtocolBuffer(RadioEnd radEnd) {
        // A null message yields an empty part with no extended part attached, unlike the begin
        // adapter, which always attaches one.
        EQRadioKpiPart radioPart = new EQRadioKpiPart();
        if (radEnd != null) {
            Integer netStateOrdinal = getValue(radEnd.rad_net_state_end);
            // Ordinals at or beyond the enum's size are skipped, leaving the state unset instead
            // of throwing; the same guard repeats for data state, bearer and source.
            if (netStateOrdinal != null && EQNetworkStatus.values().length > netStateOrdinal) {
                radioPart.setNetState(EQNetworkStatus.values()[netStateOrdinal]);
            }
            Integer dataStateOrdinal = getValue(radEnd.rad_data_state_end);
            if (dataStateOrdinal != null && EQDataStatus.values().length > dataStateOrdinal) {
                radioPart.setDataState(EQDataStatus.values()[dataStateOrdinal]);
            }
            radioPart.setLac(getValue(radEnd.rad_lac_end));
            // As in the begin message, the legacy cell id goes to setCid and rad_ci_end goes to
            // setNci.
            radioPart.setCid(getValue(radEnd.rad_ci_end_backward_compatibility));
            radioPart.setMcc(getValue(radEnd.rad_mcc_end));
            radioPart.setMnc(getValue(radEnd.rad_mnc_end));
            Integer bearerOrdinal = getValue(radEnd.rad_bearer_end);
            if (bearerOrdinal != null && EQNetworkType.values().length > bearerOrdinal) {
                radioPart.setTechnology(EQNetworkType.values()[bearerOrdinal]);
            }
            radioPart.setRssiDbm(getValue(radEnd.rad_rssi_end));
            radioPart.setBand(getValue(radEnd.rad_band_end));
            Integer sourceOrdinal = getValue(radEnd.api_end);
            if (sourceOrdinal != null && RawRadio.Source.values().length > sourceOrdinal) {
                radioPart.setSource(RawRadio.Source.values()[sourceOrdinal]);
            }
            radioPart.setLteBandWidth(getValue(radEnd.lte_bandwidth_end));
            radioPart.setEarfcn(getValue(radEnd.earfcn_end));
            radioPart.setNrState(getValue(radEnd.nr_status_end));
            radioPart.setNrSsSinr(getValue(radEnd.nr_ss_sinr_end));
            radioPart.setNrSsRsrq(getValue(radEnd.nr_ss_rsrq_end));
            radioPart.setNrSsRsrp(getValue(radEnd.nr_ss_rsrp_end));
            radioPart.setNci(getValue(radEnd.rad_ci_end));

            // EXTENDED
            EQRadioKpiPartExtended radioPartExtended = new EQRadioKpiPartExtended();
            radioPartExtended.setPci(getValue(radEnd.pci_end));
            radioPartExtended.setApn(getValue(radEnd.apn_end));
            // lte_ci_end fills the extended CI, which is separate from the base part's cell id and
            // NCI set above.
            radioPartExtended.setCI(getValue(radEnd.lte_ci_end));
            radioPartExtended.setCqi(getValue(radEnd.cqi_end));
            radioPartExtended.setEnodeB(getValue(radEnd.enb_end));
            radioPartExtended.setRnc(getValue(radEnd.rnc_end));
            radioPartExtended.setPsc(getValue(radEnd.psc_end));
            radioPartExtended.setServedQuality(getValue(radEnd.signal_quality_end));
            radioPartExtended.setServedSignal(getValue(radEnd.served_signal_end));
            radioPartExtended.setSnr(getValue(radEnd.snr_end));
            radioPart.setRadioKpiPartExtended(radioPartExtended);
        }
        return radioPart;
    }

    @Override
    public RadioEnd generateProtocolBufferFromKpi(EQRadioKpiPart kpiPart) {
        if (kpiPart == null) {
            return null;
        }
        RadioEnd.Builder builderRadioEnd = new RadioEnd.Builder();
        // Status codes come from EQManagerUtils, while the reader turns the stored number into a
        // constant by ordinal, so a change to either enum affects both directions.
        builderRadioEnd.rad_net_state_end(getValue(EQManagerUtils.getNetworkStatusCode(kpiPart.getProtoNetState())))
                .rad_data_state_end(getValue(EQManagerUtils.getDataStatusCode(kpiPart.getProtoDataState())))
                .rad_mcc_end(getValue(kpiPart.getProtoMcc()))
                .rad_mnc_end(getValue(kpiPart.getProtoMnc()))
                .rad_ci_end_backward_compatibility(getValue(kpiPart.getProtoCid()))
                .rad_lac_end(getValue(kpiPart.getProtoLac()))
                .rad_bearer_end(getValue(kpiPart.getProtoTechnologyKey()))
                .rad_rssi_end(getValue(kpiPart.getProtoRssiDbm()))
                .rad_band_end(getValue(kpiPart.getProtoBand()))
                .timing_advance_end(getValue(kpiPart.getProtoTimingAdvance()))
                .earfcn_end(getValue(kpiPart.getProtoEarfcn()))
                .distance_from_cell_end(getValue(kpiPart.getProtoDistanceFromCell()));
        // Writes the stored source number unchanged when it names a Source constant, since
        // values()[n].ordinal() is n; otherwise api_end stays unset.
        if (kpiPart.getProtoSource() != null && RawRadio.Source.values().length > kpiPart.getProtoSource()) {
            builderRadioEnd.api_end(getValue(RawRadio.Source.values()[kpiPart.getProtoSource()].ordinal()));
        }
        // Each extended value is read through its own call to getProtoRadioKpiPartExtended, and
        // the NR and NCI fields are mixed into the same builder chain.
        builderRadioEnd.lte_bandwidth_end(getValue(kpiPart.getProtoLteBandWidth()))
                .psc_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getPsc()))
                .rnc_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getRnc()))
                .served_signal_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getServedSignal()))
                .signal_quality_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getServedQuality()))
                .apn_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getApn()))
                .cqi_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getCqi()))
                .snr_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getSnr()))
                .pci_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getPci()))
                .enb_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getEnodeB()))
                .lte_ci_end(getValue(kpiPart.getProtoRadioKpiPartExtended().getCI()))
                .nr_status_end(getValue(kpiPart.getNrState()))
                .nr_ss_rsrp_end(getValue(kpiPart.getProtoNrSsRsrp()))
                .nr_ss_rsrq_end(getValue(kpiPart.getProtoNrSsRsrq()))
                .nr_ss_sinr_end(getValue(kpiPart.getProtoNrSsSinr()))
                .rad_ci_end(getValue(kpiPart.getProtoNci()));
        return builderRadioEnd.build();
    }
}
