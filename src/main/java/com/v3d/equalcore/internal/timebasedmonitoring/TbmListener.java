package com.v3d.equalcore.internal.timebasedmonitoring;

import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

import java.util.List;

/**
 * InternalListener interface for TbM DQA
 */
public interface TbmListener {

    /**
     * Returns a list of KPIs.
     */
    List<EQKpiInterface> getKpis(int offset, int limit);

    /**
     * Called when a KPI is available.
     */
    void onKpiAvailable(CubeQuery kpiList, Cube.Callback2 queryResult);

    /**
     * Called when a KPI is removed.
     */
    void onKpiRemoved(CubeQuery kpiList, Cube.Callback2 queryResult);

}
