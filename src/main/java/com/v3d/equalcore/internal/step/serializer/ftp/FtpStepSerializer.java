/*
 * Converts an FTP step configuration to and from JSON. It uses the same common keys as the web
 * step format (user activity, wifi mode, trigger and filter ordinals, gps, roaming mode) plus a
 * direction ordinal, a latency flag and a "details" array. Each details element pairs a network
 * generation ordinal with a string that itself holds JSON. toJson builds these strings, and
 * parseDetails turns them back into a map keyed by generation. Enums are stored by ordinal
 * throughout, so constant order is part of the format. fromJson returns null on a missing
 * top-level key or an out-of-range ordinal, including ordinals inside details.
 */
package com.v3d.equalcore.internal.step.serializer.ftp;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.FtpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.scenario.serializer.StepSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FtpStepSerializer implements StepSerializer
{
    /**
     * Builds the generation-to-detail map from the "details" array; a null array gives an empty
     * map. If two elements share a step_generation, the later one replaces the earlier one in the
     * map.
     */
    private HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> parseDetails(JSONArray jsonDetails) {

    	HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> details = new HashMap<>();
		if (jsonDetails != null) {
			for (int i = 0; i < jsonDetails.length(); i++) {
				try {
                    // An out-of-range step_generation, network_norm or direction ordinal throws
                    // ArrayIndexOutOfBoundsException. Neither catch in this method handles it, so
                    // it reaches fromJson, which then returns null.
                    EQNetworkDetailedGeneration jsonFilter = EQNetworkDetailedGeneration.values()[jsonDetails.getJSONObject(i).getInt("step_generation")];
                    FtpStepDetailConfig filter = null;

                    // step_detail is read as a string rather than a nested object, because toJson
                    // stores each detail as its toString output. The string is parsed separately
                    // just below.
                    String json = jsonDetails.getJSONObject(i).getString("step_detail");
                    try
				    {
					    JSONObject detailJson = new JSONObject(json);
					    filter = new FtpStepDetailConfig(
					            EQNetworkDetailedGeneration.values()[detailJson.getInt("network_norm")],
								detailJson.getInt("size"),
								detailJson.getInt("timeout"),
								detailJson.getString("login"), detailJson.getString("password"),
								EQDirection.values()[detailJson.getInt("direction")],
								detailJson.getString("url"));
				    }
				    catch (JSONException e) {
					    LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
				    }

					// If the detail string was unreadable or lacked a field, filter is still null
					// and the generation is kept with a null value. If step_generation or
					// step_detail itself is missing, the outer catch skips the element entirely.
					details.put(jsonFilter, filter);
				} catch (JSONException e) {
					LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
				}
			}
		}
		return details;

	}

	@Override
	public StepConfig fromJson(String stepForm)
	{
		FtpStepConfig step = null;

		try
		{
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
            GpsConfiguration gps;
            // As in the web format, a missing "gps" object aborts the parse, but bad fields inside
            // it give the default configuration.
            JSONObject jsonGPS = stepJson.getJSONObject("gps");
            try {
                int status = jsonGPS.getInt("status");
                long searchTime = jsonGPS.getLong("search_time");
                int accuracy = jsonGPS.getInt("accuracy");
                int mode = jsonGPS.getInt("mode");
                int locationTrigger = jsonGPS.getInt("location_trigger");
                boolean activityEnabled = jsonGPS.getBoolean("activity_enabled");

                gps = new GpsConfiguration(status, searchTime, accuracy, mode, locationTrigger, activityEnabled);
            } catch (JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                // Use default value
                gps = new GpsConfiguration();
            }

            /** FTP specific parser */
            EQDirection ftpDirection = EQDirection.values()[stepJson.getInt("direction")];
            boolean latencyEnabled = stepJson.getBoolean("latency_enabled");

            // A missing "details" key aborts the parse, while an empty array yields an empty map.
            HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> details =
                    parseDetails(stepJson.getJSONArray("details"));

			// As with the other enum fields, an out-of-range ordinal throws an unchecked exception,
			// which makes the method return null.
			RoamingMode roamingMode = RoamingMode.values()[stepJson.getInt("roaming_mode")];

            step = new FtpStepConfig(mustByPassUserActivity, wifiModeEnabled, triggers, filters, gps,
                                             ftpDirection, latencyEnabled, details, roamingMode);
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
		FtpStepConfig ftpStep = (FtpStepConfig) stepConfig;
		
		JSONObject ftpStepJson = new JSONObject();

		JSONObject stepJson = new JSONObject();

		/**
         * JSON detail creation
         */
		JSONArray jsonArrayDetails = new JSONArray();
        // Details are built before the main try, so a failure in one entry affects only that entry
        // and not the whole step.
        for (EQNetworkDetailedGeneration generation : ftpStep.getDetails().keySet()) {
            String details = null;
            FtpStepDetailConfig detail = ftpStep.getDetails(generation);
            // A generation mapped to null is left out of the array, so after a round trip it
            // disappears from the map. parseDetails, by contrast, keeps a null value for an
            // unreadable detail string.
            if (detail != null) {
                JSONObject jsonDetails = new JSONObject();
                try {
                    // parseDetails reads this value back as an EQNetworkDetailedGeneration
                    // ordinal.
                    jsonDetails.put("network_norm", detail.getNetworkTechnology().ordinal());
                    jsonDetails.put("size", detail.getSize());
                    jsonDetails.put("timeout", detail.getTimeOut());
                    jsonDetails.put("login", detail.getLogin());
                    jsonDetails.put("password", detail.getPassword());
                    jsonDetails.put("direction", detail.getDirection().ordinal());
                    jsonDetails.put("url", detail.getUrl());
                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                }
                // The object is serialized even if a put above failed, so the string may lack
                // fields; parseDetails would then map this generation to null.
                details = jsonDetails.toString();
            }
            if (details != null) {
                JSONObject jsonDetailsAssociation = new JSONObject();
                try {
                    jsonDetailsAssociation.put("step_generation", generation.ordinal());
                    // Stored as a string, so the output holds escaped JSON inside JSON, e.g.
                    // "step_detail":"{\"size\":...}", which parseDetails parses a second time.
                    jsonDetailsAssociation.put("step_detail", details);
                    jsonArrayDetails.put(jsonDetailsAssociation);
                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }
            }
		}

		try
		{
			// The wrapper carries this fixed step_type code beside "step"; fromJson never reads
			// it.
			ftpStepJson.put("step_type", 3);
            stepJson.put("user_activity", ftpStep.isMustByPassUserActivity());
            stepJson.put("wifi_mode", ftpStep.isWiFiModeEnabled());

            /**
             * JSON triggers creation
             */
            List<StepTriggerConfig> triggers = ftpStep.getTriggers();
            JSONArray jsonTriggers = new JSONArray();
            for (StepTriggerConfig triggerConf : triggers)
            {
                jsonTriggers.put(triggerConf.getEvent().ordinal());
            }
            stepJson.put("step_triggers", jsonTriggers);

            /**
             * JSON filters creation
             */
            List<StepFilterConfig> filters = ftpStep.getFilters();
            JSONArray jsonFilters = new JSONArray();
            for (StepFilterConfig filterConf : filters)
            {
                jsonFilters.put(filterConf.getNetworkGeneration().ordinal());
            }
            stepJson.put("step_filters", jsonFilters);

            /**
             * JSON Gps creation
             */
            GpsConfiguration gpsConf = ftpStep.getGps();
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
            String gps = jsonGPS.toString();
            // The gps object is serialized and re-parsed before nesting. If a put above failed, it
            // holds only the keys added so far, and fromJson would then use the default GPS
            // configuration.
            stepJson.put("gps", new JSONObject(gps));

			// Key order inside "step" does not matter, because fromJson looks up every field by
			// name.
			stepJson.put("roaming_mode", ftpStep.getRoamingMode().ordinal());

			/** FTP specific parameters */
            stepJson.put("direction", ftpStep.getDirection().ordinal());
            stepJson.put("latency_enabled", ftpStep.isLatencyEnabled());
            // This array is empty when every detail was null or failed, and fromJson accepts that
            // as an empty map.
            stepJson.put("details", jsonArrayDetails);

            ftpStepJson.put("step", stepJson);

		}
		catch (JSONException e)
		{
			// Because "step" is added last, a failure above leaves the returned JSON holding only
			// the wrapper, e.g. {"step_type":3}.
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
		}
		
		return ftpStepJson.toString();
	}
}
