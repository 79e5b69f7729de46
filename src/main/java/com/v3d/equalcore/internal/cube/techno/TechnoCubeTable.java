/*
 * Defines the "Techno" cube, with date, quadkey and subscription dimensions and one counter column
 * per network generation from TechnoKpis. handleData lets through only ten result types and treats
 * them as EQCommonData. It drops cellular results whose end network status is airplane or unknown,
 * and hands the rest to dispatch keyed on "DATE". Each TechnoKpis column then compares the
 * result's aggregated end technology with its own generation and contributes only on a match.
 */
package com.v3d.equalcore.internal.cube.techno;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.data.full.EQCoverageData;
import com.v3d.equalcore.external.manager.result.data.full.EQFtpData;
import com.v3d.equalcore.external.manager.result.data.full.EQHttpData;
import com.v3d.equalcore.external.manager.result.data.full.EQIshoData;
import com.v3d.equalcore.external.manager.result.data.full.EQNetstatData;
import com.v3d.equalcore.external.manager.result.data.full.EQScoringData;
import com.v3d.equalcore.external.manager.result.data.full.EQShooterData;
import com.v3d.equalcore.external.manager.result.data.full.EQVideoData;
import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.external.manager.result.data.full.EQWebData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.database.cube.CubeDimensions;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Specialized cube for network technology.
 *
 */
public class TechnoCubeTable extends Cube
{
    /**
     * Default constructor
     * @param pDatabase cube database.
     */
    public TechnoCubeTable(SQLiteDatabase pDatabase)
    {
        super(pDatabase, "Techno", 32L);

        // Add dimensions
        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(2);
        // Three dimensions go into a list sized for two; ArrayList grows, so the capacity only
        // affects allocation.
        dimensions.add(CubeDimensions.dateDimension);
        dimensions.add(CubeDimensions.quadkeyDimension);
        dimensions.add(CubeDimensions.subscriptionDimension);

        // Add columns
        ArrayList<ConvertedCubeColumn> cols = new ArrayList<>(4);
        // No column matches WIFI, so a WIFI result yields null from every one of these columns.
        cols.add(TechnoKpis.network2G);
        cols.add(TechnoKpis.network3G);
        cols.add(TechnoKpis.network4G);
        cols.add(TechnoKpis.network5G);
        cols.add(TechnoKpis.networkUnknown);

        addParts(dimensions, cols);
    }

    public void handleData(EQData pData)
    {
        // Generate dispatch on EQCommonData
        if((pData instanceof EQVoiceData || pData instanceof EQHttpData|| pData instanceof EQFtpData
                || pData instanceof EQVideoData || pData instanceof EQShooterData || pData instanceof EQWebData
                || pData instanceof EQIshoData || pData instanceof EQCoverageData || pData instanceof EQNetstatData || pData instanceof EQScoringData))
        {
            // The cast relies on each of the ten listed types being an EQCommonData.
            EQCommonData commonData = (EQCommonData)pData;
            EQNetworkStatus networkStatus = commonData.getRadioEnd().getNetworkStatus();
            EQNetworkGeneration technology = commonData.getAggregatedTechnologyEnd();

            // The status check runs only for a known non-WIFI technology: NORM_4G with AIRPLANE
            // returns early, while WIFI with AIRPLANE, or a null technology with UNKNOWN, still
            // reaches dispatch.
            if(technology != null &&
               !technology.equals(EQNetworkGeneration.WIFI))
            {
                if(networkStatus != null &&
                  (networkStatus.equals(EQNetworkStatus.AIRPLANE) ||
                   networkStatus.equals(EQNetworkStatus.UNKNOWN)))
                {
                    // Nothing from this result is written to the cube.
                    return;
                }
            }

            // Dispatch data to table
            dispatch(false, pData, "DATE", null);
        }
    }
}
