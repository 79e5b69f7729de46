/*
 * Hourly-sliced dimension columns for the DAT cube. Each column asks the shared TbmHourlySlicer
 * helper to split the incoming query into time ranges and returns one Long per range, so every
 * column yields a list of matching length for the same query. The date column derives its value
 * from each range's start, while the bearer, data state and slot columns repeat one value read
 * from the query object for every range. DatTable registers all four as simple columns.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat.cube;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmDATData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmRATData;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.timebasedmonitoring.common.TbmHourlySlicer;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The simple DAT cube columns
 */
class DatColumns extends TbmHourlySlicer
{
    
    /**
     * Hourly date axis
     */
    static final SimpleCubeColumn dateColumn = new SimpleCubeColumn<Long>("DATE", 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            // One Calendar in the default time zone is reused for every range; setTimeInMillis
            // resets it each iteration, so nothing carries over from the previous range.
            Calendar startTimeCal = GregorianCalendar.getInstance();
            // Requires the query to be an EQCommonData and the slicer to return an ArrayList;
            // otherwise the casts throw ClassCastException.
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange range : timeRanges)
            {
                startTimeCal.setTimeInMillis(range.getStartTime());
                // Truncates the range start to the top of its hour, e.g. 14:37:12.345 becomes
                // 14:00:00.000 on the same day, so all ranges in one hour share a key.
                startTimeCal.set(GregorianCalendar.MINUTE, 0);
                startTimeCal.set(GregorianCalendar.SECOND, 0);
                startTimeCal.set(GregorianCalendar.MILLISECOND, 0);
                results.add(startTimeCal.getTimeInMillis());
            }
            return results;
        }
    };
    
    /**
     * bearer axis
     */
    static final SimpleCubeColumn bearerColumn = new SimpleCubeColumn<Long>("AGGBEARER", 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange e : timeRanges)
            {
                // The same generation code, derived from the aggregated bearer radio, is repeated
                // once per range; the loop variable is only used for counting.
                results.add(Long.valueOf(EQManagerUtils.getGenerationCode(((EQTbmDATData) query).getAggBearerRadio())));
            }
            return results;
        }
    };
    
    /**
     * data state axis
     */
    static final SimpleCubeColumn dataStateColumn = new SimpleCubeColumn<Long>("DATASTATE", 0L)
    {
        
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange e : timeRanges)
            {
                // The query's single data state is copied into every hourly slot.
                results.add(Long.valueOf(((EQTbmDATData) query).getDataState()));
            }
            return results;
        }
    };
    
    /**
     * Sim slot axis; DatTable filters and deletes rows by this column.
     */
    static final SimpleCubeColumn slotIdColumn = new SimpleCubeColumn<Long>("SLOT_ID", 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            ArrayList<TimeRange> timeRanges = (ArrayList<TimeRange>) splitIntoHours((EQCommonData) query);
            ArrayList<Long> results = new ArrayList<Long>(timeRanges.size());
            for (TimeRange e : timeRanges)
            {
                // Requires the query to also be an EQTbmRATData, unlike the other columns, which
                // cast to EQTbmDATData.
                results.add(Long.valueOf(((EQTbmRATData) query).getSimSlotId()));
            }
            return results;
        }
    };
}
