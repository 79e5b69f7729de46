package com.v3d.equalcore.internal.handsfreedetection.cube;

import java.util.ArrayList;

/**
 * Column names selected by the cube range query, in this order: nine dimensions, then the two
 * measures. The first entry is HOUR, which the cube stores and reads.
 */
final class HandsFreeDetectionCubeColumnList extends ArrayList<String> {

    HandsFreeDetectionCubeColumnList(){
        add(CubeColumns.HOUR.getName());
        add(CubeColumns.BEARER_GENERATION.getName());
        add(CubeColumns.NET_STATE.getName());
        add(CubeColumns.PROXIMITY_TYPE.getName());
        add(CubeColumns.USER_LOCATION.getName());
        add(CubeColumns.CALL_STATUS.getName());
        add(CubeColumns.WIFI_STATUS.getName());
        add(CubeColumns.HANDS_FREE_TYPE.getName());
        add(CubeColumns.SIM_SLOT.getName());
        add(CubeMeasures.COUNT.getName());
        add(CubeMeasures.USE_DURATION.getName());
    }
}
