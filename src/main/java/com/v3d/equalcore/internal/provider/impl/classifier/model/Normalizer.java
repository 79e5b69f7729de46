/*
 * Min-max scales a sample's features in place. Row i of "min_max" holds the minimum and maximum
 * for the i-th attribute name.
 */
package com.v3d.equalcore.internal.provider.impl.classifier.model;

import com.v3d.equalcore.internal.provider.impl.classifier.LocationSample;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Normalizer extends AttributeModel{
	
    /**
     * Min max array
     */
	private double[][] minMax;

    /**
     * Constructor
     * 
     * @param data
     * @throws JSONException
     */
	public Normalizer(JSONObject data) throws JSONException {
		super(data);
		JSONArray minimum = data.getJSONArray("min_max");
		minMax = new double[minimum.length()][];
		for(int i = 0; i < minimum.length(); i++) {
			JSONArray row = minimum.getJSONArray(i);
			// Each row is a fixed pair; a JSON row with fewer than two entries leaves the missing
			// bound at 0.0.
			minMax[i] = new double[2];
			for(int j = 0; j < row.length(); j++) 
				minMax[i][j] = row.getDouble(j);
		}
	}
	
	/**
	 * Mutates and returns the same sample; features the sample lacks are skipped. With min 0 and
	 * max 50, a value of 20 becomes 0.4; equal bounds divide by zero and give Infinity or NaN.
	 */
	public LocationSample normalize(LocationSample test) {
		
		for(int i = 0; i < attributes.size(); i++) {
			Double feature = test.getFeature(attributes.get(i));
			if (feature != null) {
				test.setFeature(attributes.get(i), (feature - minMax[i][0]) / (minMax[i][1] - minMax[i][0]));
			}
			
		}
		
		return test;
	}	
}
