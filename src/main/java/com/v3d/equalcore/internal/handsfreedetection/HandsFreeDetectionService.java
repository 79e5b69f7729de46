/*
 * Tracks, per SIM slot, how the phone is used for voice (hands-free route, proximity, call status,
 * network, Wi-Fi, activity and screen) and turns each stretch of unchanged state into a timed
 * record. A map from slot index to an immutable model is loaded from and saved to a persister, and
 * each handler reloads it before working on it. On a state change, publishModel closes the current
 * model with its duration, stores it in the cube aggregator and inserter, and broadcasts it; a
 * rebuilt model with the new value and timestamp then replaces it. start waits for the cube
 * database, while stop and createUpdateTask flush the open models, and stored records are sent as
 * KPIs when their duration meets the configured minimum. A call start runs a one-second timer and
 * the proximity sensor; a call end stops the timer and, once the audio mode no longer shows a
 * call, the sensor.
 */
package com.v3d.equalcore.internal.handsfreedetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.EqServiceMarker;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.common.callback.ResultCallback;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeCubeAggregator;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionCube;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionModel;
import com.v3d.equalcore.internal.handsfreedetection.cube.aggregator.CubeInserter;
import com.v3d.equalcore.internal.handsfreedetection.cube.aggregator.HandsFreeCube;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState;
import com.v3d.equalcore.internal.kpi.base.EQHandsFreeKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQGlsActivityChange;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallHangup;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStateChanged;
import com.v3d.equalcore.internal.provider.events.EQWiFiStatusChanged;
import com.v3d.equalcore.internal.provider.events.HeadsetEventChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Hands free detection service
 */
public class HandsFreeDetectionService extends BaseManager<HandsFreeConfig> implements EqServiceMarker
{
	/**
	 * Log tag
	 */
	private static final String TAG = "V3D-HANDSFREE";
	
	/**
	 * Persisted current models
	 */
    final DataPersister<HashMap<Integer, HandsFreeDetectionModel>> cache;

	/**
	 * Timer used to refresh current model 
	 */
	private Timer sampleTimer;
	
	/**
	 * Sensor manager used to listen for proximity
	 */
	private SensorManager sensorManager;
	
	/**
	 * Proximity sensor used to determine HandsFree mode from proximity
	 */
	private Sensor proximitySensor;

    /**
     * Whether the user interface cube is enabled
     */
    private final boolean cubeEnabled;

    /**
     * Stopping flag
     */
    AtomicBoolean stopping = new AtomicBoolean(false);

	/**
	 * Cube provider listener
	 */
	private CubeProvider.CubeProviderListener dbListener;
	
	/**
	 * Model store DB
	 */
	private HandsFreeCubeAggregator modelStore;
	
	/**
	 * Model logger DB
	 */
	private CubeInserter cubeInserter;
	
	/**
	 * Broadcaster object
	 */
	private final BroadcastSender broadcaster;

    /**
     * KPI provider service
     */
    private final KpiProviderService kpiProvider;

    /**
     * Sim manager
     */
    private final SimInfoManager simManager;

