package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Event posted when a voice call ends: it carries the voice KPI of the call and the SIM it was
 * made on.
 */
public class EQVoiceCallHangup implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * KPI of the ended call
     */
    private final EQVoiceKpi mKpi;

    /**
     * SIM of the call
     */
    private final SimIdentifier mSimIdentifier;

    /**
     * Time of the hang up
     */
    private final long mTimestamp;

    /**
     * Constructor
     *
     * @param pKpi           KPI of the ended call
     * @param pSimIdentifier SIM of the call
     */
    public EQVoiceCallHangup(EQVoiceKpi pKpi, SimIdentifier pSimIdentifier) {
        mKpi = pKpi;
        mSimIdentifier = pSimIdentifier;
        mTimestamp = System.currentTimeMillis();
    }

    public EQVoiceKpi getKpi() {
        return mKpi;
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    /**
     * @return the id of the ended call: the session id of its KPI, -1 without a KPI
     */
    public long getCallId() {
        return mKpi != null && mKpi.getSessionId() != null ? mKpi.getSessionId() : -1;
    }

    @Override
    public long getDate() {
        return mTimestamp;
    }

    /**
     * @return the end id of the call, -1 when unknown
     */
    @Override
    public int getIntValue() {
        Integer lEndId = mKpi != null ? mKpi.getVoiceKpiPart().getEndId() : null;
        return lEndId != null ? lEndId : -1;
    }

    @Override
    public String formatString() {
        return String.valueOf(getIntValue());
    }

    @Override
    public String toString() {
        return "EQVoiceCallHangup{mKpi=" + mKpi + ", mSimIdentifier=" + mSimIdentifier + ", mTimestamp=" + mTimestamp + '}';
    }
}
