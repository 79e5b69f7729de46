/*
 * Feeds HandsFreeDetectionModel records into a HandsFreeCube, logging each one and dispatching it
 * with "DATE" as the key column name. Records taken during a voice call are rebuilt first so that
 * their network generation holds the radio bearer generation, which the BEARER_GENERATION column
 * then stores.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube.aggregator;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionModel;
import k.e.b.a.log.LogUtil;

public class CubeInserter {
    private final HandsFreeCube cube;

    public CubeInserter(HandsFreeCube handsFreeCube) {
        this.cube = handsFreeCube;
    }

    public void insert(HandsFreeDetectionModel handsFreeDetectionModel) {
        // The model must be non-null, because toString() is called on it before any check.
        LogUtil.verbose("HandsFreeCubeAggregator", "Cube Insertion status : ".concat(String.valueOf(handsFreeDetectionModel.toString())));
        if (handsFreeDetectionModel.getCallStatus() == HandsFreeVoiceStatus.DURING_VOICE_CALL) {
            // During a call the radio bearer generation is stored as the network generation
            EQNetworkGeneration radioBearerGeneration = handsFreeDetectionModel.getRadioBearerGeneration();
            Cube cube = this.cube;
            HandsFreeDetectionModel.Builder newBuilder = handsFreeDetectionModel.newBuilder();
            newBuilder.setNetworkGeneration(radioBearerGeneration);
            cube.dispatch(false, newBuilder.build(), "DATE", null);
        } else {
            // Every other call status, including an unknown one, dispatches the incoming model
            // unchanged.
            this.cube.dispatch(false, handsFreeDetectionModel, "DATE", null);
        }
    }
}
