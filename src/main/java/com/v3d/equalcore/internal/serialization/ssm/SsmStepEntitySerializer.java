/*
 * Converts a JSON document with a top-level "step" object into a ShooterStepConfig and back again.
 * fromJson reads the server URLs, the key/value parameters, two flags, the triggers, the filters,
 * the GPS settings, an optional portal URL, the roaming mode and the campaign id. toJson writes
 * the same keys and also puts "step_type" 6 beside "step". Enum values are written as ordinals and
 * read back by indexing values(), so both methods depend on the enum order staying the same. A bad
 * entry inside a list is logged and skipped, but a missing required key makes fromJson log and
 * return null.
 */
package com.v3d.equalcore.internal.serialization.ssm;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.scenario.serializer.StepSerializer;

import androidx.core.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSM implementation for {@link StepSerializer}
 * 
 */
public class SsmStepEntitySerializer implements StepSerializer {

	/**
	 * @param _json The json data (formatted for SSM) to parse to get a StepConfig
	 * 
	 * @see com.v3d.equalcore.internal.scenario.serializer.StepSerializer#fromJson(java.lang.String)
	 */
	@Override
	public StepConfig fromJson(String _json) {

		JSONObject step = null;
		try {
			//Basic parsing => put JSON tokens in variables
			step = new JSONObject(_json);
			// Every other key is read from the nested "step" object. If "step" is absent, the
			// JSONException is caught at the end and the method returns null.
			JSONObject elem = step.getJSONObject("step");

			ArrayList<URL> urls = new ArrayList<URL>();
			// Each server string becomes a URL. An entry that is not a string or not a well-formed
			// URL is logged and dropped, so urls can end up shorter than the array.
			JSONArray servers = elem.getJSONArray("mscore_servers");
			for (int k = 0; k < servers.length(); k++) {
				try {
					String tmp = servers.getString(k);
					urls.add(new URL(tmp));
				} catch (JSONException e) {
					LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
				} catch (MalformedURLException e) {
					LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
				}
			}

			HashMap<String, String> parameters = new HashMap<String, String>();
			// Each entry must look like {"parameter": {"parameter_key": k, "parameter_value": v}}.
			// An entry without the wrapper is logged by the outer catch, and one missing its key
			// or value leaves pair null and is skipped. A repeated key keeps the last value,
			// because HashMap.put overwrites the earlier one.
			JSONArray table = elem.getJSONArray("mscore_parameters");
			for (int k = 0; k < table.length(); k++) {
				try {
					final JSONObject parameter = table.getJSONObject(k).getJSONObject("parameter");
					Pair<String, String> pair;
					try {
						String key = parameter.getString("parameter_key");
						String value = parameter.getString("parameter_value");
						pair = new Pair<String, String>(key, value);
					} catch (JSONException e) {
						LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
						pair = null;
					}

					if(pair != null) {
						parameters.put(pair.first, pair.second);
					}
				}
				catch(JSONException e) {
					LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
				}
			}
			//Processing remaining values
			boolean must_by_pass_user_activity = elem.getBoolean("user_activity");
			boolean wiFi_mode_enabled = elem.getBoolean("wifi_mode");
			
			//Trigger processing
			JSONArray objtriggers = elem.getJSONArray("step_triggers");
			ArrayList<StepTriggerConfig> lstTriggers = new ArrayList<StepTriggerConfig>();
			if(objtriggers != null){
				for(int k = 0; k < objtriggers.length(); k++){
					try{
						// Triggers are stored as enum ordinals, so reordering EQKpiEvents changes
						// the meaning of saved data. An out-of-range index is logged and skipped.
						lstTriggers.add(new StepTriggerConfig(EQKpiEvents.values()[(objtriggers.getInt(k))]));
					}catch(JSONException | ArrayIndexOutOfBoundsException e){
						LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
					}
				}
			}

			//Filter processing
			JSONArray objfilters = elem.getJSONArray("step_filters");
			ArrayList<StepFilterConfig> lstFilters = new ArrayList<StepFilterConfig>();
			if(objfilters != null){
				for(int k = 0; k < objfilters.length(); k++){
					try{
						// Filters use the same ordinal scheme with EQNetworkGeneration; for
						// example, 2 selects values()[2], the third constant.
						lstFilters.add(new StepFilterConfig(EQNetworkGeneration.values()[objfilters.getInt(k)]));
					}catch(JSONException | ArrayIndexOutOfBoundsException e){
						LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
					}
				}
			}

			//GPS
			JSONObject objgps = elem.getJSONObject("gps");
			// If any of the six GPS fields is missing, only the GPS part falls back to a default
			// GpsConfiguration and the step is still built. A missing "gps" object throws before
			// this point and makes the method return null.
			GpsConfiguration gps = null;
			try{
				int status = objgps.getInt("status");
				long search_time = objgps.getLong("search_time");
				int accuracy = objgps.getInt("accuracy");
				int mode = objgps.getInt("mode");
				int location_trigger = objgps.getInt("location_trigger");
				boolean activity_enabled = objgps.getBoolean("activity_enabled");

				gps = new GpsConfiguration(status, search_time, accuracy, mode, location_trigger, activity_enabled);
			}catch(JSONException e){
				LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
				gps = new GpsConfiguration();
			}
			
			// A portal_url that is present but malformed throws MalformedURLException, which is
			// caught below and loses the whole step. A bad server URL, by contrast, is only
			// skipped.
			String portal_url_string = elem.optString("portal_url", null);
			// portal_url is optional here, since toJson leaves it out when it is null.
			URL portal_url = portal_url_string != null ? new URL(portal_url_string) : null;
			
			// An ordinal outside the RoamingMode range throws ArrayIndexOutOfBoundsException,
			// which is caught below and returns null.
			RoamingMode roaming_mode = RoamingMode.values()[elem.getInt("roaming_mode")];
			int campaign_id = elem.getInt("campaign_id");

			return new ShooterStepConfig(	must_by_pass_user_activity,
					wiFi_mode_enabled, lstTriggers, lstFilters, gps, urls, parameters, null, portal_url, roaming_mode, campaign_id);
			
		} catch (JSONException | ArrayIndexOutOfBoundsException e) {
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
		}catch (MalformedURLException e) {
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
		}
		// Reached only after one of the caught exceptions.
		return null;
	}


