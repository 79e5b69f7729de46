/*
 * Converts the technology at the end of a KPI into a TechnologyEnd message, and decodes such a
 * message back into a technology part. Encoding mirrors the start adapter, but reads end radio
 * info or end technology according to the service ordinal. The generic decode method always
 * throws, so callers decode through generateTechnoKpiFromProtocolBuffer.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.TechnoPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.TechnologyEnd;

/**
 * Adapter to convert technology from pojo to protoBuff and the inverse
 */
public class TechnoEndPojoAdapter implements KpiPartProtoAdapter<EQKpiBase, TechnologyEnd>, TechnoPartProtoAdapter<EQTechnologyKpiPart, TechnologyEnd>
{
	@Override
	public EQKpiBase generateKpiFromProtocolBuffer(TechnologyEnd protocolBufferPart)
	{
		// This throws unconditionally, whatever the argument.
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public TechnologyEnd generateProtocolBufferFromKpi(EQKpiBase kpi)
	{
		// A null KPI gives a null message.
		TechnologyEnd protoTechnoEnd = null;
		if(kpi != null)
		{
			TechnologyEnd.Builder technoEndBuilder = new TechnologyEnd.Builder();
			// cases are EQService ordinals
			switch(kpi.getService().ordinal()) {
			// For these ordinals, the end radio info's technology norm is mapped to a detailed
			// generation code.
			case 5:
			case 6:
			case 13:
				protoTechnoEnd = technoEndBuilder
						.agg_bearer_end(ProtocolBufferWrapper.getValue(EQManagerUtils.getDetailedGenerationCode(kpi.getRadioInfoEnd().getProtoTechnologyNorm())))
						.build();
				break;
			// For these ordinals, the end radio info's raw technology key is written.
			case 10:
			case 12:
				protoTechnoEnd = technoEndBuilder
						.agg_bearer_end(ProtocolBufferWrapper.getValue(kpi.getRadioInfoEnd().getProtoTechnologyKey()))
						.build();
				break;
			// For this ordinal, the end technology's bearer norm is mapped to a detailed
			// generation code.
			case 18:
				protoTechnoEnd = technoEndBuilder
						.agg_bearer_end(ProtocolBufferWrapper.getValue(EQManagerUtils.getDetailedGenerationCode(kpi.getTechnologyEnd().getProtoTechnologyBearerNorm())))
						.build();
				break;
			// All other services write the end technology's bearer key as is.
			default :
				protoTechnoEnd = technoEndBuilder
						.agg_bearer_end(ProtocolBufferWrapper.getValue(kpi.getTechnologyEnd().getProtoTechnologyBearerKey()))
						.build();
			}
		}

		return protoTechnoEnd;
	}

	@Override
	public EQTechnologyKpiPart generateTechnoKpiFromProtocolBuffer(TechnologyEnd technoProto)
	{
		// An absent message or field returns a part with no bearer.
		EQTechnologyKpiPart pojoTechno = new EQTechnologyKpiPart();
		if(technoProto != null)
		{
			//Generate network info
			Integer bearerValue = ProtocolBufferWrapper.getValue(technoProto.agg_bearer_end);
			if (bearerValue != null) {
				// The first network type whose key equals the received value is used. When nothing
				// matches, the bearer remains unset.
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
