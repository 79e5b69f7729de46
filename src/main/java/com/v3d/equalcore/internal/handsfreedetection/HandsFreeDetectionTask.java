package com.v3d.equalcore.internal.handsfreedetection;

import android.media.AudioManager;

import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionModel;

import k.e.b.a.log.LogUtil;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * Hands free detection task
 */
class HandsFreeDetectionTask extends TimerTask {
	
	/**
	 * Hands Free detection Service
	 */
	final HandsFreeDetectionService mService;
	
	/**
	 * Audio Manager
	 */
	final AudioManager mAudioManager;
	
	HandsFreeDetectionTask(HandsFreeDetectionService pHandsFreeDetectionService, AudioManager pAudioManager) {
		mService = pHandsFreeDetectionService;
		mAudioManager = pAudioManager;
	}
	
	@Override
	public void run() {
		
		if(!mService.stopping.get()){
						
			// Retrieve the model map
			HashMap<Integer, HandsFreeDetectionModel> lModelMap = mService.getModelMap();
			
			// Retrieve hands free type
			HandsFreeType lHandsFreeType = mService.getHandsFreeType(mAudioManager, null);
			
			// Retrieve actual time
			long lTime = System.currentTimeMillis();
			
			// Loop on all models
			for (int i : lModelMap.keySet()) {
				
				HandsFreeDetectionModel lModel = lModelMap.get(i);
				
				// If the hands free type of the model changed
				if (lModel != null && !lHandsFreeType.equals(lModel.getHandsFreeType())) {

					LogUtil.debug("V3D-HANDSFREE", "TimerDetectSpeakerDuringCall(Type = " + lHandsFreeType + ", Time = " + lTime + ")");
					
					mService.publishModel(i, lTime, lModelMap);
										
					HandsFreeDetectionModel.Builder lBuilder = lModel.newBuilder();
					lBuilder.setCallStatus(HandsFreeVoiceStatus.DURING_VOICE_CALL);
					lBuilder.setHandsFreeType(lHandsFreeType);
					lBuilder.timestamp = lTime;
					lModel = lBuilder.build();
					
					// Update the model in the map
					lModelMap.put(i, lModel);
				}
			}
			
			// Save the actual model map
			mService.cache.saveCurrentData(lModelMap);
		}
	}
	
}
