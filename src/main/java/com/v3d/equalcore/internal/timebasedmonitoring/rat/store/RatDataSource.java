/*
 * Bridges the time-based-monitoring listener to a RatStore. Reads pass the SIM slot and mode id
 * straight to RatStore.loadKpis and log whether anything came back. Arriving and removed KPI
 * queries are both forwarded to the store's dispatch, keyed on the DATE column. The only
 * difference between the two is the leading flag, false for arrival and true for removal.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat.store;

import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmListener;

import java.util.List;

import k.e.b.a.log.LogUtil;

public class RatDataSource implements TbmListener{
    private final RatStore store;

    public RatDataSource(RatStore store) {
        this.store = store;
    }

    @Override
    public List<EQKpiInterface> getKpis(int simSlotId, int modeId) {
        LogUtil.d("V3D-EQ-TBM_RAT", "getData()");
        // loadKpis deletes the rows it returns for this slot, so a second call within the same
        // period finds them gone.
        List<EQKpiInterface> result = store.loadKpis(simSlotId, modeId);
        if (result.size() > 0)
            LogUtil.i("V3D-EQ-TBM_RAT", "Found RAT results : " + result.toString());
        else
            LogUtil.i("V3D-EQ-TBM_RAT", "No Results Found for RAT");
        return result;
    }

    @Override
    public void onKpiAvailable(CubeQuery p_cube, Cube.Callback2 p_callback2) {
        // Both callbacks pass identical arguments apart from this flag, so how arrival and removal
        // differ is decided entirely inside dispatch, which RatStore inherits.
        store.dispatch(
                false,
                p_cube,
                "DATE",
                p_callback2
        );
    }

    @Override
    public void onKpiRemoved(CubeQuery p_cube, Cube.Callback2 p_callback2) {
        store.dispatch(
                true,
                p_cube,
                "DATE",
                p_callback2
        );
    }
}
