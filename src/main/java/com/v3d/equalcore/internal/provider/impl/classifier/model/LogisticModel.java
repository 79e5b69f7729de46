/*
 * Logistic regression over the inherited feature list. It takes a weighted sum of the sample's
 * features plus a trailing bias weight and maps it through the logistic function into a two-entry
 * probability array.
 */
package com.v3d.equalcore.internal.provider.impl.classifier.model;

import com.v3d.equalcore.internal.provider.impl.classifier.EQPrediction;
import com.v3d.equalcore.internal.provider.impl.classifier.LocationSample;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticModel extends AttributeModel implements Model{
    
    /**
     * Weight
     */
	double[] weights;
	
	/**
	 * constructor 
	 */
	public LogisticModel(JSONObject data) throws JSONException {
		super(data);
		// The weights array needs one entry per attribute plus one more; the extra last entry is
		// the bias used below.
		JSONArray weight = data.getJSONArray("weights");
		weights = new double[weight.length()];
		for(int i = 0; i < weight.length(); i++)
			weights[i] = weight.getDouble(i);
	}
	
	@Override
	public EQPrediction predict(LocationSample sample) {
		double predictWeights = 0.0;
		double[] outPutPredict = new double[2]; 
		
		double[] values = sample.toArray(attributes);
		
		predictWeights = weights[attributes.size()];
		
		for(int i = 0; i < attributes.size(); i++)
			predictWeights += weights[i] * values[i];
		
		// Logistic function: a sum of 0 gives 0.5, and a sum of 2 gives about 0.881.
		predictWeights = 1/(Math.exp(-predictWeights) + 1);

		// Index 0 gets the logistic value and index 1 its complement, so the pair always sums to
		// 1.
		outPutPredict[0] = predictWeights;
		outPutPredict[1] = 1 - outPutPredict[0];

		return new EQPrediction(outPutPredict);
	}
}
