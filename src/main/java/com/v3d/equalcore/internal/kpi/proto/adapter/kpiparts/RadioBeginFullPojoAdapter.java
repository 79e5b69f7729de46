/*
 * Converts the RadioBegin protocol buffer message to and from EQRadioKpiPart. Fields ending in
 * _start travel through the EQRadioKpiPartExtended object attached to the part, and the rest
 * travel through the part itself. Enumerated values are decoded as indexes into the matching
 * enum's values() array. On encoding, network and data state are first turned into codes by
 * EQManagerUtils.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.RawRadio;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.RadioBegin;

public class RadioBeginFullPojoAdapter implements KpiPartProtoAdapter<EQRadioKpiPart, RadioBegin> {

	/**
	 * A null message yields an empty part with no extended object. Any other message always gets a
	 * fresh extended object attached, even when every _start field is missing.
	 */
	@Override
	public EQRadioKpiPart generateKpiFromProtocolBuffer(RadioBegin pProtoRadioBegin) {
		EQRadioKpiPart data = new EQRadioKpiPart();

		if (pProtoRadioBegin != null) {
			Integer netState = ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_net_state);
			// Each enum index is checked against values().length before use. With, say, four
			// constants, a stored 3 selects the last one, while 4 is dropped and leaves the field
			// unset.
			if (netState != null && EQNetworkStatus.values().length > netState) {
				data.setNetState(EQNetworkStatus.values()[netState.intValue()]);
			}
			Integer dataState = ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_data_state);
			if (dataState != null && EQDataStatus.values().length > dataState) {
				data.setDataState(EQDataStatus.values()[dataState.intValue()]);
			}
			data.setLac(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_lac));
			// rad_ci_backward_compatibility fills the cell id, while rad_ci, further down, fills
			// the NCI; the encoder writes both back to the same fields.
			data.setCid(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_ci_backward_compatibility));
			data.setMcc(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_mcc));
			data.setMnc(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_mnc));
			data.setEarfcn(ProtocolBufferWrapper.getValue(pProtoRadioBegin.earfcn));
			Integer technologyKey = ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_bearer);
			if(technologyKey!=null && EQNetworkType.values().length > technologyKey){
					data.setTechnology(EQNetworkType.values()[technologyKey.intValue()]);
			}
			
			
			data.setRssiDbm(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_rssi));
			data.setBand(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_band));
			Integer api = ProtocolBufferWrapper.getValue(pProtoRadioBegin.api);
			// api is the source index into RawRadio.Source, bounded the same way as the other
			// enums.
			if (api != null && RawRadio.Source.values().length > api) {
				data.setSource(RawRadio.Source.values()[api]);
			}
			data.setLteBandWidth(ProtocolBufferWrapper.getValue(pProtoRadioBegin.lte_bandwidth));
			data.setNrState(ProtocolBufferWrapper.getValue(pProtoRadioBegin.nr_status));
			data.setNrSsSinr(ProtocolBufferWrapper.getValue(pProtoRadioBegin.nr_ss_sinr));
			data.setNrSsRsrq(ProtocolBufferWrapper.getValue(pProtoRadioBegin.nr_ss_rsrq));
			data.setNrSsRsrp(ProtocolBufferWrapper.getValue(pProtoRadioBegin.nr_ss_rsrp));
			data.setNci(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rad_ci));

			// The _start values are gathered into this object and only reach the part through
			// setRadioKpiPartExtended below.
			EQRadioKpiPartExtended extended = new EQRadioKpiPartExtended();
			extended.setPci(ProtocolBufferWrapper.getValue(pProtoRadioBegin.pci_start));
			extended.setApn(ProtocolBufferWrapper.getValue(pProtoRadioBegin.apn_start));
			extended.setCI(ProtocolBufferWrapper.getValue(pProtoRadioBegin.lte_ci_start));
			extended.setCqi(ProtocolBufferWrapper.getValue(pProtoRadioBegin.cqi_start));
			extended.setEnodeB(ProtocolBufferWrapper.getValue(pProtoRadioBegin.enb_start));
			extended.setRnc(ProtocolBufferWrapper.getValue(pProtoRadioBegin.rnc_start));
			extended.setPsc(ProtocolBufferWrapper.getValue(pProtoRadioBegin.psc_start));
			extended.setServedQuality(ProtocolBufferWrapper.getValue(pProtoRadioBegin.signal_quality_start));
			extended.setServedSignal(ProtocolBufferWrapper.getValue(pProtoRadioBegin.served_signal_start));
			extended.setSnr(ProtocolBufferWrapper.getValue(pProtoRadioBegin.snr_start));
			data.setRadioKpiPartExtended(extended);
		}

		return data;
	}

	/**
	 * A null part yields null. The extended object is dereferenced without a check, so a non-null
	 * part whose getProtoRadioKpiPartExtended returns null makes this method throw
	 * NullPointerException.
	 */
	@Override
	public RadioBegin generateProtocolBufferFromKpi(EQRadioKpiPart pEQRadioKpiPart) {
		RadioBegin radioBeginKPI = null;
		if (pEQRadioKpiPart != null) {
			RadioBegin.Builder radioBegin = new RadioBegin.Builder();
			EQRadioKpiPartExtended eqRadioKpiExt = pEQRadioKpiPart.getProtoRadioKpiPartExtended();

			// Network and data state pass through EQManagerUtils code lookups before being
			// wrapped, so their wire values come from those helpers rather than from the part
			// directly.
			radioBegin.rad_net_state(ProtocolBufferWrapper.getValue(EQManagerUtils.getNetworkStatusCode(pEQRadioKpiPart.getProtoNetState())))
			.rad_data_state(ProtocolBufferWrapper.getValue(EQManagerUtils.getDataStatusCode(pEQRadioKpiPart.getProtoDataState())))
			.rad_mcc(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoMcc()))
			.rad_mnc(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoMnc()))
			.rad_ci_backward_compatibility(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoCid()))
			.rad_lac(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoLac()))
			.rad_bearer(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoTechnologyKey()))
			.rad_rssi(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoRssiDbm()))
			.rad_band(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoBand()))
			.timing_advance(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoTimingAdvance()))
			.earfcn(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoEarfcn()))
			.distance_from_cell(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoDistanceFromCell()));
			// api is written only when the source index is present and below the number of
			// RawRadio.Source constants. Taking values()[i].ordinal() gives back i itself, so a
			// source of 1 is sent as 1, while an out-of-range source leaves api unset.
			if (pEQRadioKpiPart.getProtoSource() != null && RawRadio.Source.values().length > pEQRadioKpiPart.getProtoSource()) {
				radioBegin.api(ProtocolBufferWrapper.getValue(Integer.valueOf(RawRadio.Source.values()[pEQRadioKpiPart.getProtoSource()].ordinal())));
			}
			radioBegin.lte_bandwidth(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoLteBandWidth()));

			// The _start fields are read from the extended object fetched at the top; the NR and
			// NCI fields that follow come from the part itself.
			radioBegin.psc_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoPsc()))
			.rnc_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoRnc()))
			.served_signal_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoServedSignal()))
			.signal_quality_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoServedQuality()))
			.apn_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoApn()))
			.cqi_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoCqi()))
			.snr_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoSnr()))
			.pci_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoPci()))
			.enb_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoEnodeB()))
			.lte_ci_start(ProtocolBufferWrapper.getValue(eqRadioKpiExt.getProtoCI()))
			.nr_status(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getNrState()))
			.nr_ss_sinr(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoNrSsSinr()))
			.nr_ss_rsrq(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoNrSsRsrq()))
			.nr_ss_rsrp(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoNrSsRsrp()))
			.rad_ci(ProtocolBufferWrapper.getValue(pEQRadioKpiPart.getProtoNci()));
			radioBeginKPI = radioBegin.build();
		}
		return radioBeginKPI;
	}
}
