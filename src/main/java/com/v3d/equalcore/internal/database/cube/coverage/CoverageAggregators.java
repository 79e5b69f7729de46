/*
 * Defines two columns that turn a coverage record into per-slot values. Each casts the query to
 * EQTbmRATData, asks CubeColumn.splitPeriod to cut its date and duration with a step of 5, and
 * emits one copy of its value per key of the returned map. NETSTAT rejects some netstat codes,
 * while TECHNO emits the bearer ordinal for every record.
 */
package com.v3d.equalcore.internal.database.cube.coverage;

import com.v3d.equalcore.external.manager.result.data.full.EQTbmRATData;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.CubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

/**
 * Column extractors for coverage records. Every value is repeated once per 5-unit slot that
 * CubeColumn.splitPeriod cuts from the record's period.
 */
final class CoverageAggregators {

    /**
     * Netstat aggregator.
     */
    public static final SimpleCubeColumn netstatAggregator = new SimpleCubeColumn<Long>("NETSTAT", 0l) {
        @Override
        public List<Long> query(CubeQuery cq) {
            EQTbmRATData data = (EQTbmRATData) cq;
            long netstat = data.getNetstat();

            // Netstat values 8, -1 and 0 yield null plus a debug log instead of a list; any other
            // value, for example 3 over a period split into four keys, yields [3, 3, 3, 3].
            if (netstat != 8 && netstat != -1 && netstat != 0) {
                List<Long> result = new ArrayList<>(1);
                HashMap<Date, Long> periods = (HashMap<Date, Long>) CubeColumn.splitPeriod(data.getDate(), data.getDuration(), 5);

                for (Date ignore : periods.keySet()) {
                    result.add(netstat);
                }

                return result;

            } else {
                LogUtil.debug("CubeHelper", String.format(Locale.US, "[%s] Ignoring %s event due to unknown %d netstat. %s",
                        getLabel(),
                        cq.getClass().getSimpleName(), netstat, cq));
                return null;
            }
        }
    };

    /**
     * Techno aggregator.
     */
    public static final SimpleCubeColumn technoAggregator = new SimpleCubeColumn<Long>("TECHNO", 0l) {
        @Override
        public List<Long> query(CubeQuery cq) {
            EQTbmRATData data = (EQTbmRATData) cq;
            // The enum ordinal is stored, so reordering the constants of the bearer enum changes
            // what earlier rows mean.
            long techno = data.getAggBearerRadio().ordinal();

            List<Long> result = new ArrayList<>(1);
            HashMap<Date, Long> periods = (HashMap<Date, Long>) CubeColumn.splitPeriod(data.getDate(), data.getDuration(), 5);

            for (Date ignore : periods.keySet()) {
                result.add(techno);
            }

            return result;
        }
    };

}
