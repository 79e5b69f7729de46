/*
 * Declares a contract, extending EqComponent, for surveys and scenarios addressed by int ids. It
 * covers querying and setting surveys, starting surveys or scenarios in an EQServiceMode, checking
 * whether a service can start or is active, and registering KPIs per scenario.
 */
package com.v3d.equalcore.internal.api;

import android.os.Bundle;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.onclick.enums.EQOnClickSurveyMode;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.scenario.ScenarioEventListener;

import java.util.ArrayList;

import app.script.model.ScriptEntry;

public interface ScenarioManagerApi extends EqComponent {

    boolean isSurveyActive(int surveyId);

    void startSurvey(int surveyId, EQServiceMode mode, Bundle params);

    /**
     * This is the only member that declares a checked exception, EQFunctionalException, which
     * callers must handle.
     */
    void startScenario(int scenarioId, EQServiceMode mode, ScenarioEventListener listener) throws EQFunctionalException;

    boolean canStartService(int scenarioId, EQServiceMode mode);

    EQOnClickSurveyMode getOnClickSurveyMode(int surveyId);

    EQSurvey getSurvey(int scenarioIdSurvey);

    boolean isServiceActive(int scenarioId, EQServiceMode mode);

    int getSurveyStatus(int surveyId);

    void setSurvey(int surveyId, EQSurvey survey);

    ArrayList<ScriptEntry> getAllSurveys();

    void registerKpi(int scenarioId, EQKpiInterface kpi);

    ScriptEntry getSurveyData(int scenarioId);
}
