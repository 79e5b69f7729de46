package com.v3d.equalcore.external.manager.survey;

import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;

/**
 * A provider that asked for a survey and is handed the answered survey back, to store it with
 * the KPI the survey was about.
 */
public interface SurveyHandler {

    /**
     * @param survey     the survey with its answers
     * @param surveyInfo the survey's record (provider, scenario, KPI)
     * @param resultCode how the survey ended (answered, cancelled, timed out)
     */
    void saveSurvey(EQSurveyImpl survey, EQSurveyORM surveyInfo, int resultCode);
}
