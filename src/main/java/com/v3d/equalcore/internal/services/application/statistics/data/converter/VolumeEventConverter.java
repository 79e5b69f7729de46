package com.v3d.equalcore.internal.services.application.statistics.data.converter;

import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

public class VolumeEventConverter {

    /**
     * This method construct a ({@link CubeInsertionModel}) from a
     * ({@link com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged}
     * @param event to convert.
     * @return the model converted.
     */
    public CubeInsertionModel convertEvent(EQKpiEventInterface event){
        // The cast throws ClassCastException for any event that is not a volume-per-application
        // change.
        EQVolumePerApplicationChanged volume = (EQVolumePerApplicationChanged) event;

        // The model is keyed by the subscriber id of the event.
        final CubeInsertionModel.Builder builder = new CubeInsertionModel.Builder(volume.getSubscriberId());
        builder.fromVolumeEvent(volume);
        return builder.build();
    }
}
