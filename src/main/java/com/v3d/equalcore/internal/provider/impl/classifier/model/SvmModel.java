/*
 * Two-class SVM with an RBF kernel whose parameters all come from JSON. predict scores the sample
 * against each support vector and turns the kernel values into one decision value. A sigmoid with
 * probA and probB maps that value to a pairwise probability. An iterative solve then couples the
 * pairwise probabilities into per-class probabilities. The returned probability array goes into an
 * EQPrediction.
 */
package com.v3d.equalcore.internal.provider.impl.classifier.model;

import com.v3d.equalcore.internal.provider.impl.classifier.EQPrediction;
import com.v3d.equalcore.internal.provider.impl.classifier.LocationSample;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SvmModel extends AttributeModel implements Model{	
	
    /**
     * Number of classes
     */
	private int numClasses = 2;
	
	/**
	 * Svm model variable
	 */
	private double rho, probA, probB, gamma;
	/**
	 * Support vectors per class, stored consecutively; prefix sums give each class's start offset.
	 */
	private int[] supportVectorCounts;
	/**
	 * coefs holds one coefficient per support vector, and the length of labels sets how many
	 * support vectors the kernel loop scores.
	 */
	private double[] coefs, labels;
	private double[][] supportVectors;
	
	/**
	 * constructor 
	 */
	public SvmModel(JSONObject data) throws JSONException {
        super(data);
		// Required keys: rho, probA, probB, gamma, nSV, coefs, labels and values; any missing key
		// throws JSONException.
		rho = data.getDouble("rho");
		probA = data.getDouble("probA");
		probB = data.getDouble("probB");
		gamma = data.getDouble("gamma");

		JSONArray nSV = data.getJSONArray("nSV");
		supportVectorCounts = new int[nSV.length()];
		for(int i = 0; i < nSV.length(); i++)
			supportVectorCounts[i] = nSV.getInt(i);

		JSONArray coef = data.getJSONArray("coefs");
		coefs = new double[coef.length()];
		for(int i = 0; i < coef.length(); i++) 
			coefs[i] = coef.getDouble(i);

		JSONArray label = data.getJSONArray("labels");
		labels = new double[label.length()];
		for(int i = 0; i < label.length(); i++)
			labels[i] = label.getDouble(i);
		
		JSONArray values = data.getJSONArray("values");
		supportVectors = new double[values.length()][];
		for(int i = 0; i < values.length(); i++) {
			JSONArray row = values.getJSONArray(i);
			supportVectors[i] = new double[row.length()];
			for(int j = 0; j < row.length(); j++)
				supportVectors[i][j] = row.getDouble(j);
		}
	}
	
	@Override
	public EQPrediction predict(LocationSample sample) {
		double[] x = sample.toArray(attributes);
		double[] probabilities = new double[numClasses];
		
	    // predict class and posterior probability estimate
		
		double[] dec_values = new double[(numClasses*(numClasses-1)/2)];
	    
	    int i;
	
	    // calculate squared distances between x and all SVs
	    double[] kvalue = new double[labels.length];
	
	    for (int l = 0; l < labels.length; l++) {
	    	double[] sv = supportVectors[l];
	    	
	    	int dim_i = x.length;
	    	int dim_j = sv.length;
	    	double sum = 0.0;
	    	int py, px;
	    	
	    	// Both indices start at 0 and advance together, so only the first branch runs up to
	    	// the shorter length. The tail loops then add squares of the longer vector's extra
	    	// entries, as if the shorter one were zero there: x=[1,2] and sv=[1] give sum 4 and
	    	// kernel exp(-4*gamma).
	    	for(px=0, py=0; px<dim_i && py<dim_j;) 
	    	{
	    		if( px==py )
	    		{	
	    			double diff = x[px]-sv[py];
	    			sum += diff*diff;
	    			px++;
	    			py++;
	    		}
	    		else if( px>py )
	    		{
	    			sum += sv[py] * sv[py];
	    			py++;
	    		}
	    		else
	    		{
	    			sum += x[px] * x[px];
	    			px++;
	    		}
	    	}
	
	    	for( ; px<dim_i; ++px) sum += x[px] * x[px];
	    	for( ; py<dim_j; ++py) sum += sv[py] * sv[py];
	    	kvalue[l] = Math.exp(- gamma * sum);
	    }
	
	    // Start offsets from counts, e.g. counts [3,5] give start [0,3].
	    int[] start = new int[numClasses];
	    start[0] = 0;
	    for(i = 1; i < numClasses; i++)
	    	start[i] = start[i-1] + supportVectorCounts[i-1];
	
	    int[] vote = new int[numClasses];
	    for(i=0; i<numClasses; i++)
	    	vote[i] = 0;
	
	    int p = 0;
	    // With two classes there is a single pair, so dec_values holds one value; a positive value
	    // votes class 0 and any other value votes class 1.
	    for(i = 0; i < numClasses; i++) {
	    	for(int j = i + 1; j < numClasses; j++) {
	    		int si = start[i], sj = start[j];
	    		int ci = supportVectorCounts[i], cj = supportVectorCounts[j];
	    		double sum = 0;
	    		for(int k = 0; k < ci; k++)
	    			sum += coefs[si+k] * kvalue[si+k];
	    		for(int k = 0;k < cj; k++)
	    			sum += coefs[sj+k] * kvalue[sj+k];
	    		dec_values[p] = sum - rho;
	    		if(dec_values[p] > 0)
	    			vote[i]++;
	    		else
	    			vote[j]++;
	    		p++;
	    	}
	    }
	
    	int pos = 0;
    	for(i = 1;i < numClasses;i++)
    		if(vote[i] > vote[pos])
    			pos = i;
	
	    int k;
	    double[][] pairwise_prob = new double[numClasses][numClasses];    
	    // Clamping to [1e-7, 1-1e-7] keeps every pairwise probability strictly between 0 and 1, so
	    // the Q diagonal divided by below is never zero.
	    double min_prob = 1e-7;
    	p = 0;
	    for(i = 0;i < numClasses;i++) {
	    	for(int j = i + 1;j < numClasses;j++) {
	    		// Example: decision 1, probA -2 and probB 0 give about 0.881.
	    		pairwise_prob[i][j] = sigmoid_predict(dec_values[p], probA, probB);
	    		pairwise_prob[i][j] = min(max(pairwise_prob[i][j], min_prob), 1 - min_prob);
	    		pairwise_prob[j][i] = 1 - pairwise_prob[i][j];
	    		p++;
	    	}
	    }
	    
		//Pairwise_prob	    
	
	    int max_iter = max(100, numClasses);
	
	    double[][] Q = new double[numClasses][numClasses];
	    double[] Qp = new double[numClasses];
	    double pQp, eps = 0.005 / numClasses;

	    // For two classes with r = pairwise_prob[0][1], Q is [[(1-r)^2, -r(1-r)], [-r(1-r), r^2]].
	    // The fixed point where every Qp entry is equal is probabilities [r, 1-r].
	    for(i = 0; i < numClasses; i++) {
    		probabilities[i] = (1.0 / numClasses);
    		Q[i][i] = 0;
    		for(int j = 0; j < i; j++) {
    			Q[i][i] += pairwise_prob[j][i] * pairwise_prob[j][i];
    			Q[i][j] = Q[j][i];
    		}
    		for(int j = i + 1; j < numClasses; j++) {
    			Q[i][i] += pairwise_prob[j][i] * pairwise_prob[j][i];
    			Q[i][j] = -pairwise_prob[j][i] * pairwise_prob[i][j];
    		}
	    }
	    // At most 100 rounds, stopping once every Qp entry is within 0.0025 of pQp. Each round
	    // adjusts one class at a time and divides all entries by 1+diff, so the probabilities keep
	    // summing to 1.
	    for(int iter = 0; iter < max_iter; iter++) {
	    	pQp = 0;
    		for(i = 0; i < numClasses; i++) {
    			Qp[i] = 0;
    			for(int j = 0; j < numClasses; j++) 
    				Qp[i] += Q[i][j] * probabilities[j];
    			pQp += probabilities[i] * Qp[i];
    		}
    		double max_error = 0;
    		for(i = 0; i < numClasses; i++) {
    			double error = Math.abs(Qp[i] - pQp);
    			if(error > max_error)
    				max_error = error;
    		}
    		if(max_error < eps) break;
    		for(i = 0; i < numClasses; i++) {
    			double diff = (-Qp[i] + pQp) / Q[i][i];
    			probabilities[i] += diff;
    			pQp = (pQp + diff * (diff * Q[i][i] + 2 * Qp[i])) / (1 + diff) / (1 + diff);
    			for(int j = 0; j < numClasses; j++) {
    				Qp[j] = (Qp[j] + diff * Q[i][j]) / (1 + diff);
    				probabilities[j] /= (1 + diff);
    			}
    		}
	    }
				
	    int itmax = probabilities.length;
	    for(pos = 0, k = 1;k < itmax;k++)
	    	if(probabilities[k] > probabilities[pos])
	    		pos=k;

	    // The returned array holds the coupled probabilities in class order.
	    return new EQPrediction(probabilities);
	    
	}	
    
	private Integer max(int i, int j) {
		return Math.max(i, j);
	}

	/**
	 * Returns 1/(1+exp(fApB)) in both branches; the split keeps the argument of exp non-positive.
	 */
	private double sigmoid_predict(double decision_value, double A, double B) {
	    double fApB = decision_value*A+B;
	    // 1-p used later; avoid catastrophic cancellation
	    if (fApB >= 0)
	        return Math.exp(-fApB)/(1.0+Math.exp(-fApB));
	    else
	        return 1.0/(1+Math.exp(fApB)) ;
	}

	private double min(double min_prob, double max) {
		return Math.min(min_prob, max);
	}

	private double max(double d, double min_prob) {
		return Math.max(d, min_prob);
	}

}
