package com.v3d.equalcore.internal.provider.impl.classifier.model;

import com.v3d.equalcore.internal.provider.impl.classifier.EQPrediction;
import com.v3d.equalcore.internal.provider.impl.classifier.LocationSample;

/**
 * Model interface
 */
public interface Model {
    
    /**
     * Predict method
     * @param sample
     * @return the prediction
     */
	public EQPrediction predict(LocationSample sample);

}
