/*
 * Produces the day's application statistics KPIs. Cube rows are read from the database from the
 * start of the current day, aggregated, and passed through AppStatisticsFilter. Each remaining row
 * is then mapped to a KPI by ApplicationStatisticsKpiMapper.
 */
package com.v3d.equalcore.internal.services.application.statistics.kpi;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.base.EQApplicationStatisticsKpi;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.services.application.statistics.CubeAggregator;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsCubeModel;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsDatabase;
import com.v3d.equalcore.internal.services.application.statistics.filter.AppStatisticsFilter;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ApplicationStatisticsReporter {

    private final ApplicationStatisticsDatabase cubeQuery;
    private final ApplicationStatisticsKpiMapper kpiMapper;
    private final AppStatisticsFilter statisticsFilter;
    private final SimInfoResolver simResolver;
    private final CubeAggregator statisticsSource;

    public ApplicationStatisticsReporter(ApplicationStatisticsDatabase database, AppStatisticsFilter filter, SimInfoResolver resolver, CubeAggregator statisticsSource) {
        this.cubeQuery = database;
        this.kpiMapper = new ApplicationStatisticsKpiMapper();
        this.statisticsFilter = filter;
        this.simResolver = resolver;
        this.statisticsSource = statisticsSource;
    }

    /**
     * Every returned KPI shares the given battery part and campaign id, and SIM info is resolved
     * per row from its subscriber id. An empty filter result gives an empty list.
     */
    public ArrayList<EQApplicationStatisticsKpi> buildKpis(EQBatteryKpiPart batteryPart, int campaignId) {
        ArrayList<EQApplicationStatisticsKpi> kpis = new ArrayList<>();
        // Aggregation runs before filtering, so thresholds and patterns apply to aggregated rows.
        Iterator<ApplicationStatisticsCubeModel> it = this.statisticsFilter.filter(this.statisticsSource.aggregate(this.cubeQuery.getApplicationStatistics(null, DateFormatter.startOfDayMillis(System.currentTimeMillis()), null, null, null, null))).iterator();
        while (it.hasNext()) {
            ApplicationStatisticsCubeModel next = it.next();
            LogUtil.info("V3D-APP-STATS", "Model: " + next);
            kpis.add(this.kpiMapper.toApplicationKpi(next, this.simResolver.getSimInfo(next.getSubscriberId()), batteryPart, campaignId));
        }
        return kpis;
    }
}
