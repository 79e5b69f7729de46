/*
 * Converts a web-access step configuration to and from JSON. The outer object wraps a "step"
 * object that holds two flags, arrays of trigger and filter ordinals, a nested gps object, a url,
 * a timeout and a roaming mode ordinal. fromJson and toJson mirror each other key for key, and all
 * three enums are stored by ordinal, so the order of the enum constants is part of the stored
 * format. Parsing returns null when a top-level key is missing or an ordinal is out of range, but
 * a gps object with bad fields falls back to a default GpsConfiguration. Serializing logs errors
 * and returns whatever it managed to build.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebStepSerializer implements StepSerializer
{
	@Override
	public StepConfig fromJson(String stepForm)
	{
		WebStepConfig step = null;

		try
		{
			// The outer object must contain "step"; other outer keys such as step_type are ignored
			// here. Malformed text or a missing "step" ends in the catch below, which returns
			// null.
			JSONObject stepJson = new JSONObject(stepForm).getJSONObject("step");

			boolean mustByPassUserActivity = stepJson.getBoolean("user_activity");
			boolean wifiModeEnabled = stepJson.getBoolean("wifi_mode");


			/**
			 * Triggers parser
			 */
			JSONArray jsonTriggers = stepJson.getJSONArray("step_triggers");
			List<StepTriggerConfig> triggers = new ArrayList<>();
			if (jsonTriggers != null) {
				for (int i = 0; i < jsonTriggers.length(); i++) {
					try {
						// Each entry is an ordinal into EQKpiEvents. A non-integer entry is logged
						// and skipped, but an out-of-range index throws
						// ArrayIndexOutOfBoundsException, which aborts the whole parse.
						EQKpiEvents event = EQKpiEvents.values()[jsonTriggers.getInt(i)];
						triggers.add(new StepTriggerConfig(event));
					} catch (JSONException e) {
						LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
					}
				}
			}

			/**
			 * Filters parser
			 */
			JSONArray jsonFilters = stepJson.getJSONArray("step_filters");
			List<StepFilterConfig> filters = new ArrayList<>();
			if (jsonFilters != null) {
				for (int i = 0; i < jsonFilters.length(); i++) {
					try {
						// Filter entries follow the same rule as triggers: a non-integer entry is
						// skipped, while an index past the last EQNetworkGeneration constant
						// aborts the whole parse.
						EQNetworkGeneration networkGeneration = EQNetworkGeneration.values()[jsonFilters.getInt(i)];
						filters.add(new StepFilterConfig(networkGeneration));
					} catch (JSONException e) {
						LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
					}
				}
			}

			/**
			 * GPS parser
			 */
			GpsConfiguration gps = null;
			// This lookup sits outside the inner try, so a missing "gps" object aborts the whole
			// parse. A gps object with a missing or mistyped field is instead replaced by the
			// default configuration.
			JSONObject jsonGPS = stepJson.getJSONObject("gps");
			try
			{
				int status = jsonGPS.getInt("status");
				long searchTime = jsonGPS.getLong("search_time");
				int accuracy = jsonGPS.getInt("accuracy");
				int mode = jsonGPS.getInt("mode");
				int locationTrigger = jsonGPS.getInt("location_trigger");
				boolean activityEnabled = jsonGPS.getBoolean("activity_enabled");

				gps = new GpsConfiguration(status, searchTime, accuracy, mode, locationTrigger, activityEnabled);
			}
			catch (JSONException e)
			{
				LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
				// Use default value
				gps = new GpsConfiguration();
			}

			/**
			 * Web access specific parser
			 */
			String url = stepJson.getString("url");
			int timeOut = stepJson.getInt("timeout");

			// A roaming mode ordinal outside the enum range throws an unchecked exception, which
			// is turned into a null return.
			RoamingMode roamingMode = RoamingMode.values()[stepJson.getInt("roaming_mode")];

			step = new WebStepConfig(mustByPassUserActivity, wifiModeEnabled, triggers, filters, gps, url, timeOut, roamingMode);
		}
		catch (JSONException | ArrayIndexOutOfBoundsException e)
		{
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
			return null;
		}

		return step;
	}


	@Override
	public String toJson(StepConfig stepConfig)
	{
		// The cast throws ClassCastException for any other StepConfig type, and nothing here
		// catches it.
		WebStepConfig webStep = (WebStepConfig) stepConfig;


		JSONObject webStepJson = new JSONObject();

		JSONObject stepJson = new JSONObject();

		try
		{
			// The wrapper carries this fixed step_type code beside "step"; fromJson never reads
			// it.
			webStepJson.put("step_type", 12);
			stepJson.put("user_activity", webStep.isMustByPassUserActivity());
			stepJson.put("wifi_mode", webStep.isWiFiModeEnabled());

			/**
			 * JSON triggers creation
			 */
			List<StepTriggerConfig> triggers = webStep.getTriggers();
			JSONArray jsonTriggers = new JSONArray();
			for (StepTriggerConfig triggerConf : triggers)
			{
				// The ordinals written here are the indexes fromJson looks up, so reordering
				// EQKpiEvents or EQNetworkGeneration constants changes what stored steps mean.
				jsonTriggers.put(triggerConf.getEvent().ordinal());
			}
			stepJson.put("step_triggers", jsonTriggers);

			/**
			 * JSON filters creation
			 */
			List<StepFilterConfig> filters = webStep.getFilters();
			JSONArray jsonFilters = new JSONArray();
			for (StepFilterConfig filterConf : filters)
			{
				jsonFilters.put(filterConf.getNetworkGeneration().ordinal());
			}
			stepJson.put("step_filters", jsonFilters);

			/**
			 * JSON Gps creation
			 */
			GpsConfiguration gpsConf = webStep.getGps();
			JSONObject jsonGPS = new JSONObject();
			try
			{
				jsonGPS.put("status", gpsConf.getStatus());
				jsonGPS.put("search_time", gpsConf.getSearchTime());
				jsonGPS.put("accuracy", gpsConf.getAccuracy());
				jsonGPS.put("mode", gpsConf.getMode());
				jsonGPS.put("location_trigger", gpsConf.getLocationTrigger());
				jsonGPS.put("activity_enabled", gpsConf.isActivityEnabled());
			}
			catch (JSONException e)
			{
				LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
			}
			// The gps object is serialized and re-parsed before it is nested. If a put above
			// failed, it holds only the keys added before the failure, and fromJson would then
			// fall back to the default GPS configuration.
			String gps = jsonGPS.toString();
			stepJson.put("gps", new JSONObject(gps));

			/**
			 * Add param
			 */
			stepJson.put("url", webStep.getUrl());
			stepJson.put("timeout", webStep.getTimeOut());
			stepJson.put("roaming_mode", webStep.getRoamingMode().ordinal());

			webStepJson.put("step", stepJson);

		}
		catch (JSONException e)
		{
			// Because "step" is added last, a failure above leaves the returned JSON holding only
			// the wrapper, e.g. {"step_type":12}.
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
		}

		return webStepJson.toString();

	}
}
