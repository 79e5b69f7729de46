/*
 * Converts one EQVoiceData result into the value of each voice KPI column. Every query casts the
 * result to EQVoiceData and returns a one-element list, holding null when the result does not
 * apply to that column. Counters emit 1 and duration columns emit speech time, all with
 * AddLongExpression, while the last-failure columns use LongLiteral and DoubleLiteral. Termination
 * codes are read the same way across columns: 1 and 4 are connected, 5 is connected when outgoing
 * and not connected when incoming, and 2 and 3 are failed.
 */
package com.v3d.equalcore.internal.cube.voice;

import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.DoubleLiteral;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all description of KPIs and their conversion from EQData to value of KPI per EQData
 *
 */
final class VoiceKpis
{
    /**
     * Speech time of incoming calls: an incoming call with speech time 42 gives [42], and an
     * outgoing one gives [null].
     */
    public final static ConvertedCubeColumn<Long> inDuration = new ConvertedCubeColumn<Long>("IN_DURATION", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            // Every branch adds exactly one element, so the list has size one whether or not the
            // call applies.
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Only get duration of INCOMING calls
            if(me.getCallDirection() == EQDirection.INCOMING.getKey())
                result.add(Long.valueOf(me.getSpeechTime()));
            else
                result.add(null);
            return result;
        }
    };

    /**
     * Mirror of inDuration for outgoing calls; a call whose direction is neither incoming nor
     * outgoing yields [null] from both.
     */
    public final static ConvertedCubeColumn<Long> outDuration = new ConvertedCubeColumn<Long>("OUT_DURATION", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Only get duration of OUTGOING calls
            if(me.getCallDirection() == EQDirection.OUTGOING.getKey())
                result.add(Long.valueOf(me.getSpeechTime()));
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Counts incoming calls with 1, regardless of termination code or speech time.
     */
    public final static ConvertedCubeColumn<Long> inCount = new ConvertedCubeColumn<Long>("IN_COUNT", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Only get value for INCOMING calls
            if(me.getCallDirection() == EQDirection.INCOMING.getKey())
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Counts outgoing calls with 1; unknown directions fall into neither count.
     */
    public final static ConvertedCubeColumn<Long> outCount = new ConvertedCubeColumn<Long>("OUT_COUNT", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Only get value for OUTGOING calls
            if(me.getCallDirection() == EQDirection.OUTGOING.getKey())
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Codes 1 and 4 count for any direction, but code 5 counts only when outgoing, so an incoming
     * code-5 call is left to notConnectedCount.
     */
    public final static ConvertedCubeColumn<Long> connectedCount = new ConvertedCubeColumn<Long>("CONNECTED_COUNT", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            int endStatus = me.getTerminationCode();
            // Get value for successfully connected calls
            if(endStatus == 1 ||
               endStatus == 4 ||
               (endStatus == 5 &&
                me.getCallDirection() == EQDirection.OUTGOING.getKey()))
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Counts incoming calls ending with code 5, so a code-5 call is counted here or in
     * connectedCount, never both, and in neither if its direction is unknown.
     */
    public final static ConvertedCubeColumn<Long> notConnectedCount = new ConvertedCubeColumn<Long>("NOT_CONNECTED_COUNT", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            int endStatus = me.getTerminationCode();
            if(endStatus == 5 &&
               me.getCallDirection() == EQDirection.INCOMING.getKey())
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Counts any call with positive speech time, whatever its direction or termination code; zero
     * or negative time gives null.
     */
    public final static ConvertedCubeColumn<Long> speechCount = new ConvertedCubeColumn<Long>("SPEECH_COUNT", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            if(me.getSpeechTime() > 0)
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Get FAILED_COUNT KPI value
     */
    public final static ConvertedCubeColumn<Long> failedCount = new ConvertedCubeColumn<Long>("FAILED_COUNT", AddLongExpression.instance, 0L)
    {
        // Codes 2 and 3 count as failed; these are the same codes that fill the last-failure date
        // and position.
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            int endStatus = me.getTerminationCode();
            if(endStatus == 2 ||
               endStatus == 3)
                result.add(1l);
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Get LAST_FAILED_DATE
     */
    public final static ConvertedCubeColumn<Long> lastFailedDate = new ConvertedCubeColumn<Long>("LAST_FAILED_DATE", LongLiteral.instance, 0L)
    {
        // Stores the failed call's date as epoch milliseconds from Date.getTime(), combined with
        // LongLiteral instead of AddLongExpression.
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<Long> result = new ArrayList<Long>(1);
            EQVoiceData me = (EQVoiceData)query;

            int endStatus = me.getTerminationCode();
            // Same failure test as failedCount; other codes give [null].
            if(endStatus == 2 ||
                    endStatus == 3)
                result.add(me.getDate().getTime());
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Get LAST_FAILED_POSITION_LATITUDE_NAME KPI value
     */
    public final static ConvertedCubeColumn<Double> lastFailedPositionLatitude = new ConvertedCubeColumn<Double>("LAST_FAILED_POSITION_LATITUDE_NAME", DoubleLiteral.instance, 0d)
    {
        @Override
        public List<Double> query(CubeQuery query)
        {
            ArrayList<Double> result = new ArrayList<Double>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Latitude is taken only for failed calls that have a location, as for LAST_FAILED_DATE.
            int endStatus = me.getTerminationCode();
            // The null check guards getLocation() before latitude is read, so a failed call
            // without a location still sets LAST_FAILED_DATE but gives [null] here.
            if((endStatus == 2 || endStatus == 3) && me.getLocation() != null)
                result.add(me.getLocation().getLatitude());
            else
                result.add(null);

            return result;
        }
    };

    /**
     * Get LAST_FAILED_POSITION_LONGITUDE_NAME KPI value
     */
    public final static ConvertedCubeColumn<Double> lastFailedPositionLongitude = new ConvertedCubeColumn<Double>("LAST_FAILED_POSITION_LONGITUDE_NAME", DoubleLiteral.instance, 0d)
    {
        @Override
        public List<Double> query(CubeQuery query)
        {
            ArrayList<Double> result = new ArrayList<Double>(1);
            EQVoiceData me = (EQVoiceData)query;

            // Like latitude, longitude is taken only for failed calls that have a location.
            int endStatus = me.getTerminationCode();
            // Uses the same condition as latitude, so the two position columns are filled or left
            // null together.
            if((endStatus == 2 || endStatus == 3) && me.getLocation() != null)
                result.add(me.getLocation().getLongitude());
            else
                result.add(null);

            return result;
        }
    };
}
