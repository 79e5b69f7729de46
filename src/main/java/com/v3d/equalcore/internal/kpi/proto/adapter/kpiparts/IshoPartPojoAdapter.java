/*
 * Converts the Isho protocol buffer message to and from EQIshoKpiPart, carrying a change type and
 * a voice identifier; decoding reads the change type as an index into EQIshoChangeType.values().
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.EQIshoKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Isho;

public class IshoPartPojoAdapter implements KpiPartProtoAdapter<EQIshoKpiPart, Isho> {

	@Override
	public EQIshoKpiPart generateKpiFromProtocolBuffer(Isho pProtoData) {
		EQIshoKpiPart data = new EQIshoKpiPart();

		if (pProtoData != null) {
			if (pProtoData.change_type != null) {
				Integer change_type = ProtocolBufferWrapper.getValue(pProtoData.change_type);
				// A value at or above the number of constants is dropped, so the change type stays
				// unset rather than throwing ArrayIndexOutOfBoundsException.
				if (change_type != null && EQIshoKpiPart.EQIshoChangeType.values().length > change_type) {
					data.setChangeType(EQIshoKpiPart.EQIshoChangeType.values()[change_type]);
				}
			}
			Long voiceId = ProtocolBufferWrapper.getValue(pProtoData.isho_voice_identifier);
			// The setter is skipped when the identifier is absent, which leaves the part's default
			// in place.
			if (voiceId != null) {
				data.setVoiceIdentifier(voiceId);
			}
		}
		return data;
	}

	/**
	 * A null part yields null; otherwise both fields are copied onto a fresh message.
	 */
	@Override
	public Isho generateProtocolBufferFromKpi(EQIshoKpiPart pEQIshoKpiPart) {
		Isho data = null;
		if (pEQIshoKpiPart != null) {
			// Create IshoBuilder
			Isho.Builder ishoBuilder = new Isho.Builder();

			// Fill builder
			ishoBuilder.change_type(ProtocolBufferWrapper.getValue(pEQIshoKpiPart.getProtoChangeType())).isho_voice_identifier(
					ProtocolBufferWrapper.getValue(pEQIshoKpiPart.getProtoVoiceIdentifier()));

			// create Isho
			data = ishoBuilder.build();
		}

		return data;
	}

}
