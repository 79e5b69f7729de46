package com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatusCategory;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.database.cube.CubeDimensions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * User interface cube of the cellular network: per day, map tile and subscription, the number of
 * results measured on the home network, in roaming, without service, in plane mode or with an
 * unknown network status ({@link EQNetworkStatusCategory}).
 */
public class CellularNetworkCube extends Cube {

    /**
     * Builds the cube.
     *
     * @param database cube database.
     */
    public CellularNetworkCube(SQLiteDatabase database) {
        super(database, "CellularNetwork", 32L);

        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(3);
        dimensions.add(CubeDimensions.dateDimension);
        dimensions.add(CubeDimensions.quadkeyDimension);
        dimensions.add(CubeDimensions.subscriptionDimension);

        ArrayList<ConvertedCubeColumn> cols = new ArrayList<>(5);
        cols.add(new StatusCount("NETWORK_HOME", EQNetworkStatusCategory.HOME));
        cols.add(new StatusCount("NETWORK_ROAMING", EQNetworkStatusCategory.ROAMING));
        cols.add(new StatusCount("NETWORK_NO_SERVICE", EQNetworkStatusCategory.NO_SERVICE));
        cols.add(new StatusCount("NETWORK_PLANE_MODE", EQNetworkStatusCategory.PLANE_MODE));
        cols.add(new StatusCount("NETWORK_UNKNOWN", EQNetworkStatusCategory.UNKNOWKN));

        addParts(dimensions, cols);
    }

    /**
     * Records the network status of a result that carries radio information; any other EQData is
     * ignored.
     */
    public void handleData(EQData data) {
        if (data instanceof EQCommonData && ((EQCommonData) data).getRadioEnd() != null) {
            dispatch(false, data, "DATE", null);
        }
    }

    /**
     * @return the category of a network status, UNKNOWKN for a missing or unknown one
     */
    static EQNetworkStatusCategory categoryOf(EQNetworkStatus status) {
        if (status == null) {
            return EQNetworkStatusCategory.UNKNOWKN;
        }
        switch (status) {
            case HOME_NETWORK:
                return EQNetworkStatusCategory.HOME;
            case ROAMING:
            case ROAMING_NATIONAL:
            case ROAMING_INTERNATIONAL:
                return EQNetworkStatusCategory.ROAMING;
            case NO_SERVICE:
            case EMERGENCY_ONLY:
            case SEARCHING:
            case DENIED:
                return EQNetworkStatusCategory.NO_SERVICE;
            case AIRPLANE:
                return EQNetworkStatusCategory.PLANE_MODE;
            default:
                return EQNetworkStatusCategory.UNKNOWKN;
        }
    }

    /**
     * Counts 1 per day covered by a result whose end network status falls in the column's
     * category; other results give null, which leaves the column as it is.
     */
    private static final class StatusCount extends ConvertedCubeColumn<Long> {

        private final EQNetworkStatusCategory category;

        StatusCount(String name, EQNetworkStatusCategory category) {
            super(name, AddLongExpression.instance, 0L);
            this.category = category;
        }

        @Override
        public List<Long> query(CubeQuery query) {
            if (!(query instanceof EQCommonData)) {
                return null;
            }
            EQCommonData data = (EQCommonData) query;
            if (data.getRadioEnd() == null || data.getDate() == null
                    || categoryOf(data.getRadioEnd().getNetworkStatus()) != category) {
                return null;
            }
            // One count per day, as many as the date dimension gives rows.
            int days = CubeColumn.splitPeriod(data.getDate(), data.getDuration(), Calendar.DAY_OF_MONTH).size();
            List<Long> values = new ArrayList<>(days);
            for (int i = 0; i < days; i++) {
                values.add(1L);
            }
            return values;
        }
    }
}
