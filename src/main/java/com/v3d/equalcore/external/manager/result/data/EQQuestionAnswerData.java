/*
 * Pairs a survey question with its answer so the pair can travel in a Parcel or be serialized.
 * writeToParcel stores the answer first, then the question, and the Parcel constructor reads them
 * back in that same order.
 */
package com.v3d.equalcore.external.manager.result.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.survey.service.EQAnswerImpl;
import com.v3d.equalcore.internal.survey.service.EQQuestionImpl;

import java.io.Serializable;

/**
 * Question/Answer data
 */
public class EQQuestionAnswerData implements Serializable, Parcelable {

    /**
     * the serial version id
     */
    private static final long serialVersionUID = 1L;

    /**
     * the linked answer
     */
    private EQAnswerImpl mAnswer;
    /**
     * the associated question
     */
    private EQQuestionImpl mQuestion;

    /**
     * @return the answer
     */
    public EQAnswerImpl getAnswer() {
        return mAnswer;
    }

    /**
     * @return the question
     */
    public EQQuestionImpl getQuestion() {
        return mQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mAnswer, 0);
        dest.writeParcelable(this.mQuestion, 0);
    }

    protected EQQuestionAnswerData(Parcel in) {
        // Each read gets the class loader of its implementation class so that readParcelable can
        // locate that class's CREATOR; the answer must be read before the question to match the
        // write order.
        this.mAnswer = in.readParcelable(EQAnswerImpl.class.getClassLoader());
        this.mQuestion = in.readParcelable(EQQuestionImpl.class.getClassLoader());
    }

    public static final Creator<EQQuestionAnswerData> CREATOR = new Creator<EQQuestionAnswerData>() {
        @Override
        public EQQuestionAnswerData createFromParcel(Parcel source) {
            return new EQQuestionAnswerData(source);
        }

        @Override
        public EQQuestionAnswerData[] newArray(int size) {
            return new EQQuestionAnswerData[size];
        }
    };
}
