/*
 * Defines the TECHNO dimension for data performance records: it reads the end aggregated
 * technology of an EQCommonData record and returns its ordinal as a single-element list, without
 * splitting by period, or null for other types, a null generation, or an ordinal outside the
 * accepted set.
 */
package com.v3d.equalcore.internal.database.cube.dataperformance;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.Collections;
import java.util.List;

final class TechnoAggregators {

    /**
     * Techno aggregator
     */
    static final SimpleCubeColumn technoAggregator = new SimpleCubeColumn<Long>("TECHNO", 0L) {
        @Override
        public List<Long> query(CubeQuery cq) {
            if (cq instanceof EQCommonData) {
                EQNetworkGeneration networkGeneration = ((EQCommonData) cq).getAggregatedTechnologyEnd();

                if (networkGeneration != null) {
                    // Only the generations with these ordinals are kept.
                    switch (networkGeneration.ordinal()) {
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                        case 4:
                            return Collections.singletonList((long) networkGeneration.ordinal());
                    }
                }
            }
            return null;
        }
    };

}
