/*
 * Wraps an internal survey with the ids and state a caller needs to track one survey run. These
 * are a survey id, request code, unique id, scenario id and questionnaire identifier, plus the
 * list of collected question answers. Setters fill some ids after construction, and the answer
 * list is handed out only as a copy. The object is written to and rebuilt from a Parcel, where
 * writeToParcel and the Parcel constructor must keep one field order.
 */
package com.v3d.equalcore.internal.survey.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.result.data.EQQuestionAnswerData;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementation of a EQSurvey
 */
public class EQSurveyImpl implements Serializable,EQSurvey {

    private int mId = 0;
    private int mUniqueId = 0;
    private EQSurveyInternal mSurvey = null;
    private boolean isCompleted = false;
    private long mScenarioId;
    private int mRequestCode;
    private int mEventQuestionnaireIdentifier = -1;
    /**
     * Final and created here, so it is never null for objects built by any constructor, and the
     * Parcel constructor fills it in place.
     */
    private final ArrayList<EQQuestionAnswerData> mQuestionAnswerList = new ArrayList<>();

    private EQSurveyImpl() {
    }

    /**
    * Create a new EQSurvey
    * @param id
    *            survey Id
     * @param aSurvey
    *            Associated survey available
     * @param requestCode
    *            Associated requestCode
    */
    public EQSurveyImpl(int id, EQSurveyInternal aSurvey,int requestCode) {
        mId=id;
        mSurvey=aSurvey;
        mRequestCode=requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getEventQuestionnaireIdentifier() {
        return mEventQuestionnaireIdentifier;
    }

    public long getScenarioId() {
        return mScenarioId;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    @Override
    public String toString() {
        // Only the id and request code appear, each followed by a semicolon.
        return EQManagerUtils.toDbString(mId)+";"+EQManagerUtils.toDbString(mRequestCode)+";";
    }

    public boolean isEmpty(){
        // A survey counts as empty when no answers are collected, whatever its ids.
        return mQuestionAnswerList.size()==0;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setUniqueId(int uniqueId) {
        this.mUniqueId = uniqueId;
    }

    public void setEventQuestionnaireIdentifier(int mEventQuestionnaireIdentifier) {
        this.mEventQuestionnaireIdentifier = mEventQuestionnaireIdentifier;
    }

    public ArrayList<EQQuestionAnswerData> getQuestionAnswers() {
        if(this.mQuestionAnswerList != null) {
            // A copy is returned so callers cannot add or remove entries in the survey's own list.
            return new ArrayList<>(this.mQuestionAnswerList);
        }else {
            return null;
        }
    }

    public void setScenarioId(long mScenarioId) {
        this.mScenarioId = mScenarioId;
    }

    public EQSurveyInternal getSurvey() {
        return mSurvey;
    }

    public String getSurveyLabel() {
        // There is no null check, so a survey made without an internal survey throws
        // NullPointerException here.
        return mSurvey.getLabel();
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(mQuestionAnswerList);
        out.writeInt(mId);
        out.writeInt(mUniqueId);
        // With flags of 0 the nested survey is written in its default parcel form; writeParcelable
        // also stores its class name so it can be read back.
        out.writeParcelable(mSurvey, 0);
        out.writeByte((byte) (isCompleted ? 1 : 0));
        out.writeInt(mRequestCode);
        out.writeLong(mScenarioId);
        out.writeInt(mEventQuestionnaireIdentifier);

    }

    public static final Parcelable.Creator<EQSurveyImpl> CREATOR = new Parcelable.Creator<EQSurveyImpl>() {
        @Override
        public EQSurveyImpl createFromParcel(Parcel in) {
            return new EQSurveyImpl(in);
        }

        @Override
        public EQSurveyImpl[] newArray(int size) {
            return new EQSurveyImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public EQSurveyImpl(Parcel in) {
        // Appends into the list already created by the field initializer, and it is read first
        // because writeToParcel writes the list first.
        in.readList(mQuestionAnswerList, EQQuestionAnswerData.class.getClassLoader());
        mId = in.readInt();
        mUniqueId = in.readInt();
        mSurvey = in.readParcelable(EQSurveyInternal.class.getClassLoader());
        isCompleted = in.readByte() != 0;
        mRequestCode = in.readInt();
        mScenarioId = in.readLong();
        mEventQuestionnaireIdentifier = in.readInt();
    }
}
