/*
 * Keeps RAT durations in a cube table managed by TbmAggregationBase, with four key columns and two
 * value columns registered at construction. Writes arrive through the inherited dispatch. loadKpis
 * reads every row of one SIM slot dated before the current period and sums durations per
 * aggregated date, netstate and bearer. It turns each group into an EQTbmKpi, then deletes those
 * same rows, so reading also consumes them.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat.store;

import android.database.Cursor;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.common.TbmAggregationBase;
import com.v3d.equalcore.internal.timebasedmonitoring.common.TbmAggregationMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

public class RatStore extends TbmAggregationBase {
    public RatStore(SQLiteDatabase p_sqLiteDatabase) {
        super(p_sqLiteDatabase, "RAT", 32L);
        ArrayList<SimpleCubeColumn> keys = new ArrayList<>(3);
        ArrayList<ConvertedCubeColumn> values = new ArrayList<>(3);

        // The key and value lists passed to addParts fix the column layout; each column's query
        // returns one entry per hourly range, so the entries align.
        keys.add(RatKeyColumns.dateColumn);
        keys.add(RatKeyColumns.netstateColumn);
        keys.add(RatKeyColumns.aggBearerColumn);
        keys.add(RatKeyColumns.slotIdColumn);

        values.add(RatValueColumns.durationColumn);
        values.add(RatValueColumns.eventTriggerColumn);

        addParts(keys, values);
    }

    /**
     * currentDate is the start of the ongoing period, so rows of the unfinished period are neither
     * returned nor deleted.
     */
    public List<EQKpiInterface> loadKpis(int simSlotId, int p_ModeId) {
        TbmAggregationMode mode = TbmAggregationMode.getTbmAggregationMode(p_ModeId);
        List<EQKpiInterface> results = new ArrayList<>();

        /*
         * Select all lines depending on Mode
         */
        long currentDate = getCurrentPeriodStart(mode);

        // HOUR mode groups by local date and hour via DATETIME, other modes by local day via DATE,
        // with DATE divided by 1000 because it holds millis. Example: rows of 1200 and 3000 at
        // 09:00 and 10:00 with equal netstate and bearer merge into one 4200 group by day but stay
        // separate by hour. The bare DATE takes one row's value from the group, which roundToMode
        // aligns to the period.
        String query = "SELECT "
                + (mode == TbmAggregationMode.HOUR ? "DATETIME" : "DATE") + "(" + "DATE" + "/1000, 'unixepoch', 'localtime')" + " AS " + "AGG_DATE" + ", "
                + "NETSTATE" + " AS " + "NETSTATE" + ", "
                + "AGGBEARER" + " AS " + "AGGBEARER" + ", "
                + "DATE" + " AS " + "DATE" + ", "
                + "SUM(" + "RAT_DURATION_NAME" + ") AS " + "RAT_DURATION_NAME" + " "
                + "FROM " + getTableName() + " "
                + "WHERE " + "SLOT_ID" + " = " + simSlotId + " AND "
                + "RAT_DURATION_NAME" + " > 0" + " AND "
                + "DATE" + " < " + currentDate + " "
                + "GROUP BY " + "AGG_DATE" + ", " + "NETSTATE" + ", " + "AGGBEARER"
                + ";";
        LogUtil.d("V3D-EQ-TBM", "getTbmOrderedByNetstate: " + query );

        Cursor cursor = database.rawQuery(query, null);

        // With no matching rows no KPIs are built, but the delete below still runs.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                EQTbmKpi kpiResult = new EQTbmKpi(EQService.TBM_BEARER);

                // Get data
                long date = roundToMode(cursor.getLong(cursor.getColumnIndex("DATE")), mode);

                // Set data
                kpiResult.setSessionId(date);
                // The sum is never null here because the WHERE clause keeps only rows with a
                // positive duration.
                kpiResult.getTbmKpiPart().setDuration(Long.valueOf(cursor.getString(cursor.getColumnIndex("RAT_DURATION_NAME"))));

                kpiResult.setEventId(EQKpiEvents.AGGREGATED_KPI);
                kpiResult.getTbmKpiPart().addValue(EQKpiEvents.RADIO_BEARER_CHANGED, cursor.getString(cursor.getColumnIndex("AGGBEARER")));
                kpiResult.getTbmKpiPart().addValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, cursor.getString(cursor.getColumnIndex("NETSTATE")));

                results.add(kpiResult);
            } while (cursor.moveToNext());
        }
        cursor.close();

        /*
         * Remove old rows if any
         */
        String removeQuery = "DELETE FROM " + getTableName()
                + " WHERE " + "SLOT_ID" + " = " + simSlotId+ " AND "
                + "DATE" + " < " + currentDate
                + ";";

        LogUtil.v("V3D-EQ-TBM", String.format(Locale.US, "Removing old data: %s", removeQuery));

        // The delete uses the same slot and date bounds as the select, so it removes the rows just
        // read plus any with zero or negative duration.
        database.execSQL(removeQuery);

        return results;
    }
}
