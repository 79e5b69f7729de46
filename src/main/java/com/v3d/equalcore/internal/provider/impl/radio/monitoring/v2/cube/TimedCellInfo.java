package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube;

import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.equalcore.internal.cubedb.CubeQuery;

/**
 * One sighting of a cell, at the time the cell information was read, as recorded in the
 * {@link PscCountTable}.
 */
public class TimedCellInfo implements CubeQuery {

    /**
     * The cell seen
     */
    private final CellInformation cellInformation;

    /**
     * @param cellInformation the cell seen; its timestamp dates the sighting
     */
    public TimedCellInfo(CellInformation cellInformation) {
        this.cellInformation = cellInformation;
    }

    CellInformation getCellInformation() {
        return cellInformation;
    }
}
