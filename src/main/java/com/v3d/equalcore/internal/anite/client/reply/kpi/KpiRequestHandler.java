/*
 * Answers a KPI request by collecting a fresh snapshot and replying 200 with the
 * semicolon-separated line built from it.
 */
package com.v3d.equalcore.internal.anite.client.reply.kpi;

import com.v3d.equalcore.internal.anite.client.reply.RequestHandler;
import com.v3d.equalcore.internal.anite.client.reply.ResponseCallback;
import com.v3d.equalcore.internal.provider.KpiProviderService;

public class KpiRequestHandler implements RequestHandler {

	private final KpiCollector collector;
	private final KpiFormatter formatter;

	public KpiRequestHandler(KpiProviderService provider) {
		collector = new KpiCollector(provider);
		formatter = new KpiFormatter();
	}

	@Override
	public void respond(ResponseCallback callback) {
		// Collection runs on the calling thread for every request, and nothing is cached between
		// calls.
		KpiReport report = collector.collect();
		callback.send(this, 200, formatter.format(report));
	}

}
