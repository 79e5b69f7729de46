/*
 * Converts an app-usage trigger between JSON and a NamedCriterion. The JSON is
 * {"trigger_type":2,"trigger":{...}} with the package name, usage time and history flag. Type 2
 * matches the app-usage case in the questionnaire switch.
 */
package com.v3d.equalcore.internal.serialization.trigger;

import org.json.JSONException;
import org.json.JSONObject;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.NamedCriterion;
import k.e.b.a.log.LogUtil;

public class AppUsageTriggerSerializer implements TriggerSerializer {
    @Override
    public Criterion deserialize(String iJson) {
        NamedCriterion namedCriterion = null;
        try {
            JSONObject root = new JSONObject(iJson).getJSONObject("trigger");

            try {
                // The constructor takes package name, use_history, usage_time; serialize reads
                // them back as getName, isNegated, getCount.
                namedCriterion = new NamedCriterion(root.getString("application_package_name"), root.getBoolean("use_history"), root.getInt("usage_time"));
            } catch (JSONException e) {
                LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
            }

        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
        }

        return namedCriterion;
    }

    @Override
    public String serialize(Criterion iTriggerData) {
        NamedCriterion namedCriterion = (NamedCriterion) iTriggerData;
        JSONObject root = new JSONObject();
        JSONObject jsonEntrySurveyData = new JSONObject();

        try {
            root.put("trigger_type", 2);
            jsonEntrySurveyData.put("application_package_name", namedCriterion.getName());
            jsonEntrySurveyData.put("usage_time", namedCriterion.getCount());
            jsonEntrySurveyData.put("use_history", namedCriterion.isNegated());
            root.put("trigger", jsonEntrySurveyData);
        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getLocalizedMessage());
        }

        return root.toString();
    }
}
