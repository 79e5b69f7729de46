/*
 * Stores DAT samples in a cube table and reads them back as aggregated KPIs. The constructor
 * registers four dimension columns and two measure columns. queryAggregatedKpis groups completed
 * rows for one sim slot by local date or hour, bearer and data state, sums their durations, turns
 * each group into an EQTbmKpi, then deletes the rows it just read.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat.cube;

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

/**
 * The DAT cube, queried to sum data durations over time periods
 */
public class DatTable extends TbmAggregationBase
{

    /**
    * Creates a table for cube model
    *
    * @param sqLiteDatabase
    */
    public DatTable(SQLiteDatabase sqLiteDatabase)
    {
        super(sqLiteDatabase, "DAT", 32L);

        ArrayList<SimpleCubeColumn> simpleCubeColumnsList = new ArrayList<SimpleCubeColumn>();
        ArrayList<ConvertedCubeColumn> convertedCubeColumnsList = new ArrayList<ConvertedCubeColumn>(2);

        simpleCubeColumnsList.add(DatColumns.dateColumn);
        simpleCubeColumnsList.add(DatColumns.bearerColumn);
        simpleCubeColumnsList.add(DatColumns.dataStateColumn);
        simpleCubeColumnsList.add(DatColumns.slotIdColumn);

        convertedCubeColumnsList.add(DatExtraColumns.durationColumn);
        convertedCubeColumnsList.add(DatExtraColumns.eventTriggerColumn);

        // Registration must follow the super call; the column names used in the SQL below match
        // these columns.
        addParts(simpleCubeColumnsList, convertedCubeColumnsList);
    }

    /**
     * Return a list of aggregated data
     * @param mode tbm aggregation mode (hourly, daily, and so on)
     * @return The list of aggregated data
     */
    public List<EQKpiInterface> queryAggregatedKpis(int simSlot, int mode)
    {
        TbmAggregationMode tbmAggregationMode = TbmAggregationMode.getTbmAggregationMode(mode);

        ArrayList<EQKpiInterface> aggregatedDATKpis = new ArrayList<EQKpiInterface>();

        // Rows at or after this instant belong to the period still in progress and are neither
        // reported nor deleted.
        long periodStart = getCurrentPeriodStart(tbmAggregationMode);

        // Hourly mode groups by DATETIME of the hour-truncated DATE column, giving one group per
        // hour; other modes use DATE, giving one group per local calendar day. Only rows with
        // positive duration count. DATE is also selected without aggregation, so within a group it
        // is one member row's value, which roundToMode then aligns to the mode's period.
        StringBuilder query = new StringBuilder("SELECT ")
                .append(tbmAggregationMode == TbmAggregationMode.HOUR ? "DATETIME" : "DATE")
                .append("(").append("DATE").append("/1000, 'unixepoch', 'localtime') AS AGG_DATE, ")
                .append("AGGBEARER").append(" AS ").append("AGGBEARER").append(", ")
                .append("DATASTATE").append(" AS ").append("DATASTATE").append(", ")
                .append("DATE").append(" AS ").append("DATE").append(", ")
                .append("SUM(").append("DAT_DURATION_NAME").append(") AS ").append("DAT_DURATION_NAME").append(" ")
                .append("FROM ").append(getTableName()).append(" ")
                .append("WHERE ").append("SLOT_ID").append(" = ").append(simSlot).append(" AND ")
                .append("DAT_DURATION_NAME").append(" > 0").append(" AND ").append("DATE").append(" < ").append(periodStart).append(" ")
                .append("GROUP BY AGG_DATE, ").append("AGGBEARER").append(", ").append("DATASTATE").append(";");

        LogUtil.verbose("ACME-EQ-TBM", "getTbmOrderedByTechno: " + query.toString());

        Cursor cursor = database.rawQuery(query.toString(), null);

        // An empty result skips the loop and leaves the list empty.
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
            do
            {

                EQTbmKpi tbmKpi = new EQTbmKpi(EQService.TBM_BEARER_AGG);

                // For example, in a daily mode rows at 13:00 and 14:00 on one day fall into the
                // same group, and the session id is that value rounded by roundToMode.
                tbmKpi.setSessionId(roundToMode(cursor.getLong(cursor.getColumnIndex("DATE")), tbmAggregationMode));
                // SUM is read as a string and parsed; it is never null here because every grouped
                // row has a duration above zero.
                tbmKpi.getTbmKpiPart().setDuration(Long.valueOf(cursor.getString(cursor.getColumnIndex("DAT_DURATION_NAME"))));
                tbmKpi.setEventId(EQKpiEvents.AGGREGATED_KPI);
                tbmKpi.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, cursor.getString(cursor.getColumnIndex("AGGBEARER")));
                tbmKpi.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, cursor.getString(cursor.getColumnIndex("DATASTATE")));
                aggregatedDATKpis.add(tbmKpi);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the delete runs.
        cursor.close();

        // Delete old data
        String deleteRequest = "DELETE FROM " + getTableName() + " WHERE SLOT_ID = " + simSlot + " AND DATE < " + periodStart + ";";
        LogUtil.verbose("ACME-EQ-TBM", String.format(Locale.US, "Removing old data: %s", deleteRequest));
        // Deleting only after reading means completed rows are reported once; if reading throws
        // first, the delete is skipped and the rows remain.
        database.execSQL(deleteRequest);

        return aggregatedDATKpis;
    }
}
