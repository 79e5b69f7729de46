/*
 * Supplies the four key columns of the RAT cube: DATE, NETSTATE, AGGBEARER and SLOT_ID. Each
 * column casts the CubeQuery to EQCommonData and splits it into hourly ranges with the inherited
 * splitIntoHours, then returns exactly one value per range. Because every list has the same
 * length, key and value lists line up index by index with RatValueColumns. Only DATE changes from
 * range to range; the other keys repeat one field of the EQTbmRATData record, so the query must be
 * that type.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat.store;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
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
 * Key columns required for rat storage
 */
class RatKeyColumns extends TbmHourlySlicer{
    /**
     * DATE holds each range's start truncated to the hour in the default time zone, e.g. a range
     * starting at 14:37:12.500 yields the millis of 14:00:00.000 that day.
     */
    static final SimpleCubeColumn dateColumn = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(CubeQuery p_q) {
            // A single Calendar is reused, which works because each pass resets the time and then
            // clears minute, second and millisecond.
            Calendar calendar = GregorianCalendar.getInstance();
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> timeHours = new ArrayList<>(timeRanges.size());

            for(TimeRange timeRange : timeRanges) {
                calendar.setTimeInMillis(timeRange.getStartTime());

                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                timeHours.add(calendar.getTimeInMillis());
            }

            return timeHours;
        }
    };

    /**
     * The loop variable is unused; iterating the ranges only makes the list as long as the other
     * columns'.
     */
    static final SimpleCubeColumn netstateColumn = new SimpleCubeColumn<Long>("NETSTATE", 0L){
        @Override
        public List<Long> query(CubeQuery p_q) {
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> values = new ArrayList<>(timeRanges.size());
            for(TimeRange timeRange : timeRanges) {
                values.add(Long.valueOf(((EQTbmRATData)p_q).getNetstat()));
            }
            return values;
        }
    };

    /**
     * The stored key is the generation code derived from the aggregated bearer radio, not the
     * radio value itself.
     */
    static final SimpleCubeColumn aggBearerColumn = new SimpleCubeColumn<Long>("AGGBEARER", 0L){
        @Override
        public List<Long> query(CubeQuery p_q) {
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> values = new ArrayList<>(timeRanges.size());
            for(TimeRange timeRange : timeRanges) {
                values.add(Long.valueOf(EQManagerUtils.getGenerationCode(((EQTbmRATData)p_q).getAggBearerRadio())));
            }
            return values;
        }
    };

    /**
     * Storing the slot lets RatStore.loadKpis select and delete rows one SIM slot at a time.
     */
    static final SimpleCubeColumn slotIdColumn = new SimpleCubeColumn<Long>("SLOT_ID", 0L) {
        @Override
        public List<Long> query(CubeQuery p_q) {
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> timeHours = new ArrayList<>(timeRanges.size());

            for(TimeRange timeRange : timeRanges) {
                timeHours.add(Long.valueOf(((EQTbmRATData)p_q).getSimSlotId()));
            }

            return timeHours;
        }
    };
}
