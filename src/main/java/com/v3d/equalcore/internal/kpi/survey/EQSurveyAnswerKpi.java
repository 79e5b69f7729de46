package com.v3d.equalcore.internal.kpi.survey;

import java.io.Serializable;

/**
 * The answer given to one survey question: the answer id and its label (or the free text typed).
 */
public class EQSurveyAnswerKpi implements Serializable {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id of the chosen answer
     */
    private final int mAnswerId;

    /**
     * Label of the answer, or the text typed for a free-text answer
     */
    private final String mLabel;

    /**
     * Whether the answer is free text
     */
    private final boolean mFreeText;

    /**
     * Constructor
     */
    public EQSurveyAnswerKpi(int pAnswerId, String pLabel, boolean pFreeText) {
        mAnswerId = pAnswerId;
        mLabel = pLabel;
        mFreeText = pFreeText;
    }

    public int getAnswerId() {
        return mAnswerId;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isFreeText() {
        return mFreeText;
    }

    @Override
    public String toString() {
        return "EQSurveyAnswerKpi{mAnswerId=" + mAnswerId + ", mLabel='" + mLabel + "', mFreeText=" + mFreeText + '}';
    }
}
