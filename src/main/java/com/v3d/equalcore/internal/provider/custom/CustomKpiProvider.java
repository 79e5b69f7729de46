/*
 * Fills a custom KPI part with up to three string, three integer and three double values read from
 * an indexed settings store. processKpi does all the work: for slot indices 0 to 2 it looks up
 * each type key in the store and copies any value found into the matching numbered setter of the
 * part, then returns that same part. startProvider and onDisable do nothing. canProcess and
 * matchesKpi always answer false, and getKpiTypes lists EQCustomKpiPart as the one subscribed
 * type.
 */
package com.v3d.equalcore.internal.provider.custom;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.trigger.settings.EnabledSettings;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.settings.SettingsStore;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Custom KPI provider
 */
public class CustomKpiProvider extends KpiProvider<EnabledSettings>{


    /**
     * Indexed key-value store that holds the custom values; this class only reads from it, on each
     * processKpi call.
     */
    private final SettingsStore kpiStore;


    public CustomKpiProvider(Context pContext, EnabledSettings settings, 
    		ConfigurationManager pConfigurationManager, PermissionChecker pPermissionChecker, 
    		KpiProviderService.SnapshotListener pProvidersListener, SettingsStore pKpiStore,
    		KpiProviderService eventManager, LocationClient locationClient, Looper locationLooper){
        super(pContext, settings, pConfigurationManager, pPermissionChecker, eventManager, locationClient, locationLooper, pProvidersListener, 2);
        this.kpiStore = pKpiStore;
    }

	@Override
	public void startProvider() {
		// NOT EXCEPTED TO DO SOMETHING HERE
	} 

	@Override
	public void onDisable() {
		// NOT EXCEPTED TO DO SOMETHING HERE
	}

	@Override
	public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // A new one-element list is built on each call, so a caller changing the returned list
        // does not affect later calls.
        final ArrayList<Class<? extends EQKpiInterface>> subscribedKpis = new ArrayList<>(1);
        subscribedKpis.add(EQCustomKpiPart.class);
        return subscribedKpis;
	}

	@Override
	public boolean canProcess(EQKpiInterface pKpi) {
		return false;
	}

	@Override
	public EQKpiInterface processKpi(EQKpiInterface pKpi) {

		/*Even allways the same kpi, using part it makes it simpler*/
		if (!(pKpi instanceof EQCustomKpiPart)) {
			// Any other KPI type is rejected, so callers must pass only the part type listed by
			// getKpiTypes.
			throw new UnsupportedOperationException();
		}

		EQCustomKpiPart lAppender = (EQCustomKpiPart) pKpi;

		// Each type key, combined with a slot index, addresses one stored value, for example key
		// INTEGER with index 1.
		final String lTypeS = "STRING";
		final String lTypeD = "DOUBLE";
		final String lTypeI = "INTEGER";
		String lString = null;
		Integer lInteger = null;
		Double lDouble = null;

		/*Each value type has three indexed slots*/
		for (int i = 0; i < 3; i++) {

			// Slot i maps to setter number i+1. A missing key or a null string leaves that field
			// of the part unchanged.
			if (kpiStore.containsIndexed(lTypeS, i)) {
				lString = kpiStore.getIndexedString(lTypeS, i);
				if (lString != null) {
					switch (i) {
						case 0:
							lAppender.setCustomString1(lString);
							break;
						case 1:
							lAppender.setCustomString2(lString);
							break;
						case 2:
							lAppender.setCustomString3(lString);
							break;
					}
				}
			}
            if (kpiStore.containsIndexed(lTypeI, i)) {
                // Numbers are stored as strings and parsed here: a stored "42" at INTEGER index 1
                // ends in setCustomInteger2(42). Text that is not a valid integer makes
                // Integer.valueOf throw NumberFormatException out of processKpi.
                lInteger = Integer.valueOf(kpiStore.getIndexedString(lTypeI, i));
                if (lInteger != null) {
                    switch (i) {
                        case 0:
                            lAppender.setCustomInteger1(lInteger);
                            break;
                        case 1:
                            lAppender.setCustomInteger2(lInteger);
                            break;
                        case 2:
                            lAppender.setCustomInteger3(lInteger);
                            break;
                    }
                }
            }
            if (kpiStore.containsIndexed(lTypeD, i)) {
                // Parsed the same way with Double.valueOf, so "3.5" at DOUBLE index 0 becomes
                // setCustomDouble1(3.5). Unparsable text throws NumberFormatException.
                lDouble = Double.valueOf(kpiStore.getIndexedString(lTypeD, i));
                if (lDouble != null) {
                    switch (i) {
                        case 0:
                            lAppender.setCustomDouble1(lDouble);
                            break;
                        case 1:
                            lAppender.setCustomDouble2(lDouble);
                            break;
                        case 2:
                            lAppender.setCustomDouble3(lDouble);
                            break;
                    }
                }
            }
        }
		/*DEBUG*/
        LogUtil.debug("V3D-EQ-CUSTOM", lAppender.toString());
        // The input object itself is modified and returned; no copy is made.
        return lAppender;
	}

	@Override
	public boolean matchesKpi(EQKpiInterface pKpi) {
		return false;
	}
}