	/**
	 * @param _config The {@link StepConfig} to serialize in JSON string
	 * 
	 * @see com.v3d.equalcore.internal.scenario.serializer.StepSerializer#toJson(com.v3d.equalcore.internal.configuration.model.scenario.StepConfig)
	 */
	@Override
	public String toJson(StepConfig _config) {

		// Any StepConfig that is not a ShooterStepConfig throws ClassCastException here, and
		// nothing catches it.
		ShooterStepConfig config = (ShooterStepConfig) _config;
		// json is the outer object holding "step_type" and "step"; res is the inner "step" object
		// that fromJson reads.
		JSONObject json = new JSONObject();
		JSONObject res = new JSONObject();

		JSONArray array_parameter = new JSONArray();
		JSONArray array_url = new JSONArray();


		//PARSE PARAMETERS
		try {
			for(Map.Entry<String, String> entry : config.getParameters().entrySet()){
				JSONObject parameter = new JSONObject();
				final String key = entry.getKey();
				final String value = entry.getValue();
				
				JSONObject jsonObject = new JSONObject();
				// A failure here is only logged, so the entry is still added with whatever fields
				// were set.
				try {
					jsonObject.put("parameter_key", key);
					jsonObject.put("parameter_value", value);
				} catch (JSONException e) {
					LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
				}
				parameter.put("parameter", jsonObject);

				array_parameter.put(parameter);
			}

			//PARSE URLS
			for(URL url: config.getUrls()){
				// toExternalForm produces the string that fromJson turns back into a URL with new
				// URL.
				array_url.put(url.toExternalForm());
			}

			//PARSE STEP
			json.put("step_type", 	6);
			res.put("user_activity", 	config.isMustByPassUserActivity());
			res.put("wifi_mode", config.isWiFiModeEnabled());

			//PARSE TRIGGER
			List<StepTriggerConfig> list_trigger = config.getTriggers();
			JSONArray jsArray_trigger = new JSONArray();
			for(StepTriggerConfig each: list_trigger){
				// The ordinal is what fromJson uses as the index into EQKpiEvents.values().
				jsArray_trigger.put(each.getEvent().ordinal());
			}
			res.put("step_triggers", jsArray_trigger);

			//PARSE FILTER
			List<StepFilterConfig> list_filter = config.getFilters();
			JSONArray jsArray_filter = new JSONArray();
			for(StepFilterConfig each: list_filter){
				jsArray_filter.put(each.getNetworkGeneration().ordinal());
			}
			res.put("step_filters",jsArray_filter);

			//PARSE GPS
			GpsConfiguration gps = config.getGps();
			JSONObject jsGPS = new JSONObject();
			try {
				jsGPS.put("status", gps.getStatus());
				jsGPS.put("search_time", gps.getSearchTime());
				jsGPS.put("accuracy", gps.getAccuracy());
				jsGPS.put("mode", gps.getMode());
				jsGPS.put("location_trigger", gps.getLocationTrigger());
				jsGPS.put("activity_enabled", gps.isActivityEnabled());
			} catch (JSONException e) {
				LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
			}
			// jsGPS is copied by turning it into a string and parsing it again before it is
			// stored.
			res.put("gps", new JSONObject(jsGPS.toString()));
			//PARSE extra
			res.put("roaming_mode", config.getRoamingMode().ordinal());
			res.put("campaign_id", config.getCampaignId());
			res.put("mscore_parameters", array_parameter);
			res.put("mscore_servers", array_url);
			if(config.getPortalUrl() != null) {
			    res.put("portal_url", config.getPortalUrl().toExternalForm());
			}

			//PARSE STRING
			json.put("step", res);
		} catch (JSONException e) {
			LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
		}
		return json.toString();
	}

}
