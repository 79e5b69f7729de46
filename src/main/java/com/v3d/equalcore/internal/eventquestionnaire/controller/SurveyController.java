/*
 * Turns a CriteriaGroup into calls on the survey manager taken from the registry. cancelSurvey
 * cancels by the group's type. showSurvey shows it with the current time, the type, the Event
 * Questionnaire config name and the time left until expiry. Failures are only logged at debug
 * level and nothing is returned, so callers cannot tell whether either call worked.
 */
package com.v3d.equalcore.internal.eventquestionnaire.controller;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.eventquestionnaire.QuestionnaireTimes;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;

import k.e.b.a.log.LogUtil;

import java.sql.SQLException;

/**
 * Cancels or shows the survey of an Event Questionnaire
 */
public class SurveyController {

    private static final String TAG = "ACME-EQ-EVENT-QUEST";

    private final ManagerRegistry context;

    public SurveyController(ManagerRegistry context) {
        this.context = context;
    }

    public void cancelSurvey(CriteriaGroup criteriaGroup) {
        LogUtil.info(TAG, "cancelSurvey(Event Questionnaire: " + criteriaGroup.getType() + ")");

        // The manager is fetched from the registry on every call rather than kept in a field.
        EQSurveyImplManager surveyManager = context.getSurveyManager();
        try {
            surveyManager.cancelEventQuestionnaireSurvey(criteriaGroup.getType());
        } catch (SQLException | EQFunctionalException | EQTechnicalException e) {
            // SQL, functional and technical errors are all swallowed here; only the message is
            // logged.
            LogUtil.debug(TAG, e.getMessage());
        }
    }

    public void showSurvey(CriteriaGroup criteriaGroup) {
        LogUtil.info(TAG, "showSurvey(Event Questionnaire: " + criteriaGroup.getType() + ")");

        EQSurveyImplManager surveyManager = context.getSurveyManager();
        try {
            long time = System.currentTimeMillis();
            int type = criteriaGroup.getType();
            String configName = EQServiceFactory.getServiceInternal(EQService.EVENT_QUESTIONNAIRE).getConfigName();
            Long expire = QuestionnaireTimes.getExpiry(criteriaGroup);
            // Milliseconds left until expiry, e.g. an expiry 60000 ms after now gives 60000; with
            // no expiry date the duration is 0.
            long durationMillis = expire != null ? expire - time : 0;
            surveyManager.showEventQuestionnaireSurvey(criteriaGroup, time, type, configName, durationMillis);
        } catch (EQTechnicalException e) {
            LogUtil.debug(TAG, e.getMessage());
        }
    }
}
