package com.v3d.equalcore.internal.kpi.survey;

import android.os.Bundle;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

import java.util.HashMap;

/**
 * The answers to a survey, sent as a KPI: the survey, the service and scenario it was asked
 * after, and the answered questions keyed by their position (0, 1, ...).
 */
public class EQSurveyKpi implements EQKpiInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id of the survey
     */
    private Integer mSurveyId;

    /**
     * Id of the agent that answered
     */
    private String mDqaId;

    /**
     * Scenario the survey was asked after
     */
    private Long mScenarioId;

    /**
     * Service the survey was asked after
     */
    private EQService mService;

    /**
     * Mode of that service
     */
    private EQServiceMode mServiceMode;

    /**
     * Names of the services of an on-click chained test, when the service is CHAINED_TEST
     */
    private String mServicesInOcm;

    /**
     * Answered questions, keyed by their position
     */
    private HashMap<Integer, EQSurveyQuestionKpi> mQuestionsResponses = new HashMap<>();

    public Integer getSurveyId() {
        return mSurveyId;
    }

    public void setSurveyId(Integer pSurveyId) {
        mSurveyId = pSurveyId;
    }

    public String getDqaId() {
        return mDqaId;
    }

    public void setDqaId(String pDqaId) {
        mDqaId = pDqaId;
    }

    public Long getScenarioId() {
        return mScenarioId;
    }

    public void setScenarioId(Long pScenarioId) {
        mScenarioId = pScenarioId;
    }

    public EQService getService() {
        return mService;
    }

    public void setService(EQService pService) {
        mService = pService;
    }

    /**
     * @return the name of the service the survey was asked after
     */
    public String getServiceName() {
        return EQServiceFactory.getServiceInternal(mService).getServiceName();
    }

    public EQServiceMode getServiceMode() {
        return mServiceMode;
    }

    public void setServiceMode(EQServiceMode pServiceMode) {
        mServiceMode = pServiceMode;
    }

    public String getProtoServicesInOcm() {
        return mServicesInOcm;
    }

    public void setServicesInOcm(String pServicesInOcm) {
        mServicesInOcm = pServicesInOcm;
    }

    public HashMap<Integer, EQSurveyQuestionKpi> getQuestionsResponses() {
        return mQuestionsResponses;
    }

    public void setQuestionsResponses(HashMap<Integer, EQSurveyQuestionKpi> pQuestionsResponses) {
        mQuestionsResponses = pQuestionsResponses;
    }

    /**
     * Records the answer to the question at the given position
     */
    public void addQuestionsResponses(int pPosition, EQSurveyQuestionKpi pQuestion) {
        mQuestionsResponses.put(pPosition, pQuestion);
    }

    /**
     * A survey KPI is not stored in a table, so it has no id.
     */
    @Override
    public int getId() {
        return 0;
    }

    /**
     * @return survey id, service name, scenario id and the question;answer pairs, ';'-separated
     */
    @Override
    public String formatKpi() {
        StringBuilder lBuilder = new StringBuilder();
        lBuilder.append(mSurveyId).append(';').append(mService != null ? getServiceName() : null).append(';').append(mScenarioId);
        for (int i = 0; i < mQuestionsResponses.size(); ++i) {
            EQSurveyQuestionKpi lQuestion = mQuestionsResponses.get(i);
            if (lQuestion != null) {
                lBuilder.append(';').append(lQuestion.getQuestionId()).append(';').append(lQuestion.getSurveyAnswer().getAnswerId());
            }
        }
        return lBuilder.toString();
    }

    @Override
    public Bundle generateBundle() {
        Bundle lReturn = new Bundle();
        lReturn.putSerializable("DATA", this);
        return lReturn;
    }

    @Override
    public String toString() {
        return "EQSurveyKpi{mSurveyId=" + mSurveyId + ", mDqaId='" + mDqaId + "', mScenarioId=" + mScenarioId + ", mService=" + mService + ", mServiceMode=" + mServiceMode + ", mServicesInOcm='" + mServicesInOcm + "', mQuestionsResponses=" + mQuestionsResponses + '}';
    }
}
