/*
 * Describes one scenario step as data: the network generations it is limited to, the events that
 * start it, its Wi-Fi, roaming and GPS rules, and whether it ignores user activity or needs the
 * network. getStepExecutor turns that description into a runnable executor, using the context,
 * checkers, anonymous filters, registry, KPI provider and looper it is given.
 */
package com.v3d.equalcore.internal.configuration.model.scenario;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.io.Serializable;
import java.util.List;

/**
 * Provides data to build a step
 */

public interface StepConfig extends Serializable, EQOnClickStepDetail {

	List<StepFilterConfig> getFilters();

	List<StepTriggerConfig> getTriggers();

	boolean isWiFiModeEnabled();

	boolean isMustByPassUserActivity();

	RoamingMode getRoamingMode();

	/**
	 * ScenarioConfig.needsNetwork returns 1 as soon as any step answers true here.
	 */
	boolean requiresNetwork();

	GpsConfiguration getGps();

	EQBaseStepExecutor getStepExecutor(Context mContext, ScenarioKpiChecker kpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry configurationManager, KpiProviderService providerService, Looper looper);

}
