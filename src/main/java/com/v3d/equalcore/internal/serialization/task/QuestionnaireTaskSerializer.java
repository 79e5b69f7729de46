/*
 * Builds a QuestionnaireTaskConfig from JSON. Each string in event_questionnaire_trigger is parsed
 * on its own and routed by trigger_type to the date-time, app-usage or launch-count serializer,
 * which yields a Criterion. The task's numeric fields are read only after all triggers are
 * handled, and the outcome is all or nothing: one unmatched trigger or one missing field gives the
 * empty fallback config.
 */
package com.v3d.equalcore.internal.serialization.task;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.v3d.equalcore.internal.serialization.trigger.AppUsageTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.DateTimeTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.LaunchCountTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.TriggerSerializer;
import com.v3d.equalcore.internal.task.config.QuestionnaireTaskConfig;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import k.e.b.a.log.LogUtil;

public class QuestionnaireTaskSerializer {

    public QuestionnaireTaskConfig deserialize(String iJson) {
        ArrayList<Criterion> criterionList = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(iJson);

            // Required: if it is absent, the outer catch returns the fallback.
            JSONArray triggers = root.getJSONArray("event_questionnaire_trigger");

            for (int i = 0; i < triggers.length(); i++) {
                // Read as text because the chosen serializer reparses this same string itself.
                String trigger = triggers.getString(i);
                TriggerSerializer triggerSerializer = null;

                try {
                    JSONObject triggerItem = new JSONObject(trigger);

                    // A missing trigger_type is logged here and leaves the serializer null,
                    // exactly like an unknown type.
                    try{
                        int type = triggerItem.getInt("trigger_type");
                        switch(type){
                            case 1:
                                triggerSerializer = new DateTimeTriggerSerializer();
                                break;
                            case 2:
                                triggerSerializer = new AppUsageTriggerSerializer();
                                break;
                            case 3:
                                triggerSerializer = new LaunchCountTriggerSerializer();
                                break;
                        }
                    } catch (JSONException e){
                        LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
                    }

                } catch (JSONException e) {
                    LogUtil.warning("EventQuestionnaireTriggerEntitySerializer", e.getMessage());
                }

                // A serializer that returns null still adds an entry, so the list size counts
                // matched types rather than successful parses.
                if (triggerSerializer != null) {
                    criterionList.add(triggerSerializer.deserialize(trigger));
                } else {
                    LogUtil.warning("TaskEntitySerializer", "Couldn't find a EventQuestionnaireTriggerEntitySerializer for trigger : [" + trigger + "]");
                }
            }

            // All-or-nothing check. For example, with three triggers where one has trigger_type 4,
            // the list holds 2; since 2 != 3, the fallback is returned. A missing identifier still
            // throws into the outer catch.
            return criterionList.size() == triggers.length() ?
                    new QuestionnaireTaskConfig(
                            root.getInt("identifier"),
                            root.getInt("survey_identifier"),
                            root.getInt("redisplay_delay"),
                            root.getInt("validity_duration"),
                            root.getInt("maximum_surveys"),
                            criterionList) :
                    new QuestionnaireTaskConfig(-1, -1, -1, -1, 0, new ArrayList<Criterion>());

        } catch (JSONException e) {
            LogUtil.warning("TaskEntitySerializer", e.getMessage());
            // Fallback: identifiers, redisplay delay and validity -1, maximum surveys 0, no
            // criteria.
            return new QuestionnaireTaskConfig(-1, -1, -1, -1, 0, new ArrayList<Criterion>());
        }
    }
}
