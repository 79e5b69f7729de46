/*
 * Converts a launch-count trigger between JSON and a LabelCriterion. The JSON is
 * {"trigger_type":3,"trigger":{...}} holding the package name, launch count and history flag. Type
 * 3 matches the launch-count case in the questionnaire switch.
 */
package com.v3d.equalcore.internal.serialization.trigger;

import org.json.JSONException;
import org.json.JSONObject;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.LabelCriterion;
import k.e.b.a.log.LogUtil;

public class LaunchCountTriggerSerializer implements TriggerSerializer {
    @Override
    public Criterion deserialize(String iJson) {
        LabelCriterion labelCriterion = null;
        try {
            JSONObject root = new JSONObject(iJson).getJSONObject("trigger");

            try {
                // Arguments: package name, use_history, usage_launches; serialize maps them back
                // from getName, isNegated and getCount.
                labelCriterion = new LabelCriterion(root.getString("application_package_name"), root.getBoolean("use_history"), root.getInt("usage_launches"));
            } catch (JSONException e) {
                LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
            }

        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
        }

        return labelCriterion;
    }

    @Override
    public String serialize(Criterion iTriggerData) {
        LabelCriterion labelCriterion = (LabelCriterion) iTriggerData;
        JSONObject root = new JSONObject();
        JSONObject jsonEntrySurveyData = new JSONObject();

        try {
            root.put("trigger_type", 3);
            jsonEntrySurveyData.put("application_package_name", labelCriterion.getName());
            jsonEntrySurveyData.put("usage_launches", labelCriterion.getCount());
            jsonEntrySurveyData.put("use_history", labelCriterion.isNegated());
            root.put("trigger", jsonEntrySurveyData);
        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getLocalizedMessage());
        }

        return root.toString();
    }
}
