/*
 * Turns the visible GPS satellites and an optional fix into a map of named numeric features.
 * Models read these in a chosen order through toArray, and Normalizer rewrites them through
 * getFeature and setFeature. Only satellites with a positive SNR count. Their SNRs feed a
 * descending top-six list padded with zeros, products with the satellite count, and
 * per-elevation-band counts and maximum SNRs.
 */
package com.v3d.equalcore.internal.provider.impl.classifier;

import android.location.GpsSatellite;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocationSample {

	HashMap<String, Double> testFeatures = new HashMap<String, Double>();
	
	
	public LocationSample(Iterable<GpsSatellite> gpsTab, Location location) {
		
		// Capacity 6 is only an initial size; every counted satellite is added, but only the first
		// six after sorting become features.
		List<Double> satellites = new ArrayList<Double>(6);

		// Variable for number of satellite by elevation
		double[] satElevation = new double[7];
		// Variable for maximum snr by elevation
		double[] maxSnrElevation = new double[7];
		// Initialise all the elevation variables at 0
		for (int i = 0; i < 7; i++) {
			satElevation[i] = 0.0;
			maxSnrElevation[i] = 0.0;
		}
		//Real number of satellites
		double realSatNumber = 0.0;

		// Statistics on the satellites :
		// calculation of the number of satellites per elevation 
		for (GpsSatellite g : gpsTab) {
			// Only satellites with a positive snr are counted
			if (g.getSnr() > 0.0) {
				realSatNumber++;

				satellites.add((double) g.getSnr());
				// Whether the satellite has been assigned to an elevation band
				boolean isAffected = false;
				// Upper bounds of the elevation bands
				double[] elevationValues = new double[] { 5.0, 10.0, 20.0, 30.0, 40.0, 50.0, 90.0 } ;

				// A satellite lands in the first band whose upper bound exceeds its elevation,
				// e.g. 25 degrees gives index 3. An elevation of 90 or more fits no band but is
				// still counted in realSatNumber and the SNR list.
				for (int i = 0; i < elevationValues.length && !isAffected; i++) {
					if (g.getElevation() < elevationValues[i]) {
						satElevation[i]++;
						isAffected = true;
						if (g.getSnr() > maxSnrElevation[i])
							maxSnrElevation[i] = g.getSnr();
					}
				}
			}
		}

		// Pad the snr list with 0 up to 6 values.
		for (int i = satellites.size(); i < 6; i++) {
			// Padding guarantees that get(0) to get(5) exist when fewer than six satellites had a
			// positive SNR.
			satellites.add(0.0);
		}

		// Descending order makes index 0 the strongest SNR.
		Collections.sort(satellites, Collections.reverseOrder());

		// Without a location, accuracy and speed default to 0.0.
		testFeatures.put("gps_accuracy",(location == null)? 0.0: (double) location.getAccuracy());
		testFeatures.put("speed",(location == null)? 0.0: (double) location.getSpeed());
        testFeatures.put("all_snr_0",(double)satellites.get(0));
        testFeatures.put("all_snr_1",(double)satellites.get(1));
        testFeatures.put("all_snr_2",(double)satellites.get(2));
        testFeatures.put("all_snr_3",(double)satellites.get(3));
        testFeatures.put("all_snr_4",(double)satellites.get(4));
        testFeatures.put("all_snr_5",(double)satellites.get(5));
        // Each product_n value is a ranked SNR times the satellite count, e.g. a best SNR of 40
        // with 8 satellites gives 320.
        testFeatures.put("product_n0",satellites.get(0)*realSatNumber);
        testFeatures.put("product_n1",satellites.get(1)*realSatNumber);
        testFeatures.put("product_n2",satellites.get(2)*realSatNumber);
        testFeatures.put("product_n3",satellites.get(3)*realSatNumber);
        testFeatures.put("product_n4",satellites.get(4)*realSatNumber);
        testFeatures.put("product_n5",satellites.get(5)*realSatNumber);
        // Becomes 0 as soon as fewer than five satellites had a positive SNR, because padding
        // zeros enter the product.
        testFeatures.put("product_4",(double)satellites.get(0)*satellites.get(1)*satellites.get(2)*satellites.get(3)*satellites.get(4));
        testFeatures.put("n_sat_all",realSatNumber);
        testFeatures.put("elevation_0_n",satElevation[0]);
        testFeatures.put("elevation_1_n",satElevation[1]);
        testFeatures.put("elevation_2_n",satElevation[2]);
        testFeatures.put("elevation_3_n",satElevation[3]);
        testFeatures.put("elevation_4_n",satElevation[4]);
        testFeatures.put("elevation_5_n",satElevation[5]);
        testFeatures.put("elevation_6_n",satElevation[6]);
        testFeatures.put("elevation_0_max",maxSnrElevation[0]);
        testFeatures.put("elevation_1_max",maxSnrElevation[1]);
        testFeatures.put("elevation_2_max",maxSnrElevation[2]);
        testFeatures.put("elevation_3_max",maxSnrElevation[3]);
        testFeatures.put("elevation_4_max",maxSnrElevation[4]);
        testFeatures.put("elevation_5_max",maxSnrElevation[5]);
        testFeatures.put("elevation_6_max",maxSnrElevation[6]);	
	}

	public Double getFeature(String key) {
		// Returns null for a name the constructor did not set.
		return testFeatures.get(key);
	}
	
	public void setFeature(String key, Double feature) {
		testFeatures.put(key, feature);
	}
	
	public double[] toArray(List<String> names) {
		double[] array = new double[names.size()];
		
		int i = 0;
		for (String attr : names) {
			// Values follow the order of names; a name absent from the map yields null, and
			// unboxing it throws NullPointerException.
			array[i++] = testFeatures.get(attr);
		}
		
		return array;
	}
	
}