    /**
     * Proximity sensor listener
     */
    private SensorEventListener proximityListener = new SensorEventListener() 
	{
		
		// A reading equal to the sensor's maximum range is FAR and anything else is NEAR; e.g.
		// with a maximum range of 5.0, a reading of 5.0 gives FAR and 0.0 gives NEAR. Every sensor
		// event, changed or not, first publishes each slot's model so the time in the previous
		// proximity state is recorded. Each model is then replaced by one carrying the new
		// proximity and this event's timestamp.
		@Override
		public void onSensorChanged(SensorEvent event) 
		{			
			//Get current timestamp for events 
			long timestamp = System.currentTimeMillis();
			
			//Logs
			LogUtil.verbose(TAG, "Sensor changed : "+(event.values[0] == event.sensor.getMaximumRange()?"FAR":"NEAR")+", accuracy : "+event.accuracy);
			
			//Create proximity type
			ProximityType proximity = event.values[0] == event.sensor.getMaximumRange() ? ProximityType.FAR : ProximityType.NEAR;
			
			//Update current model
      HashMap<Integer, HandsFreeDetectionModel> libtmp = getModelMap();

			for(int i : libtmp.keySet()){
				//Publish in case duration is changing
				publishModel(i, timestamp, libtmp);
				
				//Cache current models
				HandsFreeDetectionModel modelTmp = libtmp.get(i);
				// The entry read here is the one publishModel just stored; setting its timestamp
				// to this reading starts the next period from now.
				if (modelTmp != null) {
					HandsFreeDetectionModel.Builder currentBuilderTmp = modelTmp.newBuilder();
					//Update model
					currentBuilderTmp.setProximityType(proximity);
					currentBuilderTmp.timestamp = timestamp;
					
					//Build model
					HandsFreeDetectionModel handsFreeDetectionModel = currentBuilderTmp.build();

					//Update model
					libtmp.put(i, handsFreeDetectionModel);

				}

			}
			// Each handler loads the map through getModelMap and persists it at the end, so the
			// next event sees these updates through the persister.
			cache.saveCurrentData(libtmp);

		}
		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) 
		{
			// Accuracy changes are only logged; the NEAR/FAR decision above ignores
			// event.accuracy.
			LogUtil.verbose(TAG, "Accuracy changed : "+sensor.toString()+" indicator : "+accuracy+" Proximity Sensor");
		}
	};
	
	/**
	 * KPI event listener
	 */
	private final KpiEventReceiver kpiEventListener = new KpiEventReceiver() 
	{

		@Override
		public String getIdentifier() 
		{
			return "HandsFreeDetectionService";
		}
		
		@Override
		public HashSet<EQKpiEvents> getEvents() 
		{
			// Each of these thirteen kinds has a case in onKpiEvent's switch, which has no
			// default; a kind added here without a case there would be ignored.
			return new HashSet<EQKpiEvents>() {{
				add(EQKpiEvents.VOICE_CALL_STARTED);
				add(EQKpiEvents.VOICE_CALL_STATE_CHANGED);
				add(EQKpiEvents.VOICE_CALL_ENDED_NO_VSC);
				add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
				add(EQKpiEvents.RADIO_BEARER_CHANGED);
				add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
				add(EQKpiEvents.WIFI_STATUS_CHANGED);
				add(EQKpiEvents.GLS_ACTIVITY_CHANGE);
				add(EQKpiEvents.SCREEN_ON);
				add(EQKpiEvents.SCREEN_OFF);
				add(EQKpiEvents.BLUETOOTH_ACTION_AUDIO_STATE_CHANGED);
				add(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED);
				add(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED);
			}};
		}

		// Events replayed from cache, and events whose timestamp could not be sanitized, change
		// nothing, because the switch runs only for live events with a usable timestamp. Most
		// cases follow one pattern: read the slot's model and, if the reported value differs,
		// publish the old model to close its period. They then store a rebuilt model with the new
		// value and the sanitized timestamp, and save the map.
		@Override
		public void onKpiEvent(EQKpiEvents event, long timestamp, boolean fromCache, EQKpiEventInterface eventInterface, EQSnapshotKpi eqDimension)
		{
			//Logs
			LogUtil.verbose(TAG, "onEvent : "+event+", from cache : "+fromCache);
			
			// Fetched once per event for getHandsFreeType in the call-state and headset cases; a
			// null manager makes getHandsFreeType return NONE.
			AudioManager audio = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
			// Stays null for events ten seconds or more in the past, which makes the switch below
			// skip them; a future timestamp gives a negative difference and passes the check.
			Long sanitizedTimestamp = null;
			long now = System.currentTimeMillis();
			
			//Sanitize timestamp
			if(now-timestamp < 10*1000)
			{
				// Within the ten-second window, the event time is kept only if it falls in the
				// same hour of day as now; otherwise now is used. E.g. an event at 10:59:58 seen
				// at 11:00:03 is 5 s old but in hour 10, so it is stamped 11:00:03 and the new
				// period starts inside the current hour.
				Calendar calEvents = Calendar.getInstance();
				calEvents.setTimeInMillis(timestamp);
				Calendar calNow = Calendar.getInstance();
				calNow.setTimeInMillis(now);
				
				if(calEvents.get(Calendar.HOUR_OF_DAY) == calNow.get(Calendar.HOUR_OF_DAY))
				{
					sanitizedTimestamp = Long.valueOf(timestamp);
				}
				else
				{
					sanitizedTimestamp = Long.valueOf(now);
				}				
			}

			LogUtil.verbose(TAG, "sanitized TimeStamp : "+sanitizedTimestamp);
			
			//Get current model
      HashMap<Integer, HandsFreeDetectionModel> libTmp = getModelMap();

			//Is from cache ?
			if (!fromCache && sanitizedTimestamp != null) {
				switch (event) {
					// Starts the sampling timer and the proximity sensor, and publishes every
					// slot's model at the call start so time before the call is recorded as its
					// own period. publishModel keeps each model's timestamp, so this case does not
					// reset the period start by itself.
					case VOICE_CALL_STARTED: {
						//Start timer
						startTimer(HandsFreeDetectionService.this);

						//Register to proximity sensor
						registerProximitySensor(HandsFreeDetectionService.this);

						//Report current model
						updateAllModels(HandsFreeDetectionService.this, sanitizedTimestamp, libTmp);
						cache.saveCurrentData(libTmp);
						break;
					}
					// Stops the timer unconditionally and publishes all models at the hang-up
					// time. Only the slot named by the hang-up event is set back to
					// WITHOUT_VOICE_CALL with a fresh timestamp; other slots keep their call
					// status.
					case VOICE_CALL_ENDED_NO_VSC: {
						//Stop timer
						stopTimer(HandsFreeDetectionService.this);

						//Report current model
						updateAllModels(HandsFreeDetectionService.this, sanitizedTimestamp, libTmp);

						//Reset call status of the hung up sim
						if (eventInterface instanceof EQVoiceCallHangup) {
							EQVoiceCallHangup curEvent = (EQVoiceCallHangup) eventInterface;
							int simSlot = curEvent.getSimIdentifier().getSlotIndex();

							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {
								HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
								builder.setCallStatus(HandsFreeVoiceStatus.WITHOUT_VOICE_CALL);
								builder.timestamp = sanitizedTimestamp;

								HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

								libTmp.put(simSlot, handsFreeDetectionModel);
							}
						}

						//Unregister proximity sensor
						updateProximitySensorState(HandsFreeDetectionService.this);
						// This save writes the map as updated in this case, after
						// updateProximitySensorState has worked on the map it loaded itself
						// through getModelMap.
						cache.saveCurrentData(libTmp);
						break;
					}
					case VOICE_CALL_STATE_CHANGED: {
						if (eventInterface instanceof EQVoiceCallStateChanged) {
							EQVoiceCallStateChanged curEvent = (EQVoiceCallStateChanged) eventInterface;
							int simSlot = curEvent.getSimIdentifier().getSlotIndex();

							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {

								int callStatus = curEvent.getState();

								HandsFreeVoiceStatus libVoiceStatus = modelTmp.getCallStatus();

								HandsFreeVoiceStatus newStatus = null;

								// Only two transitions change the model: IDLE while the model says
								// DURING_VOICE_CALL ends the call, and RINGING or OFFHOOK while it
								// says WITHOUT_VOICE_CALL starts one. E.g. OFFHOOK after RINGING
								// finds DURING_VOICE_CALL already set, so nothing is published.
								if (callStatus == TelephonyManager.CALL_STATE_IDLE && libVoiceStatus == HandsFreeVoiceStatus.DURING_VOICE_CALL) {
									newStatus = HandsFreeVoiceStatus.WITHOUT_VOICE_CALL;
								} else if ((callStatus == TelephonyManager.CALL_STATE_RINGING || callStatus == TelephonyManager.CALL_STATE_OFFHOOK) && libVoiceStatus == HandsFreeVoiceStatus.WITHOUT_VOICE_CALL) {
									newStatus = HandsFreeVoiceStatus.DURING_VOICE_CALL;
								}

								if (newStatus != null) {
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									// modelTmp was read before publishModel ran, so the new model
									// is rebuilt from that earlier entry and then replaces the
									// published one. The hands-free type is refreshed from the
									// audio manager with no event, so the plain priority order
									// applies.
									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.setCallStatus(newStatus);
									builder.setHandsFreeType(getHandsFreeType(audio, null));
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);
								}
								// Saved even when neither transition applies.
								cache.saveCurrentData(libTmp);
							}
						}

						break;
					}
					// Compares the aggregate bearer's generation with getNetworkGeneration;
					// RADIO_BEARER_CHANGED below tracks the separate radio bearer generation, so
					// the two fields can differ for the same slot.
					case AGGREGATE_BEARER_CHANGED: {
						if (eventInterface instanceof EQAggregateBearerChanged) {
							EQAggregateBearerChanged curEvent = (EQAggregateBearerChanged) eventInterface;
							EQNetworkGeneration generation = curEvent.getNetworkType().getGeneration();
							int simSlot = curEvent.getSimIdentifier().getSlotIndex();

							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {
								if (generation != modelTmp.getNetworkGeneration()) {
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.setNetworkGeneration(generation);
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);
								}
								cache.saveCurrentData(libTmp);
							}
						}
						break;
					}
					case RADIO_BEARER_CHANGED: {
						if (eventInterface instanceof EQRadioBearerChanged) {
							EQRadioBearerChanged curEvent = (EQRadioBearerChanged) eventInterface;
							int simSlot = curEvent.getSimIdentifier().getSlotIndex();

							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {
								if (curEvent.getNetworkType().getGeneration() != modelTmp.getRadioBearerGeneration()) {
									LogUtil.debug("V3D-EQ-MANAGER", "Radio bearer changed from " + modelTmp.getRadioBearerGeneration() + " to " + curEvent.getNetworkType().getGeneration());
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.setRadioBearerGeneration(curEvent.getNetworkType().getGeneration());
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);
								}
								cache.saveCurrentData(libTmp);
							}
						}
						break;
					}
					case RADIO_NETSTAT_CHANGED: {
						if (eventInterface instanceof EQRadioNetstatChanged) {
							EQRadioNetstatChanged curEvent = (EQRadioNetstatChanged) eventInterface;
							EQNetworkStatus status = curEvent.getCurrentNetworkStatus();
							final int simSlot = curEvent.getSimIdentifier().getSlotIndex();

							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {
								// Tracks the network status of the event's slot only; an equal
								// status leads just to the save.
								if (status != modelTmp.getNetstate()) {
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.netstate = status;
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);
								}
								cache.saveCurrentData(libTmp);
							}
						}

						break;
					}
					case WIFI_STATUS_CHANGED: {
						//Update current model
						if (eventInterface instanceof EQWiFiStatusChanged) {
							EQWiFiStatusChanged curEvent = (EQWiFiStatusChanged) eventInterface;
							EQWiFiStatus status = curEvent.getState();

							// Wi-Fi status is device-wide, so every slot's model is compared and
							// updated, each publishing its own period; null entries are skipped.
							for (int simSlot : libTmp.keySet()) {
								HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

								if (modelTmp == null) {
									continue;
								}

								if (status != modelTmp.getWiFiStatus()) {
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.setWiFiStatus(status);
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);

								}
							}
							cache.saveCurrentData(libTmp);

						}

						break;
					}
					case GLS_ACTIVITY_CHANGE: {
						//Update states
						if (eventInterface instanceof EQGlsActivityChange) {
							// The activity comes from the event's activity part and, as with
							// Wi-Fi, applies to every slot.
							EQActivityType activity = ((EQGlsActivityChange) eventInterface).getActivityKpiPart().getActivityType();

							//Each simslot
							for (int simSlot : libTmp.keySet()) {
								HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

								if (modelTmp == null) {
									continue;
								}

								if (activity != modelTmp.getActivityType()) {
									//Publish model with its duration
									publishModel(simSlot, sanitizedTimestamp, libTmp);

									HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
									builder.setActivityType(activity);
									builder.timestamp = sanitizedTimestamp;

									HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

									libTmp.put(simSlot, handsFreeDetectionModel);
								}
							}
							cache.saveCurrentData(libTmp);

						}

						break;
					}
					// Screen changes flip only the screenOn flag. Nothing is published and the
					// timestamp is kept, so the screen state does not split a period, and the flag
					// is carried into the model's next publication. The sensor is registered
					// whenever the screen turns on, even with no call.
					case SCREEN_ON: {
						//Register to proximity sensor
						registerProximitySensor(HandsFreeDetectionService.this);

						//Update states
						for (int simSlot : libTmp.keySet()) {
							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);
							if (modelTmp != null) {
								//Update current model
								HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
								builder.screenOn = true;

								HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

								libTmp.put(simSlot, handsFreeDetectionModel);
							}
						}
						cache.saveCurrentData(libTmp);
						break;
					}
					// Unregistering is left to updateProximitySensorState, which keeps the sensor
					// while the audio mode shows a call.
					case SCREEN_OFF: {
						//Update states
						for (int simSlot : libTmp.keySet()) {
							HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

							if (modelTmp != null) {
								//Update current model
								HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
								builder.screenOn = false;

								HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

								libTmp.put(simSlot, handsFreeDetectionModel);
							}
						}

						//Unregister proximity sensor
						updateProximitySensorState(HandsFreeDetectionService.this);
						cache.saveCurrentData(libTmp);
						break;
					}
					// The three headset events share one path. The type the event itself reports
					// is only logged; the stored type comes from getHandsFreeType, which uses the
					// event only to skip a route being disconnected.
					case BLUETOOTH_ACTION_AUDIO_STATE_CHANGED:
					case BLUETOOTH_CONNECTION_STATE_CHANGED:
					case WIRED_HEADSET_STATE_CHANGED: {

						//Check if headset type has changed
						if (eventInterface instanceof HeadsetEventChanged) {
							HeadsetEventChanged curEvent = (HeadsetEventChanged) eventInterface;

							//Handsfree type reported by the event
							HandsFreeType newType = curEvent.getHandsFreeType();

							for (int i : libTmp.keySet()) {
								HandsFreeDetectionModel modelTmp = libTmp.get(i);

								if (modelTmp != null) {
									LogUtil.debug(TAG, "Current handsetType = " + modelTmp.getHandsFreeType() + " new : " + newType + ", new state : " + curEvent.getConnectionState());
									// Computed per slot but depends only on the audio state and
									// the event, so every slot gets the same type.
									HandsFreeType detectedType = getHandsFreeType(audio, curEvent);

									//Set new type
									if (detectedType != modelTmp.getHandsFreeType()) {
										//Update model
										publishModel(i, sanitizedTimestamp, libTmp);

										HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
										builder.setHandsFreeType(detectedType);
										builder.timestamp = sanitizedTimestamp;

										HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

										libTmp.put(i, handsFreeDetectionModel);
									}
								}
							}

							cache.saveCurrentData(libTmp);
						}
						break;
					}
				}
			}
		}
	};

	/**
	 * Constructor with configuration
	 * @param pContext
	 * @param curConfig
	 * @param broadcaster
	 * @param simManager
     * @param kpiProvider
     * @param configuration
     */
	public HandsFreeDetectionService(Context pContext, HandsFreeConfig curConfig, BroadcastSender broadcaster, SimInfoManager simManager, KpiProviderService kpiProvider, CustomerConfiguration configuration)
	{
		super(pContext, curConfig);
		this.broadcaster = broadcaster;
        this.simManager = simManager;
        this.kpiProvider = kpiProvider;
        // Read once into a final field, so a later change to the customer configuration does not
        // alter whether publishModel feeds cubeInserter.
        cubeEnabled = configuration.isUserInterfaceCube();
        // Keyed by EQService.HANDSFREE_DETECTION; every handler reads and writes the slot map
        // through this persister.
        cache = new DataPersister<>(pContext, EQService.HANDSFREE_DETECTION);
	}

    /**
     * Get currently stored map
     */
    final HashMap<Integer, HandsFreeDetectionModel> getModelMap() {
        HashMap<Integer, HandsFreeDetectionModel> libTmp = cache.loadCurrentData();

        // When the persister holds nothing, a default map is built but not saved here; callers
        // save it. With no SIM identifiers, a single model for slot 0 is made; otherwise only the
        // voice SIM's slot gets one. If no voice SIM is known, the map is empty and every per-slot
        // handler does nothing.
        if (libTmp == null)
        {
            libTmp = new HashMap<Integer, HandsFreeDetectionModel>();

            if (simManager.getSimIdentifiers().isEmpty())
            {
                //Create default dimension
                HandsFreeDetectionModel model = createDefaultModel(0);
                libTmp.put(0, model);

                LogUtil.verbose(TAG, "Dimensions init with values : "+ model.toString());
            }
            else
            {

                SimIdentifier voiceSim = (SimIdentifier) simManager.getVoiceSim().getValue();

                //Create default dimension for main Sim
                if (voiceSim != null)
                {
                    HandsFreeDetectionModel model = createDefaultModel(voiceSim.getSlotIndex());
                    libTmp.put(voiceSim.getSlotIndex(), model);

                    LogUtil.verbose(TAG, "Dimensions init with values : "+ model.toString());
                }
            }
        }
        return libTmp;
    }

    /**
     * Builds a slot's initial model from live device state: the hands-free type from the audio
     * manager, screen state, call status from the audio mode, that slot's radio state, and
     * device-wide Wi-Fi and activity. Proximity is UNKNOWKN until the sensor reports. The
     * timestamp is now, so the first published duration is measured from creation.
     */
    private HandsFreeDetectionModel createDefaultModel(int simSlot) {
        //Get audio manager
        AudioManager audio = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        HandsFreeDetectionModel.Builder builder = new HandsFreeDetectionModel.Builder();

        //Get current type
        builder.timestamp = System.currentTimeMillis();
        builder.setHandsFreeType(getHandsFreeType(audio, null));
        builder.screenOn = ScreenProvider.isScreenOn(getContext());
        builder.setProximityType(ProximityType.UNKNOWKN);
        builder.setSimSlotIdentifier(simSlot);

        if (audio != null && isInCall(audio))
        {
            builder.setCallStatus(HandsFreeVoiceStatus.DURING_VOICE_CALL);
        }
        else
        {
            builder.setCallStatus(HandsFreeVoiceStatus.WITHOUT_VOICE_CALL);
        }

        EQRadioKpiPart radioKpiPart = new EQRadioKpiPart();
        EQRadioKpiPart curRadiopart = kpiProvider.fillKpiForSlot(simSlot, radioKpiPart);
        builder.netstate = curRadiopart.getNetState();
        // The same network technology seeds both the aggregate and the radio bearer generation, so
        // both bearer handlers start from equal values.
        builder.setNetworkGeneration(curRadiopart.getNetworkTechnology());
        builder.setRadioBearerGeneration(curRadiopart.getNetworkTechnology());

        EQWiFiKpiPart wifiKpiPart = new EQWiFiKpiPart();
        EQWiFiKpiPart curWifipart = kpiProvider.fillKpi(wifiKpiPart);
        // Wi-Fi and activity fall back to UNKNOWN when the provider returns null.
        if (curWifipart != null) {
            builder.setWiFiStatus(curWifipart.getStatus());
        } else {
            builder.setWiFiStatus(EQWiFiStatus.UNKNOWN);
        }

        EQActivityKpiPart activityKpiPart = new EQActivityKpiPart();
        EQActivityKpiPart activityPart = kpiProvider.fillKpi(activityKpiPart);
        if (activityPart != null) {
            builder.setActivityType(activityPart.getActivityType());
        } else {
            builder.setActivityType(EQActivityType.UNKNOWN);
        }

        return builder.build();

    }


    /**
	 * Publish model : check duration and update inserter
	 * @param simSlot
	 * @param timestamp
     * @param libTmp
     */

  final void publishModel(int simSlot, long timestamp, HashMap<Integer, HandsFreeDetectionModel> libTmp)
	{
		//Get current model
		if (libTmp.size() > 0) {
			// Closes the slot's current period: the published copy carries duration = timestamp
			// minus the model's own timestamp, e.g. a model stamped 1,000 published at 4,000 gets
			// 3,000 ms. The copy keeps the original timestamp and replaces the map entry, so a
			// caller that wants a new period must rebuild it with a new timestamp, as the handlers
			// do. A missing slot, including any slot of an empty map, publishes nothing.
			HandsFreeDetectionModel modelTmp = libTmp.get(simSlot);

			if (modelTmp != null) {
				//Build with new timestamp to compute duration
				HandsFreeDetectionModel handsFreeDetectionModel;
				if (modelTmp.getTimestamp() > 0) {
					long curDuration = timestamp - modelTmp.getTimestamp();

					//If the duration is not positive, use now to compute it
					if (curDuration <= 0) {
						// A zero or negative gap, as when the event time equals or precedes the
						// model's, falls back to the wall clock; the result can still be
						// non-positive if the clock is behind the model's timestamp.
						curDuration = System.currentTimeMillis() - modelTmp.getTimestamp();
					}

					//Build model
					HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
					builder.duration = curDuration;

					handsFreeDetectionModel = builder.build();
				} else {
					// A model without a positive timestamp is published without a computed
					// duration.
					handsFreeDetectionModel = modelTmp.newBuilder().build();
				}

				//Check if DB available
				if (modelStore != null) {
					// Each store is optional: modelStore and cubeInserter stay null until
					// initCubes opens them, and the cube also needs the customer flag read in the
					// constructor.
					modelStore.insert(handsFreeDetectionModel);
				}

				//Check if DB available
				if (cubeInserter != null && cubeEnabled) {
					cubeInserter.insert(handsFreeDetectionModel);
				}

				//Update results
				libTmp.put(simSlot, handsFreeDetectionModel);

				//Publish data to equalone
				BundleBuilder bundleBuilder = new BundleBuilder();
				// The published model goes out as the result extra of a new-event broadcast, once
				// per publication.
				bundleBuilder.put("com.v3d.eqcore.equalone.EXTRA_RESULT", handsFreeDetectionModel);
				broadcaster.send(getContext(), "com.v3d.equalone.ACTION_NEW_EVENT", bundleBuilder.build());
			}
		}
	}
    
    /**
	 * Update all models
	 * @param event
	 */
	static void updateAllModels(HandsFreeDetectionService hfService, long event, HashMap<Integer, HandsFreeDetectionModel> libTmp)
	{

		// Publishes every slot at the same timestamp without resetting any model's timestamp.
		for (int i : libTmp.keySet())
		{
			hfService.publishModel(i, event, libTmp);
		}
	}

	/**
	 * Send KPI to sdk KPI queue
	 * @param handsFreeStatistics 
	 */
	static void sendHandsFreeKpi(HandsFreeDetectionService hfService, HandsFreeDetectionModel handsFreeStatistics)
	{
		//Check duration
		if(handsFreeStatistics.getDuration() >= hfService.getConfig().getMinDuration()*1000)
		{
			//Create event dimension
			Bundle kpiInfo = new Bundle();
			// The configured minimum is multiplied by 1,000 before it is compared with the
			// duration; e.g. a minimum of 5 keeps only records of at least 5,000, and shorter ones
			// are dropped without notice. Accepted records are wrapped in an EQHandsFreeKpi and
			// posted with an isResult flag to the provider's config store.
			kpiInfo.putSerializable("isResult", Boolean.TRUE);

			//Dimension
			EQHandsFreeKpi kpi = new EQHandsFreeKpi(handsFreeStatistics);

			KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, kpiInfo), hfService.kpiProvider.getConfigStore());

		}
	}

	/**
	 * Check if the device is in call
	 * @param audio
	 * @return true if we listen to IN_CALL,MODE_IN_COMMUNICATION or MODE_RINGTONE status
	 */
	private boolean isInCall(AudioManager audio)
	{
		// RINGTONE counts as in call, so a ringing phone keeps the proximity sensor registered and
		// lets an active speakerphone count as SPEAKER.
		boolean isInCall = audio.getMode() == AudioManager.MODE_IN_CALL || audio.getMode() == AudioManager.MODE_IN_COMMUNICATION || audio.getMode() == AudioManager.MODE_RINGTONE;
		if(isInCall)
		{
			LogUtil.debug(TAG, "AudioManager detected current Mode = "+getAudioModeString(audio.getMode()));
		}
		return isInCall;
	}
	
	/**
	 * Get string representation of an audio mode
	 * @param audioMode
	 * @return String representation for the audio mode, "Unknown mode" if not found
	 */
	private static String getAudioModeString(int audioMode)
	{
		// Used only for the debug log in isInCall.
		switch (audioMode) 
		{
		case AudioManager.MODE_INVALID:
			return "MODE_INVALID";
		case AudioManager.MODE_CURRENT:
			return "MODE_CURRENT";
		case AudioManager.MODE_NORMAL:
			return "MODE_NORMAL";
		case AudioManager.MODE_RINGTONE:
			return "MODE_RINGTONE";
		case AudioManager.MODE_IN_CALL:
			return "MODE_IN_CALL";
		case AudioManager.MODE_IN_COMMUNICATION:
			return "MODE_IN_COMMUNICATION";
		default:
			return "Unknown mode";
		}
	}
	
	/**
	 * Register all event callbacks
	 */
	static void registerEventsCallbacks(HandsFreeDetectionService hfService)
	{
		LogUtil.verbose(TAG, "registerEventsCallbacks()");
		// This is the only place in this class that attaches kpiEventListener; it runs from
		// onCubesReady, and stop detaches the listener.
		hfService.kpiProvider.handleIdentifierAttached(hfService.kpiEventListener);
	}

	/**
	 * Stop timer
	 */
	static void stopTimer(HandsFreeDetectionService hfService)
	{
		// stopping is raised before the timer is cancelled and stays raised until startTimer
		// lowers it after scheduling a new timer. cancel stops further runs, and purge drops the
		// cancelled task from the timer's queue.
		hfService.stopping.set(true);
		if(hfService.sampleTimer != null)
		{
			hfService.sampleTimer.cancel();
			hfService.sampleTimer.purge();
			hfService.sampleTimer = null;
		}
	}
	
	/**
	 * Update proximity sensor mode from audio mode
	 */
	static void updateProximitySensorState(HandsFreeDetectionService hfService)
	{
		LogUtil.verbose(TAG, "updateProximitySensorState()");
		
		AudioManager audio = (AudioManager)hfService.getContext().getSystemService(Context.AUDIO_SERVICE);
		// Runs only when the audio mode shows no call, so during a call the sensor keeps sampling.
		// It then publishes every slot at now and marks proximity UNKNOWKN with a new timestamp,
		// so no proximity value spans the time the sensor is off. The map it changes comes from
		// its own getModelMap call and is not saved here.
		if(audio != null && !hfService.isInCall(audio))
		{

        HashMap<Integer, HandsFreeDetectionModel> libTmp = hfService.getModelMap();

				//Unregister callback
				LogUtil.verbose(TAG, "unregisterProximitySensor()");
				// sensorManager is null until registerProximitySensor has run.
				if(hfService.sensorManager != null)
        {
          hfService.sensorManager.unregisterListener(hfService.proximityListener, hfService.proximitySensor);
        }

				long timestamp = System.currentTimeMillis();

        for(int i : libTmp.keySet()) {
          hfService.publishModel(i, timestamp, libTmp);

        //Update current dimension to report sensor is off
          HandsFreeDetectionModel modelTmp = libTmp.get(i);

          if (modelTmp != null) {
            HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
            builder.setProximityType(ProximityType.UNKNOWKN);
            builder.timestamp = timestamp;

            HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

            libTmp.put(i, handsFreeDetectionModel);
          }
        }
      }
		else
		{
			//Don't stop sensor while in call
			LogUtil.debug(TAG, "Dont' unregister sensor proximity callback, device seems to be in communication");
		}
	}

	/**
	 * Register proximity sensor,
	 * get sensor manager
	 */
	static void registerProximitySensor(HandsFreeDetectionService hfService)
	{
		// Replaces the stored manager and sensor on each call. SENSOR_DELAY_GAME asks for frequent
		// readings, and each reading publishes all models through onSensorChanged.
		LogUtil.verbose(TAG, "registerProximitySensor()");

		//Get sensor manager
		hfService.sensorManager = (SensorManager) hfService.getContext().getSystemService(Context.SENSOR_SERVICE);
		if(hfService.sensorManager != null)
		{
			//Get proximity sensor
			hfService.proximitySensor = hfService.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

			//Register sensor
      hfService.sensorManager.registerListener(hfService.proximityListener, hfService.proximitySensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * Start timer
	 */
	static void startTimer(HandsFreeDetectionService hfService)
	{
		// Any running timer is stopped first, so this method leaves a single sampling timer; the
		// new task runs immediately and then every 1,000 ms with the audio manager fetched here.
		AudioManager audio = (AudioManager)hfService.getContext().getSystemService(Context.AUDIO_SERVICE);
		
		//Start timer to refresh model
    stopTimer(hfService);
    hfService.sampleTimer = new Timer();
    hfService.sampleTimer.schedule(new HandsFreeDetectionTask(hfService, audio), 0, 1000);

    hfService.stopping.set(false);
	}

	/**
	 * Init the hands free cube
	 */
	static void initCubes(HandsFreeDetectionService hfService)
	{
		// Each cube is opened in its own try block, so an uninitialised database leaves only that
		// store null; publishModel and the flush paths then skip it.
		EqualDatabaseManager dbManager = EqualDatabaseManager.getInstance();
		HandsFreeConfig config = hfService.getConfig();
		try {
			HandsFreeDetectionCube handsFreeDetectionCube = dbManager.getSdkCubeDatabase().getCube(HandsFreeDetectionCube.class);
			hfService.modelStore = new HandsFreeCubeAggregator(config, handsFreeDetectionCube);
		} catch (NotInitializedException e) {
			LogUtil.warning("V3D-EQ-MANAGER", "DB not initialized : "+e);
		}

		try {
			HandsFreeCube handsFreeCube = dbManager.getCubeDatabase().getCube(HandsFreeCube.class);
			hfService.cubeInserter = new CubeInserter(handsFreeCube);
		} catch (NotInitializedException e) {
			LogUtil.warning("V3D-EQ-MANAGER", "DB not initialized : "+e);
		}
	}

	/**
	 * Update current value
	 * @param audio AudioManager current value
	 * @return new type
	 */
	HandsFreeType getHandsFreeType(AudioManager audio, HeadsetEventChanged eventChanged)
	{
		// Priority order: Bluetooth SCO, then speaker (only while isInCall), then wired headset,
		// then A2DP, else NONE; a null audio manager also yields NONE. For a DISCONNECTED event,
		// the route the event names is skipped. E.g. unplugging a wired headset while
		// isWiredHeadsetOn is still true, with nothing else on, yields NONE.
		HandsFreeType curType = HandsFreeType.NONE;

		if(audio != null) {
			boolean isWired = audio.isWiredHeadsetOn();
			boolean isBluetooth = audio.isBluetoothScoOn();
			boolean isSpeaker = audio.isSpeakerphoneOn();
			boolean isInCall = isInCall(audio);
			boolean isA2dp = audio.isBluetoothA2dpOn();

			//If connection state has changed to disconnected, ignore the disconnected type still reported by the audio manager
			if (eventChanged != null && eventChanged.getConnectionState() == HandsFreeConnectionState.DISCONNECTED) {

				// Only the Bluetooth SCO, wired and A2DP branches compare against the event's
				// type; the speaker branch does not.
				if (isBluetooth && eventChanged.getHandsFreeType() != HandsFreeType.BLUETOOTH_HEADSET) {
					curType = HandsFreeType.BLUETOOTH_HEADSET;
				} else if (isSpeaker && isInCall) {
					curType = HandsFreeType.SPEAKER;
				} else if (isWired && eventChanged.getHandsFreeType() != HandsFreeType.WIRED_HEADSET) {
					curType = HandsFreeType.WIRED_HEADSET;
				} else if (isA2dp && eventChanged.getHandsFreeType() != HandsFreeType.BLUETOOTH_A2DP) {
					curType = HandsFreeType.BLUETOOTH_A2DP;
				} else {
					curType = HandsFreeType.NONE;
				}

			} else {


				if (isBluetooth) {
					curType = HandsFreeType.BLUETOOTH_HEADSET;
				} else if (isSpeaker && isInCall) {
					curType = HandsFreeType.SPEAKER;
				} else if (isWired) {
					curType = HandsFreeType.WIRED_HEADSET;
				} else if (isA2dp) {
					curType = HandsFreeType.BLUETOOTH_A2DP;
				} else {
					curType = HandsFreeType.NONE;
				}
			}
		} else {
			LogUtil.warning(TAG, "Failed to get AudioManager, we won't be able to properly define HandsFree Type");
		}
				
		return curType;
	}

	@Override
	protected void start() 
	{
		LogUtil.verbose(TAG, "starting : " + getName());
		// The real start-up runs in onCubesReady; the stores are opened and the event listener is
		// attached only there.
		dbListener = new CubeProvider.CubeProviderListener() {

			@Override
			public void onDatabaseReady(SQLiteDatabase p_database) {

			}

			@Override
			public void onCubesReady() {

				LogUtil.verbose(TAG, "DB ready : starting : " + getName());

				//Init last timestamp now
				final long now = System.currentTimeMillis();

				//Create current states
        HashMap<Integer, HandsFreeDetectionModel> libTmp = getModelMap();

				// Saved before the enabled check, so the map is persisted even when the service
				// does not start.
				cache.saveCurrentData(libTmp);


				//Init DB
				initCubes(HandsFreeDetectionService.this);
				
				//Check if this service is allowed to start
				if(getConfig().isEnabled() && !getConfig().isPaused())
				{
					if(modelStore != null)
					{
						//Get current timestamp
						final long cutoffTimestamp = DateFormatter.truncateToHour(now);
						
						//Send any last results
						modelStore.query(cutoffTimestamp, new ResultCallback() {
							
							@Override
							public boolean onResult(Object result) 
							{
								List<HandsFreeDetectionModel> toTest = (List<HandsFreeDetectionModel>) result;
								for (HandsFreeDetectionModel EQHandeFreeKpi : toTest) {
									//Send KPI if any is found
									sendHandsFreeKpi(HandsFreeDetectionService.this, EQHandeFreeKpi);
								}
								
								//Delete all kpi
								if(toTest.size() > 0)
								{
									modelStore.deleteBefore(cutoffTimestamp);
								}
								
								return false;
							}
						});
					}
					else
					{
						LogUtil.warning(TAG, "Service isn't initialized yet");
					}
					
					//Update all existing models
					updateAllModels(HandsFreeDetectionService.this, now, libTmp);

					//Manage and save current persistence data
					cache.saveCurrentData(libTmp);

					//Register callbacks
					registerEventsCallbacks(HandsFreeDetectionService.this);
				}
				else
				{
					LogUtil.verbose(TAG, "HandsFreeDetectionService not allowed to start");
				}
			}
		};
		EqualDatabaseManager.getInstance().getSdkCubeDatabase().addListener(dbListener);
	}

	@Override
	protected void stop(EQKpiEvents p_event)
	{
		LogUtil.verbose(TAG, "stopping : " + getName());
		//Unregister events callback
		LogUtil.verbose(TAG, "unregisterEventsCallbacks()");
		// The listeners, the sensor and the timer are released before the final publication below.
		kpiProvider.handleIdentifierDetached(kpiEventListener);
		
		//Unregister sensor
		LogUtil.verbose(TAG, "unregisterProximitySensor()");
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(proximityListener, proximitySensor);
		}
		
		//Stop sample timer
		stopTimer(this);

		//Unregister listener and clean database
		EqualDatabaseManager.getInstance().getSdkCubeDatabase().removeListener(dbListener);

		//Handle last update before exiting
		HashMap<Integer, HandsFreeDetectionModel> libTmp = getModelMap();

		// The final publication and flush happen only when modelStore exists. Each slot is
		// published at now and restarted with timestamp now, and the map is saved before the
		// hourly flush, as in onCubesReady.
		if(modelStore !=null)
		{
			long timestamp = System.currentTimeMillis();

			for(int i : libTmp.keySet()) {
				publishModel(i, timestamp, libTmp);
         // We need to reset "real" timestamp and keep publication in models
         HandsFreeDetectionModel modelTmp = libTmp.get(i);

         if (modelTmp != null)
         {
           HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
           builder.timestamp = timestamp;
           HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

           libTmp.put(i, handsFreeDetectionModel);
         }
      }

			cache.saveCurrentData(libTmp);

			//Get current timestamp
			final long cutoffTimestamp = DateFormatter.truncateToHour(timestamp);
			
			//Send any last results
			modelStore.query(cutoffTimestamp, new ResultCallback() {
						
					@Override
					public boolean onResult(Object result)
					{
						List<HandsFreeDetectionModel> toTest = (List<HandsFreeDetectionModel>) result;
						for (HandsFreeDetectionModel EQHandeFreeKpi : toTest) {
							//Send KPI if any is found
							sendHandsFreeKpi(HandsFreeDetectionService.this, EQHandeFreeKpi);
						}
						
						//Delete all kpi
						if(toTest.size() > 0)
						{
							modelStore.deleteBefore(cutoffTimestamp);
						}
						
						return false;
					}
				});
		}

		//Delete persisted models if the service was allowed to run
		if(getConfig().isEnabled() && !getConfig().isPaused())
		{

			// Deleted only when the service was running, so the next getModelMap builds defaults
			// from live state; a disabled or paused service keeps its persisted map.
			cache.deleteCurrentData();
		}
	}

	@Override
	public String getName() {
		return "HandsFreeDetectionService";
	}

	/**
	 * Performs the same publish-and-flush as stop, on demand, inside an AsyncTaskBase that checks
	 * isCancelled between slots and before the query. listener.onChange is called only from the
	 * query callback, so it is never called when modelStore is null or the task is cancelled.
	 */
	public AsyncTaskBase createUpdateTask(final HandsFreeListener listener) {
		return new AsyncTaskBase() {
			@Override
			public void run() {
				//Handle last update before exiting
				long now = System.currentTimeMillis();
        HashMap<Integer, HandsFreeDetectionModel> libTmp = getModelMap();

				for(int i : libTmp.keySet()) {
					if (!isCancelled()) {
						publishModel(i, now, libTmp);
						// We need to reset "real" timestamp and keep publication in models
						HandsFreeDetectionModel modelTmp = libTmp.get(i);

						if (modelTmp != null) {
							HandsFreeDetectionModel.Builder builder = modelTmp.newBuilder();
							builder.timestamp = now;

							HandsFreeDetectionModel handsFreeDetectionModel = builder.build();

							libTmp.put(i, handsFreeDetectionModel);
						}
					}
				}
				// Saved even if cancellation stopped the loop partway, so slots published before
				// cancellation keep their new timestamps.
				cache.saveCurrentData(libTmp);

				if(modelStore != null && !isCancelled()) {
					//Get current timestamp
					final long cutoffTimestamp = DateFormatter.truncateToHour(now);

					//Send any last results
					modelStore.query(cutoffTimestamp, new ResultCallback() {

						@Override
						public boolean onResult(Object result) {
							List<HandsFreeDetectionModel> toTest = (List<HandsFreeDetectionModel>) result;

							if(!isCancelled()) {
								for (HandsFreeDetectionModel EQHandeFreeKpi : toTest) {

									//Send KPI if any is found
									sendHandsFreeKpi(HandsFreeDetectionService.this, EQHandeFreeKpi);
								}

								//Delete all kpi
								if (toTest.size() > 0) {
									modelStore.deleteBefore(cutoffTimestamp);
								}

								listener.onChange();
							}
							return false;
						}
					});
				} else {
					LogUtil.warning(TAG, "Service isn't initialized yet");
				}
			}
		};
	}
}
