package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;

/**
 * Dimension columns of the application volume cube
 *
 */
class ApplicationVolumeCube$1 extends ArrayList<SimpleCubeColumn> {
    /**
     * Lists the dimension columns of the application volume cube, hour first, then application
     * identity, network state and multi SIM identifiers; each column yields one value per
     * InputVolumeBucket.
     */
    ApplicationVolumeCube$1() {
        add(ApplicationVolumeDimensions.dateDimension);
        add(ApplicationVolumeDimensions.packageNameDimension);
        add(ApplicationVolumeDimensions.appNameDimension);
        add(ApplicationVolumeDimensions.appVersionDimension);
        add(ApplicationVolumeDimensions.aggregateBearerDimension);
        add(ApplicationVolumeDimensions.roamingDimension);
        add(ApplicationVolumeDimensions.foregroundDimension);
        add(ApplicationVolumeDimensions.dataActivityDimension);
        add(ApplicationVolumeDimensions.screenOnDimension);

        // Add multi sim dimensions
        add(ApplicationVolumeDimensions.subscriberIdDimension);
        // Both identifiers are added so records from different SIMs stay apart.
        add(ApplicationVolumeDimensions.subscriptionIdDimension);
    }
}
