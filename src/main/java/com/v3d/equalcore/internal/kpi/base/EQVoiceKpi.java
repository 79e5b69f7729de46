package com.v3d.equalcore.internal.kpi.base;

import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.enums.EQPriorirtyAggregate;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.internal.kpi.part.EQVoiceKpiPart;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * KPI of the voice service: the common KPI context (see EQKpiBase) and its own parts.
 */
@DatabaseTable(tableName = "voice_kpi")
public class EQVoiceKpi extends EQKpiBaseFull implements EQVoiceData {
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
