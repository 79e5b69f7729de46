/*
 * Converts between a survey protobuf message and a survey KPI, in both directions. Decoding puts
 * one question entry per complete answer into a map whose keys are assigned in arrival order, 0,
 * 1, 2 and so on. Encoding reads keys 0 to size-1 in turn to rebuild the answer list. Both
 * directions depend on this dense, zero-based keying, so a change to how keys are assigned on one
 * side must be matched on the other.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyAnswerKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyQuestionKpi;

import fr.v3d.model.proto.Int32Value;
import fr.v3d.model.proto.StringValue;
import fr.v3d.model.proto.Survey;
import fr.v3d.model.proto.SurveyAnswers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyPojoAdapter implements KpiPartProtoAdapter<EQSurveyKpi, Survey> {
    public SurveyPojoAdapter() {
    }

    @Override
    public EQSurveyKpi generateKpiFromProtocolBuffer(Survey survey) {
        // A null message still yields an empty KPI, not null.
        EQSurveyKpi surveyKpi = new EQSurveyKpi();
        if (survey != null) {
            StringValue surveyService = survey.survey_service;
            // The service and survey id are set only when the service string is present.
            if (surveyService != null) {
                surveyKpi.setService(EQServiceFactory.findServiceByName(ProtocolBufferWrapper.getValue(surveyService)));
                surveyKpi.setSurveyId(survey.survey_id.value);
            }
            HashMap<Integer, EQSurveyQuestionKpi> questionsResponses = new HashMap<>();
            List<SurveyAnswers> surveyAnswers = survey.survey_answers;
            if (surveyAnswers != null) {
                for (SurveyAnswers answers : surveyAnswers) {
                    Int32Value answerIdValue = answers.answer_id;
                    // An answer missing either id adds no entry and does not use up a key.
                    if (answerIdValue != null && answers.question_id != null) {
                        int answerId = answerIdValue.value;
                        int questionId = answers.question_id.value;
                        StringValue answerLabel = answers.answer_label;
                        // The presence of a label alone marks the answer as free text, and the
                        // label travels with it.
                        boolean freeText = answerLabel != null;
                        String label = answerLabel != null ? answerLabel.value : null;
                        // Using the current map size as the key numbers entries densely in list
                        // order. For example, with three answers where the second has no
                        // question_id, the first gets key 0 and the third gets key 1.
                        questionsResponses.put(questionsResponses.size(),
                                new EQSurveyQuestionKpi(questionId, null, new EQSurveyAnswerKpi(answerId, label, freeText)));
                    }
                }
            }
            surveyKpi.setQuestionsResponses(questionsResponses);
        }

        return surveyKpi;
    }

    @Override
    public Survey generateProtocolBufferFromKpi(EQSurveyKpi surveyKpi) {
        // Unlike the decode direction, a null KPI gives a null message.
        Survey protoSurvey = null;
        if (surveyKpi != null) {
            HashMap<Integer, EQSurveyQuestionKpi> questionsResponses = surveyKpi.getQuestionsResponses();
            ArrayList<SurveyAnswers> answersList = new ArrayList<>();

            // Only keys 0 to size-1 are visited, and the null check skips any key in that range
            // that has no entry.
            for (int i = 0; i < questionsResponses.size(); ++i) {
                SurveyAnswers.Builder answersBuilder = new SurveyAnswers.Builder();
                EQSurveyQuestionKpi questionKpi = questionsResponses.get(i);
                if (questionKpi != null) {
                    answersBuilder.question_id(ProtocolBufferWrapper.getValue(questionKpi.getQuestionId()))
                            .answer_id(ProtocolBufferWrapper.getValue(questionKpi.getSurveyAnswer().getAnswerId()))
                            .answer_label(ProtocolBufferWrapper.getValue(questionKpi.getSurveyAnswer().isFreeText() ? questionKpi.getSurveyAnswer().getLabel() : null));
                    answersList.add(answersBuilder.build());
                }
            }

            // For CHAINED_TEST the service field carries getProtoServicesInOcm(). Every other
            // service uses the name of its internal service.
            protoSurvey = new Survey.Builder()
                    .survey_service(surveyKpi.getService().equals(EQService.CHAINED_TEST)
                            ? ProtocolBufferWrapper.getValue(surveyKpi.getProtoServicesInOcm())
                            : ProtocolBufferWrapper.getValue(EQServiceFactory.getServiceInternal(surveyKpi.getService()).getServiceName()))
                    .survey_id(ProtocolBufferWrapper.getValue(surveyKpi.getSurveyId()))
                    .survey_answers(answersList)
                    .build();
        }

        return protoSurvey;
    }
}
