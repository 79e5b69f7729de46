/*
 * Takes one snapshot of GPS, radio, SIM, Wi-Fi, device and IP KPIs from a KpiProviderService and
 * packs the chosen fields into a KpiReport.
 */
package com.v3d.equalcore.internal.anite.client.reply.kpi;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;

final class KpiCollector {
	private final KpiProviderService provider;

	KpiCollector(KpiProviderService provider) {
		this.provider = provider;
	}

	KpiReport collect() {
		// Each part starts as a new, empty object passed to fillKpi, and the part that fillKpi
		// returns is the one read later.
		EQGpsKpiPart gpsKpiPart = provider.fillKpi(new EQGpsKpiPart());
		EQRadioKpiPart radioKpiPart = provider.fillKpi(new EQRadioKpiPart());
		EQSimKpiPart simKpiPart = provider.fillKpi(new EQSimKpiPart());
		EQWiFiKpiPart wifiKpiPart = provider.fillKpi(new EQWiFiKpiPart());
		EQDeviceKpiPart deviceKpiPart = provider.fillKpi(new EQDeviceKpiPart());
		EQIpAddressKpiPart ipAddressKpiPart = new EQIpAddressKpiPart();
		// The IP part is filled through the provider registered for it, cast to
		// ConnectionKpiProvider. An EQFunctionalException is swallowed and collection goes on with
		// the IP part as it stands. A provider of another class throws ClassCastException out of
		// collect.
		try {
			@SuppressWarnings("rawtypes") ConnectionKpiProvider connectionProvider
				= (ConnectionKpiProvider) this.provider.getProviderFor(ipAddressKpiPart);
			connectionProvider.fillIpKpiForSim(false, ipAddressKpiPart);
		} catch (EQFunctionalException ignored) {
		}
		// GPS, radio and Wi-Fi parts are mapped by the builder itself. The device part gives only
		// the SDK version and IMEI, and the SIM part gives only the IMSI.
		return new KpiReport.Builder()
			.withGps(gpsKpiPart)
			.withRadio(radioKpiPart)
			.withWifi(wifiKpiPart)
			.setPrivateIpAddress(ipAddressKpiPart.getPrivateIpAddress())
			.setSdkVersion(deviceKpiPart.getSdkVersion())
			.setImei(deviceKpiPart.getDeviceIMEI())
			.setImsi(simKpiPart.getImsi())
			.build();
	}
}
