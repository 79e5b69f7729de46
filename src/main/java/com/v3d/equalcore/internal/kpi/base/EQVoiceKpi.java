package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQVoiceKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/** SKELETON */
@DatabaseTable(tableName = "voice_kpi")
public class EQVoiceKpi extends com.v3d.equalcore.internal.kpi.EQKpiBaseFull implements com.v3d.equalcore.external.manager.result.data.full.EQVoiceData {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Primary key */
    @DatabaseField(columnName = "voice_kpi_id", generatedId = true)
    private int mId;

    /** extra gps collected */
    @DatabaseField(columnName = "voice_kpi_extra_gps_collected")
    private Boolean mExtraGpsCollected;

    /** extra radio collected */
    @DatabaseField(columnName = "voice_kpi_extra_radio_collected")
    private Boolean mExtraRadioCollected;

    /** sim infos */
    @DatabaseField(columnName = "voice_kpi_sim_infos", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQSimKpiPart mSimInfos = new EQSimKpiPart();

    /** radio info start */
    @DatabaseField(columnName = "voice_kpi_radio_info_start", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPart mRadioInfoStart = new EQRadioKpiPart();

    /** radio info end */
    @DatabaseField(columnName = "voice_kpi_radio_info_end", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQRadioKpiPart mRadioInfoEnd = new EQRadioKpiPart();

    /** scenario id */
    @DatabaseField(columnName = "voice_kpi_scenario_id")
    private Long mScenarioId;

    /** mode */
    @DatabaseField(columnName = "voice_kpi_mode", dataType = DataType.SERIALIZABLE)
    private EQServiceMode mMode;

    /** gps infos */
    @DatabaseField(columnName = "voice_kpi_gps_infos", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQGpsKpiPart mGpsInfos = new EQGpsKpiPart();

    /** activity */
    @DatabaseField(columnName = "voice_kpi_activity", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQActivityKpiPart mActivity = new EQActivityKpiPart();

    /** iteration */
    @DatabaseField(columnName = "voice_kpi_iteration")
    private Integer mIteration;

    /** voice kpi part */
    @DatabaseField(columnName = "voice_kpi_voice_kpi_part", canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQVoiceKpiPart mVoiceKpiPart = new EQVoiceKpiPart();

    public boolean isExtraGpsCollected() {
        return mExtraGpsCollected != null ? mExtraGpsCollected : false;
    }

    public EQVoiceKpiPart getVoiceKpiPart() {
        return mVoiceKpiPart;
    }

    /**
     * @return the value read from the voice part
     */
    public int getCallDirection() {
        return mVoiceKpiPart.getCallDirection();
    }

    /**
     * @return the value read from the voice part
     */
    public Long getSessionTime() {
        return mVoiceKpiPart.getSessionTime();
    }

    /**
     * @return the value read from the voice part
     */
    public Integer getTerminationCode() {
        return mVoiceKpiPart.getTerminationCode();
    }

    /**
     * @return the value read from the voice part
     */
    public String getRemotePnum() {
        return mVoiceKpiPart.getRemotePnum();
    }

    /**
     * @return the value read from the voice part
     */
    public Long getSpeechTime() {
        return mVoiceKpiPart.getSpeechTime();
    }

    public void setExtraGpsCollected(boolean pExtraGpsCollected) {
        mExtraGpsCollected = pExtraGpsCollected;
    }

    public void setExtraRadioCollected(boolean pExtraRadioCollected) {
        mExtraRadioCollected = pExtraRadioCollected;
    }

    public void setSimInfos(EQSimKpiPart pSimInfos) {
        mSimInfos = pSimInfos;
    }

    public void setRadioInfoStart(EQRadioKpiPart pRadioInfoStart) {
        mRadioInfoStart = pRadioInfoStart;
    }

    public void setRadioInfoEnd(EQRadioKpiPart pRadioInfoEnd) {
        mRadioInfoEnd = pRadioInfoEnd;
    }

    public void setScenarioId(long pScenarioId) {
        mScenarioId = pScenarioId;
    }

    public void setMode(EQServiceMode pMode) {
        mMode = pMode;
    }

    public void setGpsInfos(EQGpsKpiPart pGpsInfos) {
        mGpsInfos = pGpsInfos;
    }

    public void setActivity(EQActivityKpiPart pActivity) {
        mActivity = pActivity;
    }

    public void setIteration(Integer pIteration) {
        mIteration = pIteration;
    }

    /**
     * Default constructor, for the database
     */
    public EQVoiceKpi() {
    }

    /**
     * Constructor for a new voice KPI in the given mode
     */
    public EQVoiceKpi(EQServiceMode pMode) {
        super(EQService.VOICE, pMode, EQPriorirtyAggregate.BEARER);
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Duration is not tracked for this KPI
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    protected String getFormattedKpi() {
        return mVoiceKpiPart.formatKpi();
    }
}
