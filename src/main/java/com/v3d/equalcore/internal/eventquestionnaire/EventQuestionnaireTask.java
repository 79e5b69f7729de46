package com.v3d.equalcore.internal.eventquestionnaire;

import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpCounter;
import com.v3d.equalcore.internal.eventquestionnaire.controller.KpiReporter;
import com.v3d.equalcore.internal.eventquestionnaire.controller.Placeholder;
import com.v3d.equalcore.internal.eventquestionnaire.controller.ScheduleCriteriaFactory;
import com.v3d.equalcore.internal.eventquestionnaire.controller.SurveyController;
import com.v3d.equalcore.internal.eventquestionnaire.controller.TriggerEvaluator;
import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaire;
import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaireWrapper;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;

import k.e.b.a.log.LogUtil;

/**
 * Runs one event questionnaire: while it is valid, not answered and shown fewer times than its
 * maximum count, shows its survey once its application usage triggers are met, records the
 * presentation in the follow-up data, reports it, and schedules the next check after the
 * redisplay delay. An expired questionnaire has its survey cancelled.
 */
public class EventQuestionnaireTask implements ExecutableTask {

    private static final String TAG = "ACME-EQ-EVENT-QUEST";

    private final CriteriaGroup criteriaGroup;
    private final SurveyController surveyController;
    private final FollowUpCounter followUpCounter;
    private final TriggerEvaluator triggerEvaluator;
    private final KpiReporter kpiReporter;
    private final ScheduleCriteriaFactory scheduleCriteriaFactory;
    private final FollowUpEventQuestionnaireWrapper wrapper;

    public EventQuestionnaireTask(CriteriaGroup criteriaGroup, SurveyController surveyController, Placeholder placeholder, FollowUpCounter followUpCounter, TriggerEvaluator triggerEvaluator, KpiReporter kpiReporter, ScheduleCriteriaFactory scheduleCriteriaFactory, FollowUpEventQuestionnaireWrapper wrapper) {
        this.criteriaGroup = criteriaGroup;
        this.surveyController = surveyController;
        this.followUpCounter = followUpCounter;
        this.triggerEvaluator = triggerEvaluator;
        this.kpiReporter = kpiReporter;
        this.scheduleCriteriaFactory = scheduleCriteriaFactory;
        this.wrapper = wrapper;
    }

    @Override
    public void executeTask(TaskEventListener eventListener) {
        eventListener.onTaskStarted(this);
        int type = criteriaGroup.getType();
        FollowUpEventQuestionnaire followUp = null;
        for (FollowUpEventQuestionnaire item : wrapper.getFollowUpEventQuestionnaireList()) {
            if (item.getEventQuestionnaireIdentifier() == type) {
                followUp = item;
            }
        }

        // Null when the questionnaire has no launch date or has expired.
        ScheduleCriteria next = scheduleCriteriaFactory.criteriaForQuestionnaire(criteriaGroup, true);
        if (next == null) {
            LogUtil.info(TAG, "Event Questionnaire " + type + " expired");
            surveyController.cancelSurvey(criteriaGroup);
            eventListener.onTaskStopped(this);
            return;
        }
        if (followUp != null && (followUp.isAnswered() || followUp.getSurveyDatePresented().size() >= criteriaGroup.getLimit())) {
            LogUtil.info(TAG, "Event Questionnaire " + type + " answered or shown " + followUp.getSurveyDatePresented().size() + " time(s)");
            eventListener.onTaskStopped(this);
            return;
        }
        if (triggerEvaluator.checkTriggers(criteriaGroup)) {
            long now = System.currentTimeMillis();
            surveyController.showSurvey(criteriaGroup);
            if (followUp != null) {
                followUp.getSurveyDatePresented().add(now);
                followUpCounter.save(wrapper);
            }
            kpiReporter.sendEventQuestionnaireKpi(now, type);
        }
        eventListener.onTaskRescheduled(this, next, false);
    }

    @Override
    public void stop() {
    }
}
