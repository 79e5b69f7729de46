/*
 * Holds one survey answer built from a NeighbourCell, whose fields are reused to carry answer
 * data. The cell constructor maps them once. The answer then travels between components either by
 * Java serialization or by Parcel, where writeToParcel and the Parcel constructor must keep the
 * same field order. The free-field subclass reuses both paths unchanged.
 */
package com.v3d.equalcore.internal.survey.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.survey.SurveyMarker;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.Serializable;

/**
 * An answer item for the survey
 */
public class EQAnswerImpl implements Serializable, SurveyMarker,Parcelable {




    //the internal Id of the the answer
    private int mId = -1;

    //the answer label
    private String mLabel = null;

    // the next question.
    private int mNextQuestionId = -1;

    // the free field for the answer
    private int mFree = -1;

    //Free comment for the result
    private String mComment = null;

    //Does this answer expect text to be typed freely.
    private boolean mFreeText;

    // the exit message of the answer
    private final String mExitMessage;

    /**
     * Standard Constructor
     * @param neighbourCell to copy
     */
    public EQAnswerImpl (NeighbourCell neighbourCell){
        super();

        // Cell fields are repurposed: the cell id becomes the answer id, the active flag marks
        // free text, and the LAC value is taken as the next question id.
        mId = neighbourCell.getCellId();
        mLabel = neighbourCell.getLabel();
        mFreeText = neighbourCell.isActive();
        mNextQuestionId = neighbourCell.getLac();
        // No comment exists until the user types one, and mFree keeps its -1 default.
        mComment = null;
        // mExitMessage is final, so this constructor and the Parcel constructor must each assign
        // it exactly once.
        mExitMessage = neighbourCell.getTag();
   }

    public String getComment() {
        return mComment;
    }

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isFreeText(){
        return mFreeText;
    }
    @Override
    public String toString(){
        // Every value, including the boxed id and flag, goes through EQManagerUtils.toDbString.
        // The output is one bracketed line of name = value pairs separated by semicolons.
        return  new StringBuilder().append(" [")
                .append("AnswerId").append(" = ").append(EQManagerUtils.toDbString(Integer.valueOf(mId))).append(";")
                .append(" mLabel").append(" = ").append(EQManagerUtils.toDbString(mLabel)).append(";")
                .append(" mFreeText").append(" = ").append(EQManagerUtils.toDbString(Boolean.valueOf(mFreeText))).append(";")
                .append(" mNextQuestionId").append(" = ").append(EQManagerUtils.toDbString(Integer.valueOf(mNextQuestionId))).append(";")
                .append(" mFree").append(" = ").append(EQManagerUtils.toDbString(Integer.valueOf(mFree))).append(";")
                .append(" mComment").append(" = ").append(EQManagerUtils.toDbString(mComment)).append(";")
                .append(" mExitMessage").append(" = ").append(EQManagerUtils.toDbString(mExitMessage))
                .toString();
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mId);
        out.writeString(mLabel);
        // The flag is stored as a byte, 1 for true and 0 for false, and read back as true for any
        // non-zero byte.
        out.writeByte((byte) (mFreeText ? 1 : 0));
        out.writeInt(mNextQuestionId);
        out.writeInt(mFree);
        out.writeString(mComment);
        out.writeString(mExitMessage);
    }

    public static final Parcelable.Creator<EQAnswerImpl> CREATOR = new Parcelable.Creator<EQAnswerImpl>() {
        @Override
        public EQAnswerImpl createFromParcel(Parcel in) {
            return new EQAnswerImpl(in);
        }

        @Override
        public EQAnswerImpl[] newArray(int size) {
            return new EQAnswerImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * misalign every later read.
     */
    protected EQAnswerImpl(Parcel in) {
        mId = in.readInt();
        mLabel = in.readString();
        mFreeText = in.readByte() != 0;
        mNextQuestionId = in.readInt();
        mFree = in.readInt();
        mComment = in.readString();
        mExitMessage = in.readString();
    }
}
