package com.v3d.equalcore.internal.handsfreedetection.cube;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
import com.v3d.equalcore.internal.common.callback.ResultCallback;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes hands-free samples into the cube and reads them back, normalizing network generations
 * when configured.
 */
public class HandsFreeCubeAggregator {

    /** log tag */
    private static final String TAG = "HandsFreeCubeAggregator";
    /** HandsFreeDetectionCube */
    private final HandsFreeDetectionCube cube;
    /** HandsFreeConfig */
    private final HandsFreeConfig settings;

    /**Constructor
     *
     * @param settings   The hands-free settings
     * @param callStatusCube The HandsFree detection cube
     */
    public HandsFreeCubeAggregator(HandsFreeConfig settings, HandsFreeDetectionCube callStatusCube){
        this.settings = settings;
        this.cube = callStatusCube;
    }

    /**
     * Insert a {@link HandsFreeDetectionModel} in the cube
     * @param hfStatusSample : the HandsFreeStatus model extracted
     */
    public void insert(HandsFreeDetectionModel hfStatusSample){
        LogUtil.verbose(TAG, "Cube Insertion status : "+ hfStatusSample.toString());
        // During a voice call a copy is stored with the network generation replaced, leaving the
        // sample itself unchanged.
        if(hfStatusSample.getCallStatus() == HandsFreeVoiceStatus.DURING_VOICE_CALL){
            // During a call, the radio bearer generation is stored as the network generation
            EQNetworkGeneration radioBearerTech = hfStatusSample.getRadioBearerGeneration();
            cube.dispatch(false, hfStatusSample.newBuilder().setNetworkGeneration(radioBearerTech).build(), "DATE", listener);
        }
        else{
            // HFHS call status kpi : dispatch model in cube
            cube.dispatch(false, hfStatusSample, "DATE", listener);
        }
    }

    /**
     * Custom inner class {@link Cube.Callback2}
     */
    private class InsertionListener extends Cube.Callback2 {

        /** {@inheritDoc} */
        @Override
        public void onSuccess(CubeQuery cubeQuery, long rowId) {
            // Only a positive row id is logged as a successful insertion.
            if (rowId > 0) {
                LogUtil.debug(TAG, "Insertion succeeded into " + cube.getTableName() + " of " + cubeQuery);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void onError(String err) {
            LogUtil.warning(TAG, err);
        }
    }

    /**
     *  Listener for the cube insertion results
     */
    private final InsertionListener listener = new InsertionListener();

    /**
     * Clears the cube entries older than the given time
     * @param beforeTimeMs  the time from which kpi older than this need to be discarded
     */
    public void deleteBefore(Long beforeTimeMs) {
        // A null time makes the cube delete every row, since no WHERE clause is added.
        cube.deleteBefore(beforeTimeMs, null);
    }

    /**
     * This method is called for getting the results from the query within the time range
     * @param timeMs  the time (in ms) of latest entry to be found in the cube
     * @param callback  The callback receiving the results
     */
    public void query(Long timeMs, final ResultCallback<List<HandsFreeDetectionModel>> callback){
        // The range starts at 0, so every row earlier than timeMs is returned.
        Long firstTime = 0L;
        ResultCallback normalizingCallback = new ResultCallback() {
            @Override
            public boolean onResult(Object arg) {
                callback.onResult(normalizeGenerations((List<HandsFreeDetectionModel>)arg));
                // Returning false means nothing is matched here; results are only passed on to the
                // callback.
                return false;
            }
        };
        cube.queryRange(firstTime, timeMs, normalizingCallback);
    }

    private List<HandsFreeDetectionModel> normalizeGenerations(List<HandsFreeDetectionModel> list) {
        // Only mode 1 normalizes; any other value returns the list as given.
        if (this.settings.getNormalizationMode() == 1) {
            List<HandsFreeDetectionModel> accum = new ArrayList<>();
            for (HandsFreeDetectionModel row : list) {
                HandsFreeDetectionModel newRow = row;
                // A null network generation throws here; rows read from the cube get it from
                // getGenerationFromIndex.
                switch (NetworkGenerationSwitchMap.networkGenerationCases[row.getNetworkGeneration().ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Switch cases 1 to 5 collapse to NORM_GSM; case 6 (ordinal 4) and
                        // unmapped ordinals keep their generation.
                        newRow = newRow.newBuilder().setNetworkGeneration(EQNetworkGeneration.NORM_GSM).build();
                        break;
                }
                accum.add(newRow);
            }
            list = accum;
        }
        return list;
    }
}
