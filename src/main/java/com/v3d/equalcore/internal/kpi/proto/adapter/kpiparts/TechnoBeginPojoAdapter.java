/*
 * Converts the technology at the start of a KPI into a TechnologyBegin message, and decodes such a
 * message into a technology part. Encoding picks its source by the KPI's service ordinal: some
 * services read start radio info and others read start technology, with some values mapped through
 * a detailed generation code and others sent as raw keys. The generic decode method is not
 * supported, so decoding goes through generateTechnoKpiFromProtocolBuffer.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.TechnoPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.TechnologyBegin;

/**
 * Adapter to convert technology from pojo to protoBuff and the inverse
 */
public class TechnoBeginPojoAdapter implements KpiPartProtoAdapter<EQKpiBase, TechnologyBegin>, TechnoPartProtoAdapter<EQTechnologyKpiPart, TechnologyBegin>
{
	@Override
	public EQKpiBase generateKpiFromProtocolBuffer(TechnologyBegin protocolBufferPart)
	{
		// This throws for every input, including null.
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public TechnologyBegin generateProtocolBufferFromKpi(EQKpiBase kpi)
	{
		TechnologyBegin protoTechnoBegin = null;
		// A null KPI gives a null message.
		if(kpi != null)
		{
			TechnologyBegin.Builder technoBeginBuilder = new TechnologyBegin.Builder();
			// cases are EQService ordinals
			switch(kpi.getService().ordinal()) {
			// For these ordinals, the technology norm from the start radio info is converted to a
			// detailed generation code.
			case 5:
			case 6:
			case 13:
				protoTechnoBegin = technoBeginBuilder
						.agg_bearer(ProtocolBufferWrapper.getValue(EQManagerUtils.getDetailedGenerationCode(kpi.getRadioInfoStart().getProtoTechnologyNorm())))
						.build();
				break;
			// For these ordinals, the start radio info's technology key is sent unconverted.
			case 10:
			case 12:
				protoTechnoBegin = technoBeginBuilder
						.agg_bearer(ProtocolBufferWrapper.getValue(kpi.getRadioInfoStart().getProtoTechnologyKey()))
						.build();
				break;
			// For this ordinal, the start technology's bearer norm is converted to a detailed
			// generation code.
			case 18:
				protoTechnoBegin = technoBeginBuilder
						.agg_bearer(ProtocolBufferWrapper.getValue(EQManagerUtils.getDetailedGenerationCode(kpi.getTechnologyStart().getProtoTechnologyBearerNorm())))
						.build();
				break;
			// Every other service sends the start technology's bearer key unconverted.
			default :
				protoTechnoBegin = technoBeginBuilder
						.agg_bearer(ProtocolBufferWrapper.getValue(kpi.getTechnologyStart().getProtoTechnologyBearerKey()))
						.build();
			}
		}

		return protoTechnoBegin;
	}

	@Override
	public EQTechnologyKpiPart generateTechnoKpiFromProtocolBuffer(TechnologyBegin technoProto)
	{
		// An absent message or an absent bearer leaves the part with no technology bearer set.
		EQTechnologyKpiPart pojoTechno = new EQTechnologyKpiPart();
		if(technoProto != null)
		{
			//Generate network info
			Integer bearerValue = ProtocolBufferWrapper.getValue(technoProto.agg_bearer);
			if (bearerValue != null) {
				// This runs a linear search for the first network type whose key equals the value.
				// If no key matches, for example a value no type uses, the bearer stays unset.
				for (int i = 0; i < EQNetworkType.values().length; i++) {
					EQNetworkType currentNetworkTypeTested = EQNetworkType.values()[i];
					if (currentNetworkTypeTested.getKey() == (int) bearerValue) {
						pojoTechno.setTechnologyBearer(currentNetworkTypeTested);
						break;
					}
				}
			}
		}
		return pojoTechno;
	}
}
