/*
 * Marks an answer whose source cell was active, meaning free text is expected. It keeps every
 * field and the parcel format of EQAnswerImpl unchanged. Its own CREATOR is what lets a parcelled
 * answer list rebuild this subtype rather than the base type.
 */
package com.v3d.equalcore.internal.survey.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.survey.SurveyMarker;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;

/**
 * An answer comment for the survey
 */
public class EQAnswerFreeFieldImpl extends EQAnswerImpl implements SurveyMarker{


    /**
     * Standard Constructor
     * @param aNeighbourCell to copy
     */
    public EQAnswerFreeFieldImpl(NeighbourCell aNeighbourCell) {
        super(aNeighbourCell);
   }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Needed so that unparcelling yields this subclass; reading uses the inherited field order.
     */
    public static final Parcelable.Creator<EQAnswerFreeFieldImpl> CREATOR = new Parcelable.Creator<EQAnswerFreeFieldImpl>() {
        @Override
        public EQAnswerFreeFieldImpl createFromParcel(Parcel in) {
            return new EQAnswerFreeFieldImpl(in);
        }

        @Override
        public EQAnswerFreeFieldImpl[] newArray(int size) {
            return new EQAnswerFreeFieldImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected EQAnswerFreeFieldImpl(Parcel in) {
        super(in);
    }

}
