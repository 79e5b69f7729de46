/*
 * Measure columns for the DAT cube, built like the dimension columns: the query is split into time
 * ranges and one Long is returned per range. Duration comes from each range itself, so a session
 * spanning several hours is split into per-hour durations. The event trigger repeats the query's
 * event id for every range. Each column carries its own expression instance, AddLongExpression for
 * duration and LongLiteral for the trigger.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat.cube;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmDATData;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.timebasedmonitoring.common.TbmHourlySlicer;

import java.util.ArrayList;
import java.util.List;

final class DatExtraColumns extends TbmHourlySlicer
{

    /**
     * Duration column
     */
    public static final ConvertedCubeColumn durationColumn = new ConvertedCubeColumn<Long>("DAT_DURATION_NAME", AddLongExpression.instance, 0L)
    {

        @Override
        public List<Long> query(CubeQuery query)
        {
            // Requires the query to be an EQCommonData; the list length equals the number of
            // ranges.
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange e : timeRanges)
            {
                // Each range contributes only its own duration, not the whole session's.
                results.add(Long.valueOf(e.getDuration()));
            }
            return results;
        }
    };
    
    public static final ConvertedCubeColumn eventTriggerColumn = new ConvertedCubeColumn<Long>("DAT_EVENT_TRIGGER", LongLiteral.instance, 0L)
    {

        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange e : timeRanges)
            {
                // Requires the query to be an EQTbmDATData; the loop variable only sets the count.
                results.add(Long.valueOf(((EQTbmDATData) query).getEventId()));
            }
            return results;
        }
    };
}
