/*
 * Reads the ordered feature names from the JSON array "attributs". Subclasses use this order to
 * line up weights, min/max rows or vector columns with the values that LocationSample.toArray
 * returns.
 */
package com.v3d.equalcore.internal.provider.impl.classifier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributeModel{
    
    /**
     * List of feature
     */
    protected List<String> attributes = new ArrayList<String>();
    
    /**
     * Constructor
     * 
     * @param data
     * @throws JSONException
     */
	public AttributeModel(JSONObject data) throws JSONException {
		// A missing "attributs" key makes JSONException propagate out of every subclass
		// constructor.
		JSONArray attribute = data.getJSONArray("attributs");
		for (int i = 0; i < attribute.length(); i++) {
			attributes.add(attribute.getString(i));
		}
	}
}
