/*
 * Parses a scenario JSON string into an ExtendedClusterTaskConfig. Optional transitions are each
 * converted by SsmTransitionSerializer into an EntryGroup, and the remaining fields are then
 * passed straight into the config constructor. JSON or URL errors are logged and replaced by the
 * default no-argument config.
 */
package com.v3d.equalcore.internal.serialization.task;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.ssm.transition.SsmTransitionSerializer;
import com.v3d.equalcore.internal.task.config.ExtendedClusterTaskConfig;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import k.e.b.a.log.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenarioConfigurationSerializer {


    public ExtendedClusterTaskConfig deserialize(String iJson) {
        try {
            JSONObject root = new JSONObject(iJson);
            ArrayList<EntryGroup> groupList = new ArrayList<>();
            // Transitions are optional: a missing key, or a value that is not an array, leaves an
            // empty group list instead of an error.
            if (root.has("transitions") && root.get("transitions") instanceof JSONArray) {
                JSONArray transitions = (JSONArray) root.get("transitions");

                for (int i = 0; i < transitions.length(); i++) {
                    JSONObject transition = transitions.getJSONObject(i);
                    // Each element must be a JSON object; otherwise getJSONObject throws and the
                    // whole result becomes the default config.
                    groupList.add(new SsmTransitionSerializer().fromJson(transition));
                }
            }


            // All other fields are required. cluster_status and roaming_mode are enum ordinals: an
            // out-of-range value throws ArrayIndexOutOfBoundsException, which neither catch
            // handles, so it reaches the caller.
            return new ExtendedClusterTaskConfig(root.getBoolean("enabled"),
                    root.getInt("interval"),
                    root.getString("folder"),
                    new URL(root.getString("portal_url")),
                    groupList,
                    root.getInt("version"),
                    root.getInt("scenario_id"),
                    root.getInt("log_level"),
                    root.getBoolean("license_active"),
                    root.getBoolean("force_http"),
                    root.getBoolean("wifi_only"),
                    root.getInt("group_id"),
                    ClusterStatus.values()[root.getInt("cluster_status")],
                    root.getInt("default_configuration_version"),
                    RoamingMode.values()[root.getInt("roaming_mode")]);

        } catch (JSONException e) {
            LogUtil.warning("TaskEntitySerializer", e.getMessage());
        } catch (MalformedURLException e) {
            LogUtil.warning("TaskEntitySerializer", e.getMessage());
        }

        // Reached only after a logged JSON or malformed-URL failure.
        return new ExtendedClusterTaskConfig();

    }

}
