/*
 * Drops Wi-Fi buckets and, depending on the SIM state given at construction, may drop every
 * bucket.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.Filter;

import java.util.ArrayList;

public class SimStateFilter implements Filter {

    private final int simState;

    public SimStateFilter(int simState) {
        this.simState = simState;
    }

    @Override
    public ArrayList<InputVolumeBucket> filter(ArrayList<InputVolumeBucket> pInput) {
        ArrayList<InputVolumeBucket> outputInfos = new ArrayList<>();

        for (InputVolumeBucket iBucket : pInput) {
            // The SIM state part does not depend on the bucket. With state 2 or 4 the result is
            // always empty; otherwise only WIFI buckets are removed.
            boolean keepInfo = iBucket.getGeneration() != EQNetworkGeneration.WIFI
                    && simState != 2
                    && simState != 4;

            if (keepInfo) {
                outputInfos.add(iBucket);
            }
        }

        return outputInfos;
    }
}
