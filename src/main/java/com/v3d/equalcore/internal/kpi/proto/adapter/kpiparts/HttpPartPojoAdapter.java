/*
 * Converts HTTP measurement data between the Http protocol buffer message and EQHttpKpiPart, with
 * one method per direction. Every scalar field passes through an overload of
 * ProtocolBufferWrapper.getValue, which bridges the message's field type and the part's type both
 * ways. Decoding chooses a download or upload percentile adapter from the direction field, while
 * encoding always uses the generic HttpPercentilePojoAdapter. A null argument is handled
 * differently per direction: decoding returns an empty part, and encoding returns null.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.percentiles.HttpPercentileDLPojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.percentiles.HttpPercentilePojoAdapter;
import com.v3d.equalcore.internal.kpi.proto.adapter.percentiles.HttpPercentileULPojoAdapter;

import fr.v3d.model.proto.Http;

public class HttpPartPojoAdapter implements KpiPartProtoAdapter<EQHttpKpiPart, Http> {
	/**
	 * Fills a new part field by field from the message. A null message is not an error: the fresh,
	 * empty part is returned, so callers always receive a non-null result.
	 */
	@Override
	public EQHttpKpiPart generateKpiFromProtocolBuffer(Http pProtoHttp) {
		EQHttpKpiPart data = new EQHttpKpiPart();

		if (pProtoHttp != null) {
			// The termination fields map crosswise by name: terminaison_codemsg feeds the
			// termination code and terminaison_code feeds the extended code. The encoder uses the
			// same pairing, so change both methods together.
			data.setEndId(ProtocolBufferWrapper.getValue(pProtoHttp.terminaison_id));
			data.setTerminaisonCode(ProtocolBufferWrapper.getValue(pProtoHttp.terminaison_codemsg));
			data.setExtendedCode(ProtocolBufferWrapper.getValue(pProtoHttp.terminaison_code));
			// th_type_id is kept as the direction and is also read directly below to choose the
			// percentile adapter.
			data.setDirection(ProtocolBufferWrapper.getValue(pProtoHttp.th_type_id));
			data.setType(ProtocolBufferWrapper.getValue(pProtoHttp.transfer_type_id));
			data.setVolume(ProtocolBufferWrapper.getValue(pProtoHttp.transferred_size));
			data.setMinTh(ProtocolBufferWrapper.getValue(pProtoHttp.th_min));
			// th fills average throughput A and th_b fills average throughput B; the encoder
			// writes the A and B values back to these same fields.
			data.setAvgThA(ProtocolBufferWrapper.getValue(pProtoHttp.th));
			data.setAvgThB(ProtocolBufferWrapper.getValue(pProtoHttp.th_b));
			data.setMaxTh(ProtocolBufferWrapper.getValue(pProtoHttp.th_max));
			data.setMinLatency(ProtocolBufferWrapper.getValue(pProtoHttp.latency_min));
			data.setMaxLatency(ProtocolBufferWrapper.getValue(pProtoHttp.latency_max));
			data.setAvgLatency(ProtocolBufferWrapper.getValue(pProtoHttp.latency));
			
			// Both fields are checked before th_type_id.value is read, so a message lacking the
			// direction or the percentiles leaves the percentile unset instead of throwing
			// NullPointerException.
			if (pProtoHttp.th_type_id != null && pProtoHttp.percentiles != null){
				// 2: incoming (download), 1: outgoing (upload)
				if (pProtoHttp.th_type_id.value == 2){
					// For example, a direction value of 2 sends the percentiles through the
					// download adapter; any value other than 1 or 2, such as 0, matches neither
					// branch and the percentile stays unset.
					data.setPercentile(new HttpPercentileDLPojoAdapter().generatePercentileFromProtocolBuffer(pProtoHttp.percentiles));
				}
				else if (pProtoHttp.th_type_id.value == 1){
					data.setPercentile(new HttpPercentileULPojoAdapter().generatePercentileFromProtocolBuffer(pProtoHttp.percentiles));
				}
			}

			// size_kbyte becomes the abstract size and the server field becomes the URL; the
			// encoder reverses both.
			data.setAbstractSize(ProtocolBufferWrapper.getValue(pProtoHttp.size_kbyte));
			data.setUrl(ProtocolBufferWrapper.getValue(pProtoHttp.server));
			data.setTimeout(ProtocolBufferWrapper.getValue(pProtoHttp.timeout));
			data.setPdpSetupTime(ProtocolBufferWrapper.getValue(pProtoHttp.pdp_setup_time));
			data.setDnsResolveTime(ProtocolBufferWrapper.getValue(pProtoHttp.dns_resolve_time));
			data.setIpSetupTime(ProtocolBufferWrapper.getValue(pProtoHttp.ip_setup_time));
			data.setHttpSetupTime(ProtocolBufferWrapper.getValue(pProtoHttp.http_setup_time));
			data.setTransferTime(ProtocolBufferWrapper.getValue(pProtoHttp.transfer_time));
			data.setHttpResponseTime(ProtocolBufferWrapper.getValue(pProtoHttp.http_response_time));
			data.setReleaseTime(ProtocolBufferWrapper.getValue(pProtoHttp.release_time));
			data.setPdpReleaseTime(ProtocolBufferWrapper.getValue(pProtoHttp.pdp_release_time));
			// ip_service_access fills service access A, paired with service_access_b on the next
			// line for B.
			data.setIpServiceAccessA(ProtocolBufferWrapper.getValue(pProtoHttp.ip_service_access));
			data.setServiceAccessB(ProtocolBufferWrapper.getValue(pProtoHttp.service_access_b));
			data.setTransferTimeB(ProtocolBufferWrapper.getValue(pProtoHttp.transfer_time_b));
			data.setSessionTime(ProtocolBufferWrapper.getValue(pProtoHttp.session_time));
			data.setRttType(ProtocolBufferWrapper.getValue(pProtoHttp.rtt_type));
			data.setRttSize(ProtocolBufferWrapper.getValue(pProtoHttp.rtt_size));
			// The five socket counters map one to one onto the Nb... setters.
			data.setNbSockets(ProtocolBufferWrapper.getValue(pProtoHttp.sockets));
			data.setNbActiveSockets(ProtocolBufferWrapper.getValue(pProtoHttp.active_sockets));
			data.setNbInactiveSockets(ProtocolBufferWrapper.getValue(pProtoHttp.inactive_sockets));
			data.setNbFailSockets(ProtocolBufferWrapper.getValue(pProtoHttp.failed_sockets));
			data.setNbDropSockets(ProtocolBufferWrapper.getValue(pProtoHttp.dropped_sockets));
			data.setSample(ProtocolBufferWrapper.getValue(pProtoHttp.rawdata_sample));
		}

		return data;
	}

	/**
	 * Builds a new Http message from the part's getProto... accessors, except that the total
	 * socket count uses getNbSockets. A null part yields null rather than an empty message.
	 */
	@Override
	public Http generateProtocolBufferFromKpi(EQHttpKpiPart pEQHttpKpiPart) {
		Http http = null;
		if (pEQHttpKpiPart != null) {
			Http.Builder builder = new Http.Builder();
			// Percentiles go through the generic HttpPercentilePojoAdapter whatever the direction,
			// unlike the decoder, which picks a download or upload adapter.
			builder.terminaison_id(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoEndId()))
					.terminaison_codemsg(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoTerminaisonCode()))
					.terminaison_code(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoExtendedCode()))
					.th_type_id(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoDirection()))
					.transfer_type_id(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoType()))
					.transferred_size(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoVolume()))
					.th_min(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoMinTh()))
					.th(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoAvgThA()))
					.th_b(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoAvgThB()))
					.th_max(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoMaxTh()))
					.latency_min(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoMinLatency()))
					.latency(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoAvgLatency()))
					.latency_max(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoMaxLatency()))
					.percentiles(new HttpPercentilePojoAdapter().generateProtocolBufferFromPercentile(pEQHttpKpiPart.getProtoPercentile()))

					.size_kbyte(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoAbstractSize()))
					.server(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoUrl()))
					.timeout(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoTimeout()))
					.pdp_setup_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoPdpSetupTime()))
					.dns_resolve_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoDnsResolveTime()))
					.ip_setup_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoIpSetupTime()))
					.http_setup_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoHttpSetupTime()))
					.transfer_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoTransferTime()))
					.http_response_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoHttpResponseTime()))
					.release_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoReleaseTime()))
					.pdp_release_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoPdpReleaseTime()))
					.ip_service_access(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoIpServiceAccessA()))
					.service_access(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoServiceAccessA()))
					.service_access_b(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoServiceAccessB()))
					.transfer_time_b(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoTransferTimeB()))
					.session_time(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoSessionTime()))
					.rtt_type(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoRttType()))
					.rtt_size(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoRttSize()))
					.sockets(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getNbSockets()))
					.active_sockets(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoNbActiveSockets()))
					.inactive_sockets(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoNbInactiveSockets()))
					.failed_sockets(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoNbFailSockets()))
					.dropped_sockets(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoNbDropSockets()))
					.rawdata_sample(ProtocolBufferWrapper.getValue(pEQHttpKpiPart.getProtoSample()));
			// build() runs once after the whole chain, so the message carries every field set
			// above.
			http = builder.build();
		}
		return http;
	}
}
