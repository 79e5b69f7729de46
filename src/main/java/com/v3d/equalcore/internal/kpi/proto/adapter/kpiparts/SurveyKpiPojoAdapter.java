/*
 * Converts a survey KPI between EQSurveyKpi and the top-level Kpi protocol buffer message. Reading
 * restores the identifiers, the service looked up by name, the service mode, and a map of question
 * and answer pairs. Writing fills the Kpi header fields and hands the survey body to
 * SurveyPojoAdapter.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import static com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper.getValue;

import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyAnswerKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyQuestionKpi;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.SurveyAnswers;

import java.util.HashMap;
import java.util.TimeZone;

public class SurveyKpiPojoAdapter implements KpiPartProtoAdapter<EQSurveyKpi, Kpi> {

    @Override
    public EQSurveyKpi generateKpiFromProtocolBuffer(Kpi kpi) {
        EQSurveyKpi surveyKpi = new EQSurveyKpi();
        if (kpi != null) {
            surveyKpi.setDqaId(getValue(kpi.v3d_id));
            Long scenarioId = getValue(kpi.scenario_id);
            // Only a present scenario id is copied, so a missing one keeps the value the new
            // EQSurveyKpi starts with.
            if (scenarioId != null) {
                surveyKpi.setScenarioId(scenarioId);
            }
            // Service and survey id are set only when the survey and its service name are both
            // present.
            if (kpi.survey != null && kpi.survey.survey_service != null) {
                surveyKpi.setService(EQServiceFactory.findServiceByName(getValue(kpi.survey.survey_service)));
                surveyKpi.setSurveyId(kpi.survey.survey_id.value);
            }
            Integer intValue = getValue(kpi.mode_id);
            if (intValue != null) {
                surveyKpi.setServiceMode(EQServiceFactory.EQServiceModeInternal.getServiceModeForKey(intValue));
            }
            // Answers are keyed by their order among the kept entries, so keys run 0, 1, 2 without
            // gaps; three answers where the second lacks a question id give keys 0 and 1.
            HashMap<Integer, EQSurveyQuestionKpi> questionsAnswers = new HashMap<>();
            if (kpi.survey != null && kpi.survey.survey_answers != null) {
                for (SurveyAnswers ans : kpi.survey.survey_answers) {
                    if (ans.answer_id != null && ans.question_id != null) {
                        // The question text is left null, and the answer's third argument is true
                        // only when a label was sent.
                        questionsAnswers.put(questionsAnswers.size(), new EQSurveyQuestionKpi(ans.question_id.value, null, new EQSurveyAnswerKpi(ans.answer_id.value, ans.answer_label != null ? ans.answer_label.value : null, ans.answer_label != null)));
                    }
                }
            }
            surveyKpi.setQuestionsResponses(questionsAnswers);

        }
        return surveyKpi;
    }

    @Override
    public Kpi generateProtocolBufferFromKpi(EQSurveyKpi kpi) {
        if (kpi == null) {
            return null;
        }
        Kpi.Builder builder = new Kpi.Builder();
        builder.v3d_id(getValue(kpi.getDqaId()))
                .scenario_id(getValue(kpi.getScenarioId()))
                .mode_id(getValue(kpi.getServiceMode().ordinal()))
                .timestamp_agent(kpi.getScenarioId() / 1000)
                .kpi_type(kpi.getServiceName())
                .timezone_agent(getValue(TimeZone.getDefault().getID()))
                .mode_id(getValue(EQServiceFactory.toModeInternal(kpi.getServiceMode()).getKey()))
                .survey(new SurveyPojoAdapter().generateProtocolBufferFromKpi(kpi));
        return builder.build();
    }


}
