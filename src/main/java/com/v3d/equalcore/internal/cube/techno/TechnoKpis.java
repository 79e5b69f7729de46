package com.v3d.equalcore.internal.cube.techno;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.CubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * This class contains all description of KPIs and their conversion from EQData to value of KPI per EQData
 *
 */
final class TechnoKpis
{
    /**
     * Found on 2G network
     */
    final static ConvertedCubeColumn<Long> network2G = new ConvertedCubeColumn<Long>("NETWORK_2G", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            // Counts 1 per period only when the sample's aggregated end technology is NORM_2G;
            // other generations yield null.
            return valuesFor(EQNetworkGeneration.NORM_2G, query);
        }
    };

    /**
     * Found on 3G network
     */
    final static ConvertedCubeColumn<Long> network3G  = new ConvertedCubeColumn<Long>("NETWORK_3G", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            return valuesFor(EQNetworkGeneration.NORM_3G, query);
        }
    };


    /**
     * Found on 4G network
     */
    final static ConvertedCubeColumn<Long> network4G = new ConvertedCubeColumn<Long>("NETWORK_4G", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            return valuesFor(EQNetworkGeneration.NORM_4G, query);
        }
    };


    /**
     * Found on 5G network
     */
    final static ConvertedCubeColumn<Long> network5G = new ConvertedCubeColumn<Long>("NETWORK_5G", AddLongExpression.instance, 0L)
    {
        @Override
        public List<Long> query(CubeQuery query)
        {
            return valuesFor(EQNetworkGeneration.NORM_5G, query);
        }
    };

    /**
     * Found on unknown network
     */
    final static ConvertedCubeColumn<Long> networkUnknown = new ConvertedCubeColumn<Long>("NETWORK_NC", AddLongExpression.instance, 0L)
    {
        // Backed by the "NETWORK_NC" column, counting samples whose aggregated technology is
        // UNKNOWN.
        @Override
        public List<Long> query(CubeQuery query)
        {
            return valuesFor(EQNetworkGeneration.UNKNOWN, query);
        }
    };


    /**
     * Get value for network generation, for periods in query
     * @param query query to extract values from
     * @return list of values
     */
    static List valuesFor(EQNetworkGeneration pGeneration, CubeQuery query)
    {
        // Non-EQCommonData queries produce null, meaning no value for this column.
        if(query instanceof EQCommonData)
        {
            EQCommonData data = (EQCommonData)query;
            EQNetworkGeneration currentTech = data.getAggregatedTechnologyEnd();
            LogUtil.debug("V3D-CUBE-TECHNO", "getValue(Network=" + pGeneration.name()+", Service=" + data.getService() + ", Techno=" + currentTech + ")");

            // A null technology matches no generation, including UNKNOWN, so such a sample is not
            // counted in any column.
            if(currentTech == null)
                return null;

            if(!currentTech.equals(pGeneration))
                return null;

            // split the data over periods
            HashMap<Date, Long> valuesMap = (HashMap<Date, Long>) CubeColumn.splitPeriod(data.getDate(), data.getDuration(), 5);
            // it is per period value, as many as necessary
            ArrayList<Long> values = new ArrayList<Long>(1);
            // Only the number of periods matters: each period covered by date plus duration gets a
            // count of 1, whatever split value it carries. For example, a sample spanning three
            // 5-unit periods yields [1, 1, 1].
            for(Long val : valuesMap.values())
            {
                values.add(1l);
            }
            return values;
        }
        return null;
    }
}
