package com.v3d.equalcore.internal.provider.cell;

import android.os.Build;

import com.v3d.android.library.radio.radio.helper.NetworkTypeHelper;
import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.android.library.radio.radio.model.DataStatus;
import com.v3d.android.library.radio.radio.model.NetworkStatus;
import com.v3d.android.library.radio.radio.model.NetworkType;
import com.v3d.android.library.radio.radio.model.RadioInformation;
import com.v3d.android.library.radio.sim.SimInformation;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube.PscCountTable;
import com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube.TimedCellInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Filter cell
 */
public class CellInfoFilter {

    /**
     * Inital value for iterator index
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Cube instance
     */
    private final SdkCubeDatabase cubeManager;

    /**
     * PSC count cube, set once the cubes are ready
     */
    private PscCountTable cellMonitor;

    /**
     * Default constructor
     * @param pCubeManager {@link SdkCubeDatabase}
     */
    public CellInfoFilter(SdkCubeDatabase pCubeManager){
        // cellMonitor stays null until onCubesReady runs, and stays null if getCube throws; until
        // then recording and code correction are skipped.
        cubeManager = pCubeManager;
        cubeManager.addListener(new CubeProvider.CubeProviderListener() {
            @Override
            public void onCubesReady() {
                try {
                    cellMonitor = cubeManager.getCube(PscCountTable.class);
                } catch (NotInitializedException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDatabaseReady(SQLiteDatabase pDatabase) {}

        });
    }

    /**
     * Sort and filter the radio information, keeping the cells supposed the most relevant
     * @param pRadioInfo to filter
     * @return the filtered radio information
     */
    public List<RadioInformation> filterCells(List<RadioInformation> pRadioInfo){
        // Working on a copy means the caller's list is neither reordered nor shortened.
        List<RadioInformation> lCells = new ArrayList<>(pRadioInfo);

        //Sort so that entries with cell information come first
        Collections.sort(lCells, CellInformationComparator.INSTANCE);

        //Record every cell in the PSC cube before filtering
        if(cellMonitor != null) {
            // Every cell is recorded before filtering, so cells dropped below still add to the
            // counts.
            for (RadioInformation currentRadioInfo : lCells) {
                CellInformation lCellInfo = currentRadioInfo.getCellInformation();
                if(lCellInfo != null) {
                    TimedCellInfo pTimedCellInfo = new TimedCellInfo(lCellInfo);

                    cellMonitor.dispatch(false, pTimedCellInfo, "DATE", null);
                }
            }
        }


        // In case the target is Pie or above
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Because of the earlier sort, the first valid cell met here sets the source kept for
            // all the others.
            CellInformation.Source lFirstCellInfoSource = null;

            //Keep the valid cells sharing the source of the first valid one
            Iterator<RadioInformation> iter = lCells.iterator();
            // Entries without cell information are never removed, in either branch.
            while (iter.hasNext()) {

                //get current cell
                CellInformation lCellInformation = iter.next().getCellInformation();
                if(lCellInformation != null){
                    CellInformation.Source lSource = lCellInformation.getSource();

                    //valid cell with the same source?
                    if (!lCellInformation.getValid() || (lFirstCellInfoSource != null && !lSource.equals(lFirstCellInfoSource))) {
                        iter.remove();
                    } else if (lFirstCellInfoSource == null) {
                        //first valid cell gives the source kept for the others
                        lFirstCellInfoSource = lSource;
                    }
                }
            }
        }
        //If API < 28
        else {
            //Keep only the first valid cell
            boolean firstValid = false;
            // Only one valid cell survives; every later cell is dropped, valid or not.
            Iterator<RadioInformation> iter = lCells.iterator();
            while (iter.hasNext()) {

                CellInformation lCellInformation = iter.next().getCellInformation();
                if(lCellInformation != null){
                    if (firstValid || !lCellInformation.getValid()) {
                        iter.remove();
                    } else {
                        firstValid = true;
                    }
                }
            }
        }

        // Apply correction algorithm on primary scrambling code
        if (cellMonitor != null) {
            // The size is read once; set() does not change the list length, so the bound stays
            // correct.
            for (int size = lCells.size(), index = 0; index < size; ++index) {

                RadioInformation lCurrentRadioInfo = lCells.get(index);
                CellInformation lCellInfo = lCurrentRadioInfo.getCellInformation();
                if(lCellInfo != null) {

                    NetworkType lNetworkType = lCurrentRadioInfo.getNetworkType();
                    SimInformation lSimInformation = lCurrentRadioInfo.getSimInformation();
                    Integer lCurrentCellPci = lCellInfo.getCid();
                    Integer lCurrentLocationAreaCode = lCellInfo.getLac();
                    if (lCurrentCellPci != null) {
                        //LAC available
                        if (lCurrentLocationAreaCode != null) {
                            //Look up the dominant code for this area
                            Integer lCorrectPci = cellMonitor.findDominantPsc(lCurrentCellPci, lCurrentLocationAreaCode, 1000);

                            if (lCorrectPci != null) {
                                // A rebuilt CellInformation replaces the local reference; the
                                // entry in the list is swapped below.
                                CellInformation.Builder lCellInfoBuilder = new CellInformation.Builder(lCellInfo);

                                lCellInfoBuilder.setPciOrPsc(lCorrectPci);

                                lCellInfo = lCellInfoBuilder.build();
                            }
                        } else {
                            //TAC available
                            Integer lCurrentTrackingAreaCode = lCellInfo.getTac();
                            if (lCurrentTrackingAreaCode != null) {
                                //Look up the dominant code for this area
                                Integer lCorrectPci = cellMonitor.findDominantPsc(lCurrentCellPci, lCurrentTrackingAreaCode, 1000);

                                if (lCorrectPci != null) {
                                    CellInformation.Builder lCellInfoBuilder = new CellInformation.Builder(lCellInfo);

                                    lCellInfoBuilder.setPciOrPsc(lCorrectPci);

                                    lCellInfo = lCellInfoBuilder.build();
                                }
                            }
                        }
                    }

                    NetworkStatus lNetworkStatus = lCurrentRadioInfo.getNetworkStatus();
                    DataStatus lDataStatus = lCurrentRadioInfo.getDataStatus();
                    NetworkTypeHelper.NrState lNrState = lCurrentRadioInfo.getNrState();

                    //Set value corrected
                    lCells.set(index, new RadioInformation(lCurrentRadioInfo, lNetworkType, lSimInformation, lCellInfo, lNetworkStatus, lDataStatus, lNrState));

                }
            }
        }

        // An empty input gives an empty list.
        return lCells;
    }
}
