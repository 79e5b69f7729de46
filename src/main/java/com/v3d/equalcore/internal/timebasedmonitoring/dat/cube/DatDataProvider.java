/*
 * Bridges the monitoring callbacks to the DAT table. Incoming and removed KPI queries are
 * forwarded to the table's dispatch with the "DATE" column, and getKpis reads the aggregated
 * results for a sim slot and mode.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmListener;

import java.util.List;

import k.e.b.a.log.LogUtil;

public class DatDataProvider implements TbmListener
{

    /**
     * DAT table
     */
    private final DatTable table;

    /**
     * Creates an instance
     *
     * @param table
     */
    public DatDataProvider(DatTable table)
    {
        this.table = table;
    }

    @Override
    public List<EQKpiInterface> getKpis(int sim, int mode)
    {
        LogUtil.debug("ACME-EQ-TBM_DAT", "getData()");
        // queryAggregatedKpis also deletes the rows it reports, so each call consumes the
        // completed periods it returns.
        List<EQKpiInterface> aggregateKpis = table.queryAggregatedKpis(sim, mode);
        if (aggregateKpis.size() > 0)
        {
            LogUtil.info("ACME-EQ-TBM_DAT", "Found DAT results : " + aggregateKpis.toString());
        }
        else
        {
            LogUtil.info("ACME-EQ-TBM_DAT", "No Results Found for DAT");
        }
        return aggregateKpis;
    }

    @Override
    public void onKpiAvailable(CubeQuery query, Cube.Callback2 callback2)
    {
        // false marks an addition; onKpiRemoved passes true for the same query path.
        table.dispatch(false, query, "DATE", callback2);
    }

    @Override
    public void onKpiRemoved(CubeQuery query, Cube.Callback2 callback2)
    {
        table.dispatch(true, query, "DATE", callback2);
    }
}
