/*
 * Converts between a time-based bearer aggregate message and TBM KPI data. Decoding builds a
 * standalone part holding the duration and termination code, and stores the aggregate bearer and
 * data state as event values. Encoding takes the duration and code from the KPI's part and the
 * bearer and data state from KPI-level getters.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.kpi.part.EQTbmKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.TbmPartProtoAdapter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.TimeBasedBearerAggregate;

/**
 * Adapter to convert time based bearer agg from pojo to protoBuff and the inverse
 */
public class TbmBearerAggPojoAdapter implements TbmPartProtoAdapter<EQTbmKpi, EQTbmKpiPart, TimeBasedBearerAggregate>
{

	@Override
	public EQTbmKpiPart generateKpiFromProtocolBuffer(TimeBasedBearerAggregate protocolBufferPart)
	{
		// A null message yields an empty part rather than null.
		EQTbmKpiPart pojoTbmAggBearer = new EQTbmKpiPart();
		if(protocolBufferPart != null)
		{
			// The int32 millisecond duration from the message is widened to a long.
			pojoTbmAggBearer.setDuration(ProtocolBufferWrapper.getLongValueFromInt32(protocolBufferPart.duration_time_ms));
			pojoTbmAggBearer.setTerminaisonCodeMsg(ProtocolBufferWrapper.getValue(protocolBufferPart.code_msg));
			Integer bearerValue = ProtocolBufferWrapper.getValue(protocolBufferPart.aggr_bearer);
			// Each event is added only when its field is present, so an absent field leaves no
			// entry. A present value is stored as its decimal string, for example 3 becomes "3".
			if (bearerValue != null) {
				pojoTbmAggBearer.addValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, String.valueOf(bearerValue));
			}

			Integer dataStateValue = ProtocolBufferWrapper.getValue(protocolBufferPart.data_state);
			if (dataStateValue != null) {
				pojoTbmAggBearer.addValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, String.valueOf(dataStateValue));
			}
		}
		return pojoTbmAggBearer;
	}

	@Override
	public TimeBasedBearerAggregate generateProtocolBufferFromKpi(EQTbmKpi tbmKpi)
	{
		// A null KPI gives a null message.
		TimeBasedBearerAggregate protoAggBearer = null;

		if(tbmKpi != null)
		{
			TimeBasedBearerAggregate.Builder builderAggBearer = new TimeBasedBearerAggregate.Builder();
			protoAggBearer = builderAggBearer
					.code_msg(ProtocolBufferWrapper.getValue(tbmKpi.getTbmKpiPart().getProtoTerminaisonCodeMsg()))
					.duration_time_ms(ProtocolBufferWrapper.getValue(tbmKpi.getTbmKpiPart().getProtoDuration()))
					.aggr_bearer(ProtocolBufferWrapper.getValue(EQManagerUtils.getGenerationCode(tbmKpi.getAggBearerRadio())))
					.data_state(ProtocolBufferWrapper.getValue(tbmKpi.getDataState()))
					.build();
		}

		return protoAggBearer;
	}
}
