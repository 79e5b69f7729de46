/*
 * Converts a date trigger between JSON and a DateCriterion. The JSON is
 * {"trigger_type":1,"trigger":{"date_time":millis}}, with epoch milliseconds. Type 1 matches the
 * date-time case in the questionnaire switch.
 */
package com.v3d.equalcore.internal.serialization.trigger;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.DateCriterion;
import k.e.b.a.log.LogUtil;

public class DateTimeTriggerSerializer implements TriggerSerializer {
    @Override
    public Criterion deserialize(String iJson) {
        DateCriterion dateCriterion = null;
        try {
            JSONObject root = new JSONObject(iJson).getJSONObject("trigger");

            try {
                dateCriterion = new DateCriterion(new Date(root.getLong("date_time")));
            } catch (JSONException e) {
                LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
            }

        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
        }

        return dateCriterion;
    }

    @Override
    public String serialize(Criterion iTriggerData) {
        DateCriterion dateCriterion = (DateCriterion) iTriggerData;
        JSONObject root = new JSONObject();
        JSONObject jsonEntrySurveyData = new JSONObject();

        // Going through Calendar yields the same epoch milliseconds as the stored Date, so a round
        // trip keeps the instant.
        Calendar entryDate = Calendar.getInstance();
        entryDate.setTime(dateCriterion.getDate());

        try {
            root.put("trigger_type", 1);
            jsonEntrySurveyData.put("date_time", entryDate.getTimeInMillis());
            root.put("trigger", jsonEntrySurveyData);
        } catch (JSONException e) {
            LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getLocalizedMessage());
        }

        return root.toString();
    }
}
