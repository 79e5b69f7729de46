package com.v3d.equalcore.external.manager.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;

/**
 * A survey shown to the user and sent back with its answers. Every survey is rebuilt on the other
 * side of the binder as an EQSurveyImpl.
 */
public interface EQSurvey extends Parcelable {

    /**
     * Creator building EQSurveyImpl instances.
     */
    Parcelable.Creator<EQSurvey> CREATOR = new Parcelable.Creator<EQSurvey>() {
        @Override
        public EQSurvey createFromParcel(Parcel in) {
            return EQSurveyImpl.CREATOR.createFromParcel(in);
        }

        @Override
        public EQSurvey[] newArray(int size) {
            return new EQSurveyImpl[size];
        }
    };
}
