package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.external.manager.result.data.common.EQSim;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;
import android.os.Parcel;

/**
 * Part of the KPIs holding the sim values, stored in its own table.
 */
@DatabaseTable(tableName = EQSimKpiPart.TABLE_NAME)
public class EQSimKpiPart extends KpiPart implements EQSim {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "sim_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "sim_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** status */
    @DatabaseField(columnName = "sim_status", dataType = DataType.ENUM_STRING)
    private EQSimStatus mStatus;

    /** mcc */
    @DatabaseField(columnName = "sim_mcc")
    private Integer mMcc;

    /** mnc */
    @DatabaseField(columnName = "sim_mnc")
    private Integer mMnc;

    /** msisdn */
    @DatabaseField(columnName = "sim_msisdn")
    private String mMsisdn;

    /** imsi */
    @DatabaseField(columnName = "sim_imsi")
    private String mImsi;

    /** operator label */
    @DatabaseField(columnName = "sim_operator_label")
    private String mOperatorLabel;

    /** slot number */
    @DatabaseField(columnName = "sim_slot_number")
    private Integer mSlotNumber;

    /** user preference data */
    @DatabaseField(columnName = "sim_user_preference_data")
    private Integer mUserPreferenceData;

    /** user preference voice */
    @DatabaseField(columnName = "sim_user_preference_voice")
    private Integer mUserPreferenceVoice;

    /** user preference message */
    @DatabaseField(columnName = "sim_user_preference_message")
    private String mUserPreferenceMessage;

    /** subscription id */
    @DatabaseField(columnName = "sim_subscription_id")
    private Integer mSubscriptionId;

    public String getMsisdn() {
        return mMsisdn;
    }

    public Integer getMcc() {
        return mMcc;
    }

    public Integer getMnc() {
        return mMnc;
    }

    public Integer getSlotNumber() {
        return mSlotNumber;
    }

    public EQSimStatus getProtoStatus() {
        return mStatus;
    }

    public EQSimStatus getStatus() {
        return mStatus;
    }

    public String getImsi() {
        return mImsi;
    }

    public String getProtoImsi() {
        return mImsi;
    }

    public Integer getProtoMcc() {
        return mMcc;
    }

    public Integer getProtoMnc() {
        return mMnc;
    }

    public String getProtoMsisdn() {
        return mMsisdn;
    }

    public String getProtoOperatorLabel() {
        return mOperatorLabel;
    }

    public Integer getProtoUserPreferenceData() {
        return mUserPreferenceData;
    }

    public Integer getProtoUserPreferenceVoice() {
        return mUserPreferenceVoice;
    }

    public String getProtoUserPreferenceMessage() {
        return mUserPreferenceMessage;
    }

    public Integer getSubscriptionId() {
        return mSubscriptionId;
    }

    public void setStatus(EQSimStatus pStatus) {
        mStatus = pStatus;
    }

    public void setSubscriptionId(Integer pSubscriptionId) {
        mSubscriptionId = pSubscriptionId;
    }

    public void setMcc(Integer pMcc) {
        mMcc = pMcc;
    }

    public void setMnc(Integer pMnc) {
        mMnc = pMnc;
    }

    public void setMsisdn(String pMsisdn) {
        mMsisdn = pMsisdn;
    }

    public void setImsi(String pImsi) {
        mImsi = pImsi;
    }

    /**
     * Sets the status from its ordinal, as read from a message; the caller checks the range.
     */
    public void setSimStatusFromOrdinal(Integer pOrdinal) {
        mStatus = EQSimStatus.values()[pOrdinal];
    }

    public void setOperatorLabel(String pOperatorLabel) {
        mOperatorLabel = pOperatorLabel;
    }

    public void setSlotNumber(Integer pSlotNumber) {
        mSlotNumber = pSlotNumber;
    }

    public void setUserPreferenceData(Integer pUserPreferenceData) {
        mUserPreferenceData = pUserPreferenceData;
    }

    public void setUserPreferenceVoice(Integer pUserPreferenceVoice) {
        mUserPreferenceVoice = pUserPreferenceVoice;
    }

    public void setUserPreferenceMessage(String pUserPreferenceMessage) {
        mUserPreferenceMessage = pUserPreferenceMessage;
    }

    /**
     * Default constructor
     */
    public EQSimKpiPart() {
    }

    /**
     * Copy constructor
     */
    public EQSimKpiPart(EQSimKpiPart pSource) {
        mStatus = pSource.mStatus;
        mMcc = pSource.mMcc;
        mMnc = pSource.mMnc;
        mMsisdn = pSource.mMsisdn;
        mImsi = pSource.mImsi;
        mOperatorLabel = pSource.mOperatorLabel;
        mSlotNumber = pSource.mSlotNumber;
        mUserPreferenceData = pSource.mUserPreferenceData;
        mUserPreferenceVoice = pSource.mUserPreferenceVoice;
        mUserPreferenceMessage = pSource.mUserPreferenceMessage;
        mSubscriptionId = pSource.mSubscriptionId;
    }

    /**
     * Builds the part from a parcel written by {@link #writeToParcel(Parcel, int)}
     */
    public EQSimKpiPart(Parcel pIn) {
        mId = pIn.readInt();
        mStatus = (EQSimStatus) pIn.readSerializable();
        mMcc = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mMnc = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mMsisdn = pIn.readString();
        mImsi = pIn.readString();
        mOperatorLabel = pIn.readString();
        mSlotNumber = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mUserPreferenceData = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mUserPreferenceVoice = (Integer) pIn.readValue(Integer.class.getClassLoader());
        mUserPreferenceMessage = pIn.readString();
        mSubscriptionId = (Integer) pIn.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pDest, int pFlags) {
        pDest.writeInt(mId);
        pDest.writeSerializable(mStatus);
        pDest.writeValue(mMcc);
        pDest.writeValue(mMnc);
        pDest.writeString(mMsisdn);
        pDest.writeString(mImsi);
        pDest.writeString(mOperatorLabel);
        pDest.writeValue(mSlotNumber);
        pDest.writeValue(mUserPreferenceData);
        pDest.writeValue(mUserPreferenceVoice);
        pDest.writeString(mUserPreferenceMessage);
        pDest.writeValue(mSubscriptionId);
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mStatus) + ";" + toDbString(mMcc) + ";" + toDbString(mMnc) + ";" + toDbString(mMsisdn) + ";" + toDbString(mImsi) + ";" + toDbString(mOperatorLabel) + ";" + toDbString(mSlotNumber) + ";" + toDbString(mUserPreferenceData) + ";" + toDbString(mUserPreferenceVoice) + ";" + toDbString(mUserPreferenceMessage) + ";" + toDbString(mSubscriptionId);
    }

    @Override
    public String toString() {
        return "EQSimKpiPart{" + "mStatus=" + mStatus + ", " + "mMcc=" + mMcc + ", " + "mMnc=" + mMnc + ", " + "mMsisdn=" + mMsisdn + ", " + "mImsi=" + mImsi + ", " + "mOperatorLabel=" + mOperatorLabel + ", " + "mSlotNumber=" + mSlotNumber + ", " + "mUserPreferenceData=" + mUserPreferenceData + ", " + "mUserPreferenceVoice=" + mUserPreferenceVoice + ", " + "mUserPreferenceMessage=" + mUserPreferenceMessage + ", " + "mSubscriptionId=" + mSubscriptionId + "}";
    }
}
