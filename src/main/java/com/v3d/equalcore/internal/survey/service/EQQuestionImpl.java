/*
 * Builds a survey question from a CellGroup: the group id and name become the question id and
 * label, and each cell in the group becomes an answer. Answers are stored as SurveyMarker objects
 * whose concrete type depends on the cell's active flag. The whole question can be passed through
 * a Parcel, where the answer list and the remaining fields are written and read in the same order.
 */
package com.v3d.equalcore.internal.survey.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.survey.SurveyMarker;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementation of a EQSurveyQuestion
 */
public class EQQuestionImpl implements Serializable,Parcelable {

	private ArrayList<SurveyMarker> mAnswers = new ArrayList<SurveyMarker>();
	private int mId = -1;
    private String mLabel = null;
    private String mLogo = null;
    private String mColor = null;

    private int mMaxAnswer = -1;
    private Integer mMcq = null;

	/**
	 * Standard Constructor
	 * @param aCellGroup Cellgroup to copy.
	 */
    public EQQuestionImpl (CellGroup aCellGroup) {

        mId = aCellGroup.getGroupId();
        mLabel = aCellGroup.getName();
        mLogo = null;
        mColor = null;
        mMaxAnswer = -1;
        // Unlike the field default of null, questions built from a group hold -1 here. The Parcel
        // code keeps either value because it writes the boxed Integer.
        mMcq = -1;

        // Sized to the cell count because exactly one answer is added per cell, active or not.
        mAnswers = new ArrayList<SurveyMarker>(aCellGroup.getCells().size());

        for (NeighbourCell cell:aCellGroup.getCells()) {
           // An active cell yields the free-text answer subtype; any other cell yields the plain
           // answer.
           if (cell.isActive()){
               mAnswers.add(new EQAnswerFreeFieldImpl(cell));
           }else {
               mAnswers.add(new EQAnswerImpl(cell));
           }
        }
	}

	public int getId() {
		return mId;
	}

	public String getLabel() {
		return mLabel;
	}

	@Override
	public String toString() {

		return (new StringBuilder()).append("[").append(" mNextQuestionId = ").append(EQManagerUtils.toDbString(Integer.valueOf(mId)))
                .append(";").append("mLabel").append(" = ").append(EQManagerUtils.toDbString(mLabel)).append(";")
                .append("mLogo").append(" = ").append(EQManagerUtils.toDbString(mLogo)).append(";")
                .append("mColor").append(" = ").append(EQManagerUtils.toDbString(mColor)).append(";")
                .append("mMaxAnswer").append(" = ").append(EQManagerUtils.toDbString(Integer.valueOf(mMaxAnswer))).append(";")
                .append("mMcq").append(" = ").append(EQManagerUtils.toDbString(mMcq))
                .toString() ;
	}


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeList stores each answer with its class name, so the free-field and plain subtypes
        // survive the round trip.
        out.writeList(mAnswers);
        out.writeInt(mId);
        out.writeString(mLabel);
        out.writeString(mLogo);
        out.writeString(mColor);
        out.writeInt(mMaxAnswer);
        out.writeValue(mMcq);
    }

    public static final Parcelable.Creator<EQQuestionImpl> CREATOR = new Parcelable.Creator<EQQuestionImpl>() {
        @Override
        public EQQuestionImpl createFromParcel(Parcel in) {
            return new EQQuestionImpl(in);
        }

        @Override
        public EQQuestionImpl[] newArray(int size) {
            return new EQQuestionImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected EQQuestionImpl(Parcel in) {
        mAnswers = new ArrayList<SurveyMarker>();
        // The class loader is needed to find the answer classes by name when each element's
        // CREATOR is looked up.
        in.readList(mAnswers, SurveyMarker.class.getClassLoader());
        mId = in.readInt();
        mLabel = in.readString();
        mLogo = in.readString();
        mColor = in.readString();
        mMaxAnswer = in.readInt();
        // readValue may return null, which the Integer cast keeps, matching a null mMcq written by
        // writeValue.
        mMcq = (Integer)in.readValue(Integer.class.getClassLoader());
    }
}
