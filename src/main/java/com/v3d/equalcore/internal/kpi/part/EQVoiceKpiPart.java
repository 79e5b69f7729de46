package com.v3d.equalcore.internal.kpi.part;

import com.v3d.equalcore.internal.kpi.enums.EQMultiRabStatus;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the voice values, stored in its own table.
 */
@DatabaseTable(tableName = EQVoiceKpiPart.TABLE_NAME)
public class EQVoiceKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "voice_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "voice_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** phone number for s s m */
    @DatabaseField(columnName = "voice_phone_number_for_s_s_m")
    private String mPhoneNumberForSSM;

    /** phone number size */
    @DatabaseField(columnName = "voice_phone_number_size")
    private Integer mPhoneNumberSize;

    /** phone number */
    @DatabaseField(columnName = "voice_phone_number")
    private String mPhoneNumber;

    /** multi rab */
    @DatabaseField(columnName = "voice_multi_rab", dataType = DataType.ENUM_STRING)
    private EQMultiRabStatus mMultiRab;

    /** dialing time */
    @DatabaseField(columnName = "voice_dialing_time")
    private Long mDialingTime;

    /** out setup time */
    @DatabaseField(columnName = "voice_out_setup_time")
    private Long mOutSetupTime;

    /** out connected time */
    @DatabaseField(columnName = "voice_out_connected_time")
    private Long mOutConnectedTime;

    /** out session time */
    @DatabaseField(columnName = "voice_out_session_time")
    private Long mOutSessionTime;

    /** establishing time */
    @DatabaseField(columnName = "voice_establishing_time")
    private Long mEstablishingTime;

    /** out remote alert time */
    @DatabaseField(columnName = "voice_out_remote_alert_time")
    private Long mOutRemoteAlertTime;

    /** out network released time */
    @DatabaseField(columnName = "voice_out_network_released_time")
    private Long mOutNetworkReleasedTime;

    /** ringing time */
    @DatabaseField(columnName = "voice_ringing_time")
    private Long mRingingTime;

    /** out remote released activity time */
    @DatabaseField(columnName = "voice_out_remote_released_activity_time")
    private Long mOutRemoteReleasedActivityTime;

    /** in session time */
    @DatabaseField(columnName = "voice_in_session_time")
    private Long mInSessionTime;

    /** connected time agg */
    @DatabaseField(columnName = "voice_connected_time_agg")
    private Long mConnectedTimeAgg;

    /** end id */
    @DatabaseField(columnName = "voice_end_id")
    private Integer mEndId;

    /** c s fallback time */
    @DatabaseField(columnName = "voice_c_s_fallback_time")
    private Long mCSFallbackTime;

    /** call type */
    @DatabaseField(columnName = "voice_call_type")
    private Integer mCallType;

    /** fast return type */
    @DatabaseField(columnName = "voice_fast_return_type")
    private Long mFastReturnType;

    /** terminaison code */
    @DatabaseField(columnName = "voice_terminaison_code")
    private String mTerminaisonCode;

    /** radio when take the call */
    @DatabaseField(columnName = "voice_radio_when_take_the_call", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPart mRadioWhenTakeTheCall;

    /** first radio after hangup */
    @DatabaseField(columnName = "voice_first_radio_after_hangup", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPart mFirstRadioAfterHangup;

    /** in connected time */
    @DatabaseField(columnName = "voice_in_connected_time")
    private Long mInConnectedTime;

    /** extended code */
    @DatabaseField(columnName = "voice_extended_code")
    private Integer mExtendedCode;

    /** has detected handset */
    @DatabaseField(columnName = "voice_has_detected_handset", dataType = DataType.SERIALIZABLE)
    private HandsFreeVoiceKit mHasDetectedHandset;

    /** double call detected */
    @DatabaseField(columnName = "voice_double_call_detected")
    private Boolean mDoubleCallDetected;

    /** direction */
    @DatabaseField(columnName = "voice_direction")
    private Integer mDirection;

    /** session time */
    @DatabaseField(columnName = "voice_session_time")
    private Long mSessionTime;

    /** remote pnum */
    @DatabaseField(columnName = "voice_remote_pnum")
    private String mRemotePnum;

    /** speech time */
    @DatabaseField(columnName = "voice_speech_time")
    private Long mSpeechTime;

    /** termination code */
    @DatabaseField(columnName = "voice_termination_code")
    private Integer mTerminationCode;

    public Integer getEndId() {
        return mEndId;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Long getDialingTime() {
        return mDialingTime;
    }

    public Long getEstablishingTime() {
        return mEstablishingTime;
    }

    public Long getOutConnectedTime() {
        return mOutConnectedTime;
    }

    public Long getConnectedTimeAgg() {
        return mConnectedTimeAgg;
    }

    public Long getOutSessionTime() {
        return mOutSessionTime;
    }

    public Integer getDirection() {
        return mDirection;
    }

    public EQMultiRabStatus getMultiRab() {
        return mMultiRab;
    }

    public EQRadioKpiPart getFirstRadioAfterHangup() {
        return mFirstRadioAfterHangup;
    }

    public Long getInConnectedTime() {
        return mInConnectedTime;
    }

    public String getPhoneNumberForSSM() {
        return mPhoneNumberForSSM;
    }

    /**
     * @return the direction key of the call, as set through {@link #setDirection(int)}; 0
     * (unknown) when unset
     */
    public int getCallDirection() {
        return mDirection != null ? mDirection : 0;
    }

    public Long getSessionTime() {
        return mSessionTime;
    }

    public String getRemotePnum() {
        return mRemotePnum;
    }

    public Long getSpeechTime() {
        return mSpeechTime;
    }

    public Integer getTerminationCode() {
        return mTerminationCode;
    }

    public void setPhoneNumberForSSM(String pPhoneNumberForSSM) {
        mPhoneNumberForSSM = pPhoneNumberForSSM;
    }

    public void setPhoneNumberSize(Integer pPhoneNumberSize) {
        mPhoneNumberSize = pPhoneNumberSize;
    }

    public void setPhoneNumber(String pPhoneNumber) {
        mPhoneNumber = pPhoneNumber;
    }

    public void setMultiRab(EQMultiRabStatus pMultiRab) {
        mMultiRab = pMultiRab;
    }

    public void setDialingTime(long pDialingTime) {
        mDialingTime = pDialingTime;
    }

    public void setOutSetupTime(long pOutSetupTime) {
        mOutSetupTime = pOutSetupTime;
    }

    public void setOutConnectedTime(Long pOutConnectedTime) {
        mOutConnectedTime = pOutConnectedTime;
    }

    public void setOutSessionTime(Long pOutSessionTime) {
        mOutSessionTime = pOutSessionTime;
    }

    public void setEstablishingTime(long pEstablishingTime) {
        mEstablishingTime = pEstablishingTime;
    }

    public void setOutRemoteAlertTime(long pOutRemoteAlertTime) {
        mOutRemoteAlertTime = pOutRemoteAlertTime;
    }

    public void setOutNetworkReleasedTime(long pOutNetworkReleasedTime) {
        mOutNetworkReleasedTime = pOutNetworkReleasedTime;
    }

    public void setRingingTime(long pRingingTime) {
        mRingingTime = pRingingTime;
    }

    public void setOutRemoteReleasedActivityTime(long pOutRemoteReleasedActivityTime) {
        mOutRemoteReleasedActivityTime = pOutRemoteReleasedActivityTime;
    }

    public void setInSessionTime(Long pInSessionTime) {
        mInSessionTime = pInSessionTime;
    }

    public void setConnectedTimeAgg(Long pConnectedTimeAgg) {
        mConnectedTimeAgg = pConnectedTimeAgg;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setCSFallbackTime(Long pCSFallbackTime) {
        mCSFallbackTime = pCSFallbackTime;
    }

    public void setCallType(int pCallType) {
        mCallType = pCallType;
    }

    public void setFastReturnType(Long pFastReturnType) {
        mFastReturnType = pFastReturnType;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setRadioWhenTakeTheCall(EQRadioKpiPart pRadioWhenTakeTheCall) {
        mRadioWhenTakeTheCall = pRadioWhenTakeTheCall;
    }

    public void setFirstRadioAfterHangup(EQRadioKpiPart pFirstRadioAfterHangup) {
        mFirstRadioAfterHangup = pFirstRadioAfterHangup;
    }

    public void setInConnectedTime(Long pInConnectedTime) {
        mInConnectedTime = pInConnectedTime;
    }

    public void setExtendedCode(Integer pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setHasDetectedHandset(HandsFreeVoiceKit pHasDetectedHandset) {
        mHasDetectedHandset = pHasDetectedHandset;
    }

    public void setDoubleCallDetected(boolean pDoubleCallDetected) {
        mDoubleCallDetected = pDoubleCallDetected;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    /**
     * Default constructor
     */
    public EQVoiceKpiPart() {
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
        return toDbString(mPhoneNumberForSSM) + ";" + toDbString(mPhoneNumberSize) + ";" + toDbString(mPhoneNumber) + ";" + toDbString(mMultiRab) + ";" + toDbString(mDialingTime) + ";" + toDbString(mOutSetupTime) + ";" + toDbString(mOutConnectedTime) + ";" + toDbString(mOutSessionTime) + ";" + toDbString(mEstablishingTime) + ";" + toDbString(mOutRemoteAlertTime) + ";" + toDbString(mOutNetworkReleasedTime) + ";" + toDbString(mRingingTime) + ";" + toDbString(mOutRemoteReleasedActivityTime) + ";" + toDbString(mInSessionTime) + ";" + toDbString(mConnectedTimeAgg) + ";" + toDbString(mEndId) + ";" + toDbString(mCSFallbackTime) + ";" + toDbString(mCallType) + ";" + toDbString(mFastReturnType) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mRadioWhenTakeTheCall) + ";" + toDbString(mFirstRadioAfterHangup) + ";" + toDbString(mInConnectedTime) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mHasDetectedHandset) + ";" + toDbString(mDoubleCallDetected) + ";" + toDbString(mDirection) + ";" + toDbString(mSessionTime) + ";" + toDbString(mRemotePnum) + ";" + toDbString(mSpeechTime) + ";" + toDbString(mTerminationCode);
    }

    @Override
    public String toString() {
        return "EQVoiceKpiPart{" + "mPhoneNumberForSSM=" + mPhoneNumberForSSM + ", " + "mPhoneNumberSize=" + mPhoneNumberSize + ", " + "mPhoneNumber=" + mPhoneNumber + ", " + "mMultiRab=" + mMultiRab + ", " + "mDialingTime=" + mDialingTime + ", " + "mOutSetupTime=" + mOutSetupTime + ", " + "mOutConnectedTime=" + mOutConnectedTime + ", " + "mOutSessionTime=" + mOutSessionTime + ", " + "mEstablishingTime=" + mEstablishingTime + ", " + "mOutRemoteAlertTime=" + mOutRemoteAlertTime + ", " + "mOutNetworkReleasedTime=" + mOutNetworkReleasedTime + ", " + "mRingingTime=" + mRingingTime + ", " + "mOutRemoteReleasedActivityTime=" + mOutRemoteReleasedActivityTime + ", " + "mInSessionTime=" + mInSessionTime + ", " + "mConnectedTimeAgg=" + mConnectedTimeAgg + ", " + "mEndId=" + mEndId + ", " + "mCSFallbackTime=" + mCSFallbackTime + ", " + "mCallType=" + mCallType + ", " + "mFastReturnType=" + mFastReturnType + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mRadioWhenTakeTheCall=" + mRadioWhenTakeTheCall + ", " + "mFirstRadioAfterHangup=" + mFirstRadioAfterHangup + ", " + "mInConnectedTime=" + mInConnectedTime + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mHasDetectedHandset=" + mHasDetectedHandset + ", " + "mDoubleCallDetected=" + mDoubleCallDetected + ", " + "mDirection=" + mDirection + ", " + "mSessionTime=" + mSessionTime + ", " + "mRemotePnum=" + mRemotePnum + ", " + "mSpeechTime=" + mSpeechTime + ", " + "mTerminationCode=" + mTerminationCode + "}";
    }
}
