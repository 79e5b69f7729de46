/*
 * Projects a valid GPS fix of an EQKpiBase through LambertProjection and stores the projected X
 * and Y in the KPI's custom part, creating that part when absent; the third value of the
 * projection, the altitude, is not stored. Other KPI types and missing or invalid GPS data return
 * false.
 */
package com.v3d.equalcore.internal.kpi.processing.lambert;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.processing.KpiProcessor;

import k.e.b.a.log.LogUtil;

public class LambertKpiProcessor extends KpiProcessor {
	@Override
	public boolean apply(EQKpiInterface kpi) {
		if (kpi instanceof EQKpiBase) {
			LogUtil.debug("V3D-LAMBERT", "BEGIN");
			final EQKpiBase mergedKpi = (EQKpiBase) kpi;

			// Get GPS infos
			EQGpsKpiPart gpsInfos = mergedKpi.getGpsInfos();
			if (gpsInfos != null && gpsInfos.isValid()) {

				LogUtil.debug("V3D-LAMBERT", "DOING");
				double[] result = LambertProjection.toLambert(gpsInfos.getLatitude(), gpsInfos.getLongitude(), gpsInfos.getAltitude());

				// Store the projected coordinates in the custom part, check if we have already it
				if (result.length == 3) {
					// An existing custom part is reused, so values other processors already set
					// there are kept.
					EQCustomKpiPart customKpiPart = mergedKpi.getCustomKpiPart();
					// New object
					if (customKpiPart == null){
						customKpiPart = new EQCustomKpiPart();
						mergedKpi.setCustomKpiPart(customKpiPart);
					}
					customKpiPart.setCustomDouble1(result[0]);
					customKpiPart.setCustomDouble2(result[1]);
					return true;
				}
			} else {
				LogUtil.debug("V3D-LAMBERT", "NO GPS");
			}
		}
		return false;
	}
}
