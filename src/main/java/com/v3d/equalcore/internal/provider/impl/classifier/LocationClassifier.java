/*
 * Combines three loaded models into one indoor/outdoor prediction for a LocationSample.
 * getInstance hands out one shared object, and loadModels must run on it before predict. Otherwise
 * the model map is empty and predict returns a prediction built from zero sums. loadModels reads a
 * single JSON raw resource and builds a Normalizer plus two logistic models and one SVM. predict
 * asks every model in the map, sums probabilities per label, drops the weakest probability from a
 * label backed by more than two models, and halves both sums. predict itself never calls the
 * normalizer and never touches the history.
 */
package com.v3d.equalcore.internal.provider.impl.classifier;

import android.content.Context;

import com.v3d.equalcore.internal.provider.impl.classifier.exception.EQMalformedAssetsException;
import com.v3d.equalcore.internal.provider.impl.classifier.model.LogisticModel;
import com.v3d.equalcore.internal.provider.impl.classifier.model.Model;
import com.v3d.equalcore.internal.provider.impl.classifier.model.Normalizer;
import com.v3d.equalcore.internal.provider.impl.classifier.model.SvmModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationClassifier implements Model {

	/**
	 * Keys of the models map; loadModels fills exactly these three.
	 */
	public static final Short LOGISTIC_ID = 0, SVM_ID = 1, SNR_ID = 2;
	
	private static LocationClassifier instance = null;
	
    /**
    * Singleton pattern style
    */
    public static LocationClassifier getInstance() {
        // Created on the first call; every later call returns that same object, so loaded models
        // and history are shared by all callers.
        if(instance == null) {
           instance = new LocationClassifier();
        }
        return instance;
    }
    
    /**
     * Root Json
     */
    protected static JSONObject rootJson = null;
    

	/**
	 * Models by id
	 */
	public HashMap<Short, Model> models = new HashMap<Short, Model>();
	
	/**
	 * Normalizer used to prepare the data
	 */
	public Normalizer normalizer = null;

	/**
	 * Number of samples the history keeps
	 */
	private static final int HISTORY_SIZE = 100;

	/**
	 * Samples classified lately, the newest last; the oldest goes when the history is full
	 */
	public final List<LocationSample> history = new ArrayList<LocationSample>() {
		// Only this single-sample add caps the size: at 100 entries index 0 is removed before
		// appending, so the 101st sample pushes out the first.
		@Override
		public boolean add(LocationSample sample) {
			if (size() >= HISTORY_SIZE) {
				remove(0);
			}
			return super.add(sample);
		}
	};

	/**
	 * Load the Json file in memory
	 */
	public static JSONObject loadJson(Context context, int resourceId) throws JSONException, IOException {
		// The buffer is sized from available() and filled by one read, and the whole resource is
		// then decoded as UTF-8 and parsed as one JSON object.
		InputStream isTrainModel = context.getResources().openRawResource(resourceId);
		byte[] buffer = new byte[isTrainModel.available()];
		isTrainModel.read(buffer);
		isTrainModel.close();

		String content = new String(buffer, "UTF-8");
        return new JSONObject(content);
	}

	public void loadModels(Context context, int resourceId) throws EQMalformedAssetsException{
	    try {
	        // The isEmpty guard makes loading happen once per instance; later calls return without
	        // rereading the resource, even with a different resourceId.
	        if(models.isEmpty()) {
                rootJson = loadJson(context, resourceId);
                // The root must hold the objects "normalization", "logistic", "svm" and "snr"; a
                // missing key raises JSONException.
                normalizer = new Normalizer(rootJson.getJSONObject("normalization"));
                models.put(LOGISTIC_ID, new LogisticModel(rootJson.getJSONObject("logistic")));
                models.put(SVM_ID, new SvmModel(rootJson.getJSONObject("svm")));
                models.put(SNR_ID, new LogisticModel(rootJson.getJSONObject("snr"))); }
        } catch (JSONException je) {
            // JSON and IO failures both surface as EQMalformedAssetsException carrying only the
            // original message.
            throw(new EQMalformedAssetsException(je.getMessage()));
        } catch (IOException ie) {
            throw(new EQMalformedAssetsException(ie.getMessage()));
        }
	}

	@Override
	public EQPrediction predict(LocationSample sample) {
		EQPrediction prediction;
		
    	double predictionSumIndoor = 0.0;
    	double predictionSumOutdoor = 0.0;
    	int numberOfIndoorPrediction = 0;
    	int numberOfOutdoorPrediction = 0;
    	
    	// Starts at 1.0 and tracks the lowest probability returned by any model, whatever its
    	// label.
    	double minPrediction = 1.0; 
    	
    	for(Short e : models.keySet()) {
    		prediction = models.get(e).predict(sample);
    		
    		if (prediction.getLabel() == EQPrediction.Label.INDOOR) {
    		    numberOfIndoorPrediction++;
    			predictionSumIndoor += prediction.getProbability();
    		}
    		else {
    		    numberOfOutdoorPrediction++;
    			predictionSumOutdoor += prediction.getProbability();
    		}
    		
    		if (prediction.getProbability() < minPrediction) {
    			minPrediction = prediction.getProbability();
    		}
    	}
    	
    	// With three models this only fires when all three agree, and then the minimum belongs to
    	// that label: INDOOR 0.8, 0.6 and 0.9 sum to 2.3, minus 0.6 gives 1.7, halved to 0.85.
    	if (numberOfOutdoorPrediction > 2)
    	    predictionSumOutdoor = predictionSumOutdoor - minPrediction;
    	if (numberOfIndoorPrediction > 2)
    	    predictionSumIndoor = predictionSumIndoor - minPrediction;

    	// Index 0 carries the outdoor share and index 1 the indoor share. For INDOOR 0.8, INDOOR
    	// 0.6 and OUTDOOR 0.7, nothing is dropped and the array is {0.35, 0.7}.
    	prediction = new EQPrediction(new double[]{(predictionSumOutdoor)/2.0, predictionSumIndoor/2.0});
    	
    	return prediction;
	}
}
