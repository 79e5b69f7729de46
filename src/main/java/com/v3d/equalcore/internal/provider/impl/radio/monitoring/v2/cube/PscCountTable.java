package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube;

import android.database.Cursor;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube counting, per hour, how often each primary scrambling code (or physical cell id) was read
 * for a cell of a location or tracking area. The code read most often for a cell is taken as its
 * right one, to correct the codes that the device now and then reports wrongly.
 */
public class PscCountTable extends Cube {

    private static final String TABLE_NAME = "PSC_COUNT";

    /**
     * Sightings are kept for a week
     */
    private static final long RETENTION_DAYS = 7L;

    /**
     * Hour of the sighting (the retention removes rows by this column)
     */
    static final SimpleCubeColumn<Long> DATE = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(((TimedCellInfo) where).getCellInformation().getTimestamp());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return Collections.singletonList(calendar.getTimeInMillis());
        }
    };

    /**
     * Cell id; a cell without one is not recorded
     */
    static final SimpleCubeColumn<Long> CELL_ID = new SimpleCubeColumn<Long>("CELL_ID", -1L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return asRow(((TimedCellInfo) where).getCellInformation().getCid());
        }
    };

    /**
     * Location area code, or tracking area code when there is none; a cell without either is not
     * recorded
     */
    static final SimpleCubeColumn<Long> AREA_CODE = new SimpleCubeColumn<Long>("AREA_CODE", -1L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return asRow(((TimedCellInfo) where).getCellInformation().getAreaCode());
        }
    };

    /**
     * Primary scrambling code, or physical cell id when there is none; a cell without either is
     * not recorded
     */
    static final SimpleCubeColumn<Long> PSC = new SimpleCubeColumn<Long>("PSC", -1L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return asRow(((TimedCellInfo) where).getCellInformation().getPciOrPsc());
        }
    };

    /**
     * Number of sightings, added to the row of the same hour, cell and code
     */
    static final ConvertedCubeColumn<Long> COUNT = new ConvertedCubeColumn<Long>("SIGHTINGS", AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return Collections.singletonList(1L);
        }
    };

    public PscCountTable(SQLiteDatabase database) {
        super(database, TABLE_NAME, RETENTION_DAYS);
        List<SimpleCubeColumn> dimensions = new ArrayList<>(4);
        dimensions.add(DATE);
        dimensions.add(CELL_ID);
        dimensions.add(AREA_CODE);
        dimensions.add(PSC);
        List<ConvertedCubeColumn> values = new ArrayList<>(1);
        values.add(COUNT);
        addParts(dimensions, values);
    }

    /**
     * The code read most often for a cell over the retention period.
     *
     * @param cellId   cell id
     * @param areaCode location or tracking area code of the cell
     * @param minCount sightings the code needs before it is trusted
     * @return the code, or null when no code of the cell was read at least minCount times
     */
    public Integer findDominantPsc(Integer cellId, Integer areaCode, int minCount) {
        String sql = "SELECT " + PSC.getName() + ", SUM(" + COUNT.getName() + ") AS TOTAL FROM " + getTableName()
                + " WHERE " + CELL_ID.getName() + " = ? AND " + AREA_CODE.getName() + " = ?"
                + " GROUP BY " + PSC.getName() + " ORDER BY TOTAL DESC LIMIT 1;";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(cellId), String.valueOf(areaCode)});
        try {
            if (cursor.moveToFirst() && cursor.getLong(1) >= minCount) {
                return (int) cursor.getLong(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * One row holding the value, or no content (the sighting is then not recorded) when it is null
     */
    private static List<Long> asRow(Number value) {
        return value == null ? null : Collections.singletonList(value.longValue());
    }
}
