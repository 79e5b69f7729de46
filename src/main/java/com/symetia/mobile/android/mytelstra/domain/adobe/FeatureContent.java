/*
 * Wraps the features array of a JSON content object as a list, which is null until Gson fills it
 * and stays null if the key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.adobe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeatureContent implements Serializable {
    private static final long serialVersionUID = 3959942233120222976L;

    @SerializedName("features")
    private List<Feature> features = null;

    public List<Feature> getFeatures() {
        return features;
    }
}
