package com.v3d.equalcore.internal.kpi.survey;

import java.io.Serializable;

/**
 * One answered survey question: the question and the answer given.
 */
public class EQSurveyQuestionKpi implements Serializable {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id of the question
     */
    private final int mQuestionId;

    /**
     * Label of the question
     */
    private final String mLabel;

    /**
     * Answer given
     */
    private final EQSurveyAnswerKpi mSurveyAnswer;

    /**
     * Constructor
     */
    public EQSurveyQuestionKpi(int pQuestionId, String pLabel, EQSurveyAnswerKpi pSurveyAnswer) {
        mQuestionId = pQuestionId;
        mLabel = pLabel;
        mSurveyAnswer = pSurveyAnswer;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public EQSurveyAnswerKpi getSurveyAnswer() {
        return mSurveyAnswer;
    }

    @Override
    public String toString() {
        return "EQSurveyQuestionKpi{mQuestionId=" + mQuestionId + ", mLabel='" + mLabel + "', mSurveyAnswer=" + mSurveyAnswer + '}';
    }
}
