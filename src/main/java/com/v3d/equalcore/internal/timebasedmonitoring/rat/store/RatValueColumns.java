/*
 * Supplies the two value columns of the RAT cube, split into hourly ranges just like
 * RatKeyColumns. Each column returns one entry per range to stay aligned with the keys. The
 * duration column gives each range's own length and is paired with AddLongExpression; loadKpis
 * later sums it in SQL. The event-trigger column repeats the record's event id, so the query must
 * be an EQTbmRATData.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat.store;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmRATData;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.timebasedmonitoring.common.TbmHourlySlicer;

import java.util.ArrayList;
import java.util.List;

/**
 * Value columns required for rat storage
 */
final class RatValueColumns extends TbmHourlySlicer {
    static {
        // Value is read but not used here
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    /**
     * If the split yields ranges of 20, 60 and 10 minutes, this returns those three durations,
     * matching the three hour starts from the DATE key.
     */
    public static final ConvertedCubeColumn durationColumn = new ConvertedCubeColumn<Long>(
            "RAT_DURATION_NAME",
            AddLongExpression.instance,
            0L
    ) {
        @Override
        public List<Long> query(CubeQuery p_q) {
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> actualDurations = new ArrayList<>(timeRanges.size());

            for(TimeRange durations : timeRanges) {
                actualDurations.add(durations.getDuration());
            }

            return actualDurations;
        }
    };

    /**
     * The event id is the same for every range; the loop only matches the range count.
     */
    public static final ConvertedCubeColumn eventTriggerColumn = new ConvertedCubeColumn<Long>(
            "RAT_EVENT_TRIGGER",
            LongLiteral.instance,
            0L
    ) {
        @Override
        public List<Long> query(CubeQuery p_q) {
            List<TimeRange> timeRanges = splitIntoHours((EQCommonData) p_q);
            List<Long> eventList = new ArrayList<>(timeRanges.size());

            for(TimeRange duration : timeRanges) {
                eventList.add(Long.valueOf(((EQTbmRATData)p_q).getEventId()));
            }

            return eventList;
        }
    };
}
