/*
 * Converts between a time-based bearer message and TBM KPI data. Decoding builds a new part
 * holding the duration and termination code, and records the radio bearer and netstat as event
 * values. Encoding pulls the code and duration from the KPI's own part and the netstat and bearer
 * from the KPI itself.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.kpi.part.EQTbmKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.TbmPartProtoAdapter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.TimeBasedBearer;

/**
 * Adapter to convert time based bearer from pojo to protoBuff and the inverse
 */
public class TbmBearerPojoAdapter implements TbmPartProtoAdapter<EQTbmKpi, EQTbmKpiPart, TimeBasedBearer>
{
	@Override
	public EQTbmKpiPart generateKpiFromProtocolBuffer(TimeBasedBearer protocolBufferPart)
	{
		//Create new object
		EQTbmKpiPart pojoTbmBearer = new EQTbmKpiPart();

		//Generate from object
		if(protocolBufferPart != null)
		{
			// The int32 millisecond duration is widened to a long.
			pojoTbmBearer.setDuration(ProtocolBufferWrapper.getLongValueFromInt32(protocolBufferPart.duration_time_ms));
			pojoTbmBearer.setTerminaisonCodeMsg(ProtocolBufferWrapper.getValue(protocolBufferPart.code_msg));

			//Optional fields -> only set if they exist in the object
			Integer radioBearerValue = ProtocolBufferWrapper.getValue(protocolBufferPart.aggr_bearer_radio);
			// Presence is tested on the raw field, so the value unwrapped above is only used when
			// the field exists. Each present value is stored as a decimal string.
			if (protocolBufferPart.aggr_bearer_radio != null) {
				pojoTbmBearer.addValue(EQKpiEvents.RADIO_BEARER_CHANGED, String.valueOf(radioBearerValue));
			}

			Integer netstatValue = ProtocolBufferWrapper.getValue(protocolBufferPart.netstat);
			if (protocolBufferPart.netstat != null) {
				pojoTbmBearer.addValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, String.valueOf(netstatValue));
			}
		}

		// When the message is null, the part comes back empty.
		return pojoTbmBearer;
	}

	@Override
	public TimeBasedBearer generateProtocolBufferFromKpi(EQTbmKpi tbmKpi)
	{
		// A null KPI gives a null message.
		TimeBasedBearer protoTimeBasedBearer = null;

		if(tbmKpi != null)
		{
			TimeBasedBearer.Builder builderBearer = new TimeBasedBearer.Builder();
			protoTimeBasedBearer = builderBearer.code_msg(ProtocolBufferWrapper.getValue(tbmKpi.getTbmKpiPart().getProtoTerminaisonCodeMsg()))
			                                    .duration_time_ms(ProtocolBufferWrapper.getValue(tbmKpi.getTbmKpiPart().getProtoDuration()))
			                                    .netstat(ProtocolBufferWrapper.getValue(tbmKpi.getNetstat()))
					                            .aggr_bearer_radio(ProtocolBufferWrapper.getValue(EQManagerUtils.getGenerationCode(tbmKpi.getAggBearerRadio())))
					.build();
		}

		return protoTimeBasedBearer;
	}
}
