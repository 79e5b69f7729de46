package com.v3d.equalcore.internal.survey.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Internal EQSurvey
 */
public class EQSurveyInternal implements Serializable, Parcelable {

    /**
     * Id of the EQSurvey
     */
    private int mId = -1;

    /**
     * Label of the EQSurvey
     */
    private String mLabel = null;

    /**
     * Description of the EQSurvey
     */
    private String mDescription = null;

    /**
     * Id of the first EQQuestion
     */
    private int mFirstQuestionId = -1;

    /**
     * Time out after which the EQSurvey will no longer be displayable within the system
     */
    private int mTimeOut = -1;

    /**
     * List of EQQuestion
     */
    private ArrayList<EQQuestionImpl> mQuestions;

    /**
     * Constructor used by Parcelable
     */
    protected EQSurveyInternal(Parcel in) {

        // Simple elements
        mId = in.readInt();
        // Read order must match writeToParcel exactly: id, label, description, first question id,
        // timeout, then questions.
        mLabel = in.readString();
        mDescription = in.readString();
        mFirstQuestionId = in.readInt();
        mTimeOut = in.readInt();

        // List
        mQuestions = new ArrayList<EQQuestionImpl>();
        // The question class's loader is needed so the list items can be rebuilt as
        // EQQuestionImpl.
        in.readList(mQuestions, EQQuestionImpl.class.getClassLoader());
    }

    /**
     * Constructor
     *
     * @param pCellRecord Survey configuration record.
     */
    public EQSurveyInternal(CellRecord pCellRecord) {
        // Fields are mapped from the configuration record: cell id to id, name to label, label to
        // description, lac to first question id, and signal to timeout.
        mId = pCellRecord.getCellId();
        mLabel = pCellRecord.getName();
        mDescription = pCellRecord.getLabel();
        mFirstQuestionId = pCellRecord.getLac();
        mTimeOut = pCellRecord.getSignal();

        // Prepare the list of questions
        mQuestions = new ArrayList<EQQuestionImpl>();
        // Questions are stored in the iteration order of getGroups, so their order depends on the
        // map that method returns.
        for (Map.Entry<Integer, CellGroup> current : pCellRecord.getGroups()
                .entrySet()) {
            EQQuestionImpl question = new EQQuestionImpl(current.getValue());
            mQuestions.add(question);
        }
    }

    /**
     * Get the id of the EQSurvey
     *
     * @return The id of the EQSurvey
     */
    public int getId() {
        return mId;
    }

    /**
     * Get the label of the EQSurvey
     *
     * @return The label of the EQSurvey
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * Return a formatted description of the EQSurvey
     * @return A formatted description of the EQSurvey
     */
    @Override
    public String toString() {

        return "[ "
                + "SurveyId = "
                + EQManagerUtils.toDbString(mId)
                + ";"
                + "Label = "
                + EQManagerUtils.toDbString(mLabel)
                + ";"
                + "mDescription = "
                + EQManagerUtils.toDbString(mDescription)
                + ";"
                + "mFirstQuestionId = "
                + EQManagerUtils.toDbString(mFirstQuestionId)
                + ";"
                + "mTimeOut = " + EQManagerUtils.toDbString(mTimeOut) + ";"
                + "mQuestions = " + EQManagerUtils.toDbString(mQuestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Simple elements
        dest.writeInt(mId);
        // Any change to this write order must be mirrored in the Parcel constructor, or fields
        // will be read into the wrong members.
        dest.writeString(mLabel);
        dest.writeString(mDescription);
        dest.writeInt(mFirstQuestionId);
        dest.writeInt(mTimeOut);

        // List
        dest.writeList(mQuestions);
    }

    /**
     * Parcelable creator
     */
    public static final Parcelable.Creator<EQSurveyInternal> CREATOR = new Parcelable.Creator<EQSurveyInternal>() {

        @Override
        public EQSurveyInternal createFromParcel(Parcel source) {
            return new EQSurveyInternal(source);
        }

        @Override
        public EQSurveyInternal[] newArray(int size) {
            return new EQSurveyInternal[size];
        }
    };

}
