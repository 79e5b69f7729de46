/*
 * Builds survey and Event Questionnaire KPIs and posts each one, wrapped in a KpiEnvelope, through
 * KpiEnvelopePoster with the registry held in context. sendSurveyKpi sends only ids with a fixed
 * service and mode. sendEventQuestionnaireKpi lets KpiPopulator fill the start and end data around
 * the given end id. sendSurveyCompletionKpi copies a finished survey's answers into the KPI. The
 * methods share no mutable state, so they can be called in any order.
 */
package com.v3d.equalcore.internal.eventquestionnaire.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQQuestionAnswerData;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.base.EventQuestionnaireKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyAnswerKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyQuestionKpi;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.survey.service.EQAnswerImpl;
import com.v3d.equalcore.internal.survey.service.EQQuestionImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;

import k.e.b.a.log.LogUtil;

/**
 * report a kpi (survey kpi or Event Questionnaire kpi)
 */
public class KpiReporter {
    private static final String TAG = "ACME-EQ-EVENT-QUEST";

    /**
     * Registry handed to KpiEnvelopePoster by every send method.
     */
    private final ManagerRegistry context;
    /**
     * Used only by sendEventQuestionnaireKpi, for the KpiPopulator calls.
     */
    private final KpiProviderService provider;

    public KpiReporter(ManagerRegistry context, KpiProviderService provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Send a survey kpi without answers for the Event Questionnaire service
     */
    public void sendSurveyKpi(int surveyId, long scenarioId) {
        LogUtil.verbose(TAG, "sendSurveyKPI");

        EQSurveyKpi surveyKpi = new EQSurveyKpi();
        // Service and mode are fixed here and no question responses are added, unlike
        // sendSurveyCompletionKpi.
        surveyKpi.setScenarioId(scenarioId);
        surveyKpi.setService(EQService.EVENT_QUESTIONNAIRE);
        surveyKpi.setServiceMode(EQServiceMode.SSM);
        surveyKpi.setSurveyId(surveyId);

        LogUtil.debug(TAG, "Save Survey Kpi : " + surveyKpi);

        Bundle b = new Bundle();
        // Every envelope built in this class carries this same false "isResult" flag.
        b.putSerializable("isResult", Boolean.FALSE);
        KpiEnvelope envelopeCompleted = new KpiEnvelope(surveyKpi, b);

        KpiEnvelopePoster.postEnvelope(envelopeCompleted, context);
    }

    /**
     * Send an Event Questionnaire kpi with the given end id
     */
    public void sendEventQuestionnaireKpi(long scenarioId, int type) {
        final EventQuestionnaireKpi eqKpi = new EventQuestionnaireKpi(EQServiceMode.SSM);
        // The scenario id is passed for both of the first two id arguments, with 0 as the third;
        // the end id is set between this call and pushEnd.
        KpiPopulator.getInstance().fillStart(eqKpi, scenarioId, scenarioId, 0, this.provider);
        // The type argument becomes the end id and is also logged as the status.
        eqKpi.mEventQuestionnaireKpiPart.setEndId(type);
        KpiPopulator.getInstance().pushEnd(eqKpi, this.provider);

        LogUtil.info(TAG, "KPI: " + eqKpi + " status: " + type);

        // KPI envelope
        Bundle b = new Bundle();
        b.putSerializable("isResult", Boolean.FALSE);
        KpiEnvelope envelope = new KpiEnvelope(eqKpi, b);

        // Post KPI envelope
        KpiEnvelopePoster.postEnvelope(envelope, context);
    }

    /**
     * Send a survey kpi holding the answers of a completed survey
     */
    @SuppressLint("UseSparseArrays")
    public void sendSurveyCompletionKpi(EQSurveyImpl survey, EQSurveyORM eqSurvey) {
        LogUtil.verbose(TAG, "sendSurveyKPI");

        EQSurveyKpi surveyKpi = new EQSurveyKpi();

        // An incomplete survey still produces a KPI with its ids, just with no question responses.
        if (survey.isCompleted()) {
            // Responses are keyed by a zero-based position in iteration order, so the third pair
            // goes in at index 2.
            int nbQuestion = 0;
            for (EQQuestionAnswerData questionAnswer : survey.getQuestionAnswers()) {
                EQQuestionImpl question = questionAnswer.getQuestion();
                EQAnswerImpl answer = questionAnswer.getAnswer();

                // TextUtils.isEmpty is true for null or empty text, and then the answer label is
                // sent; otherwise the comment replaces the label, while the id and free-text flag
                // stay the same.
                if (TextUtils.isEmpty(answer.getComment())) {
                    surveyKpi.addQuestionsResponses(nbQuestion, new EQSurveyQuestionKpi(question.getId(), question.getLabel(), new EQSurveyAnswerKpi(answer.getId(), answer.getLabel(), answer.isFreeText())));
                } else {
                    surveyKpi.addQuestionsResponses(nbQuestion, new EQSurveyQuestionKpi(question.getId(), question.getLabel(), new EQSurveyAnswerKpi(answer.getId(), answer.getComment(), answer.isFreeText())));
                }
                nbQuestion++;
            }
        }

        // Scenario, service and mode come from the ORM record rather than fixed values, and the
        // survey id from the survey's definition.
        surveyKpi.setScenarioId(eqSurvey.getScenarioId());
        surveyKpi.setService(eqSurvey.getService());
        surveyKpi.setServiceMode(eqSurvey.getServiceMode());
        surveyKpi.setSurveyId(survey.getSurvey().getId());

        LogUtil.debug(TAG, "Save Survey Kpi : " + surveyKpi);

        Bundle b = new Bundle();
        b.putSerializable("isResult", Boolean.FALSE);
        KpiEnvelope envelopeCompleted = new KpiEnvelope(surveyKpi, b);

        KpiEnvelopePoster.postEnvelope(envelopeCompleted, context);
    }
}
