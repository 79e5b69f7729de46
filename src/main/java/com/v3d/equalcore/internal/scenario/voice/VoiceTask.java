package com.v3d.equalcore.internal.scenario.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.EQKernel;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallHangup;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStarted;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * Task that send the SSM step for Voice A to B, it handles the actual phone call and initiate it.
 * It also control the timeout for the call and do the SLM evaluation while hanging up / finalizing 
 */
public class VoiceTask extends Thread {

	// Packages allowed to place the test call
	private final static ArrayList<String> forcedPackages = new ArrayList<String>();
	static {
		// Only these two packages can be forced onto the ACTION_CALL intent; if neither resolves
		// it, startCall gives up rather than let another dialer place the call.
		forcedPackages.add("com.android.phone");
		forcedPackages.add("com.android.server.telecom");
	}
	final VoiceStepConfig stepConfig;
	final VoiceStepHandler handler;
	private final Context context;
	private final EQServiceMode serviceMode;
	private EQVoiceKpi kpi;
	private long scenarioId;
	private Timer initCallTimer, startTimeoutTimer, endCallTimer, durationTimer;

	int elapsedSeconds = 0;
	Boolean timedOut;

	private final ArrayList<EQVoiceKpi> waitingKpis = new ArrayList<EQVoiceKpi>();
	private StringBuilder statusLog = new StringBuilder();
	/* Permission checker */
	private final PermissionChecker permissionChecker;
	/* Event Provider */
	private final KpiProviderService eventProvider;
	/**
	 * Event receiver for outgoing call (started and completed)
	 */
	private KpiEventReceiver kpiHandler = new KpiEventReceiver() {
		@Override
		public HashSet<EQKpiEvents> getEvents() {
			HashSet<EQKpiEvents> hashSet = new HashSet<EQKpiEvents>();
			hashSet.add(EQKpiEvents.VOICE_CALL_HANGUP);
			hashSet.add(EQKpiEvents.VOICE_CALL_STARTED);
			return hashSet;
		}

		@Override
		public String getIdentifier() {
			
			return "EQVoiceTask";
		}

		@Override
		public void onKpiEvent(EQKpiEvents eventId, long id, boolean systemApp, EQKpiEventInterface event, EQSnapshotKpi eqSnapshotKpi) {

			// Events flagged as coming from a system app are ignored entirely, so they never reach
			// the waiting list.
			if (systemApp) {
				return;
			}

			if (eventId == EQKpiEvents.VOICE_CALL_HANGUP) { // Call hangup
				EQVoiceKpi newKpi = ((EQVoiceCallHangup) event).getKpi();
				LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK","Got SLM Voice Phone call End info in SSM Voice Task : "+ newKpi +" ; call status : "+ newKpi.getVoiceKpiPart().getEndId() +" ; phone Number = "+newKpi.getVoiceKpiPart().getPhoneNumberForSSM());

				// Integer.MAX_VALUE means the hangup carried no end status; it is turned into end
				// id 6, the same id used for failed steps, with an explanatory code.
				if (newKpi.getVoiceKpiPart().getEndId() == Integer.MAX_VALUE) { // Call ended without an end status
					newKpi.getVoiceKpiPart().setEndId(6);
					newKpi.getVoiceKpiPart().setTerminaisonCode("Call ended before hang up");
				}
				
				// The same hangup KPI may be delivered more than once; the contains check keeps a
				// single copy for finalizeVoiceTask and abort to scan.
				if (!waitingKpis.contains(newKpi)) { // Add it to list
					LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "Add Voice Kpi to waiting list");
					waitingKpis.add(newKpi);
				}
				
				// PhoneNumberUtils.compare matches numbers loosely, so a differently formatted
				// form of the configured number still counts as this step's call.
				if (PhoneNumberUtils.compare(stepConfig.getPhoneNumber(),newKpi.getVoiceKpiPart().getPhoneNumberForSSM())){

					unregisterCallback(); // Our call ended, stop listening
					
				}else{ // We don't know that number, just forward
					
					LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "Receive an end call information about a different phone number that the one concerned by this step");
					// On envoi la publication KPI en precisant bien que cette boucle ne fait pas partie du resultat du test SSM
					Bundle hint = new Bundle();
					// The hint marks the forwarded KPI so it is posted as a result on its own and
					// not taken as this step's outcome.
					hint.putSerializable("isResult", true);
					
					KpiEnvelope envelope = new KpiEnvelope(newKpi, hint);
					KpiEnvelopePoster.postEnvelope(envelope, eventProvider.getConfigStore());	
	
				}

			} else if (eventId == EQKpiEvents.VOICE_CALL_STARTED) { // Receive first call broadcast from SLM

				// State 200 is sent for any call start, even one to another number or an incoming
				// call.
				handler.sendState(200);
				EQVoiceCallStarted startedKpi = (EQVoiceCallStarted) event;
				LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK","Got SLM Voice Phone call Start info in SSM Voice Task : "+startedKpi+ " ; phone Number : " + startedKpi.getPhoneNumber()+ " ; direction : " + startedKpi.getDirection());

				// Check that phone number is same and make call
				if (PhoneNumberUtils.compare(stepConfig.getPhoneNumber(), startedKpi.getPhoneNumber())) {
					if (startedKpi.getDirection().equals(EQDirection.OUTGOING)) {
						// Only an outgoing call to the configured number sets callStarted; while
						// it stays false, finalize and abort detach the receiver themselves.
						callStarted = true; // set flag for callback
					}
				}
			}

		}

	};
	private boolean callStarted;
	private KpiProviderService registeredProvider;

	/**
	 * Constructor
	 * 
	 * @param context Context
	 * @param serviceMode Service mode
	 * @param handler Voice step handler
	 * @param stepConfig Step configuration
	 * @param voiceKpi First KPI with for ongoing scenario and test, will be used as a base to send KPI
	 * @param providerService Kpi provider service
	 * @param checker Permission checker
	 */
	VoiceTask(Context context, EQServiceMode serviceMode, VoiceStepHandler handler, VoiceStepConfig stepConfig, EQVoiceKpi voiceKpi, KpiProviderService providerService,
			final PermissionChecker checker) {
		this.context = context;
		this.serviceMode = serviceMode;
		kpi = voiceKpi;
		scenarioId = voiceKpi.getScenarioId();
		this.handler = handler;
		this.stepConfig = stepConfig;
		this.permissionChecker = checker;
		timedOut = Boolean.FALSE;
		callStarted = false;
		this.eventProvider = providerService;

		/* Register KPI event handler */
		try {

			// Registration is tried only when a FULL kernel exists and reports status 40;
			// otherwise registeredProvider stays null, no hangup ever arrives, and finalize
			// reports "Start Call Failed".
			EQKernel kernel = (EQKernel) KernelRepository.getInstance().getKernel(KernelMode.FULL, false);
			if (kernel != null && kernel.getStatus() == 40) {
				ManagerRegistry manager = kernel.getManagerRegistry();
				if (null != manager) {
					registeredProvider = manager.getProviderManager();
					if (registeredProvider.handleIdentifierAttached(kpiHandler)) {
						LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "Successfully registered VoiceKpiHandler");
					} else {
						LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "Failed to register VoiceKpiHandler");
					}
				}
			}

		} catch (UnsupportedOperationException e) {
			LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", e, "");
		}

	}

	/**
	 * Startup for Voice test:
	 * - Send the initial state.
	 * - Setup timer for two seconds for initiate the Voice call.
	 */
	@Override
	public void run() {
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "run()");
		// Order of states sent to the handler: 0 run, 100 start call, 200 call started, 300 stop
		// call, 400 end timer armed, 500 ended.
		handler.sendState(0);

		//Init call starting at 2 sec
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "init call");
		/* Cancel a previous init timer if needed */
		if (null != initCallTimer) {
			initCallTimer.cancel();
		}
		initCallTimer = new Timer(StringBuilderUtils.finish(StringBuilderUtils.create("TIMER_VoiceTask_StartInitCall_")));
		// The call is placed 2 s later on the timer thread, not on this thread.
		initCallTimer.schedule(new InitCallTask(this), 2000);

		//Start Duration and update progress timer.
		stopDurationTimer();
		durationTimer = new Timer(StringBuilderUtils.finish(StringBuilderUtils.create("TIMER_VoiceTask_StartDuration_")));
		// Ticks every second from 0, reporting elapsedSeconds before incrementing it, so the first
		// message carries 0.
		durationTimer.schedule(new DurationTimerTask(this), 0, 1000);
	}

	//Stop Duration timer and reset elapsed seconds to 0
	private void stopDurationTimer() {
		// Reset comes before the cancel so a restarted timer counts from 0 again.
		elapsedSeconds = 0;
		if (null != durationTimer) {
			durationTimer.cancel();
		}
	}

	/**
	 * Method to start the Voice call:
	 * Try to call the telephone number through an official phone package.
	 * If timeout is reached, cancel the call.
	 * 
	 * @param phoneNumber Phone number to call
	 * @param timeOut Timeout when trying to call
	 */
	void startCall(String phoneNumber, int timeOut) {
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "start call (" + phoneNumber + ", " + timeOut + ")");
		handler.sendState(100);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// From Android P the call is also ended through TelecomManager, which needs
			// ANSWER_PHONE_CALLS; without it the step fails before dialing.
			if (permissionChecker.checkSelfPermission(android.Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
				// Stop now, we missed android.permission.ANSWER_PHONE_CALLS
				endVoiceTask(true, "Missing android.permission.ANSWER_PHONE_CALLS permission");
				return;
			}
		}

		Intent intent = null;
		Uri uri = Uri.parse("tel:" + phoneNumber);
		intent = new Intent(Intent.ACTION_CALL, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Context ctx = context.getApplicationContext();
		PackageManager pm =  ctx.getPackageManager();		
		boolean isCallIntentSupported = false;

		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		LogUtil.debug("V3D-EQ-VOICE-CALL-TASK","list apps used Intent ACTION_CALL count:" + String.valueOf(list.size()));

		if (list.size() > 0) {

			String packageNameValidated = "";

			isCallIntentSupported = false;
			// No break: if both forced packages resolve, the last one listed wins.
			for (ResolveInfo r: list) {

				String pkgName = r.activityInfo.packageName;

				LogUtil.info("V3D-EQ-VOICE-CALL-TASK","found package : " + pkgName);
				// Every resolved package is kept in statusLog so a failure's terminaison code
				// shows what the device offered.
				statusLog.append(pkgName).append(",");
				LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK",pkgName);

				if(VoiceTask.forcedPackages.contains(pkgName)){
					isCallIntentSupported = true;
					packageNameValidated = pkgName;

				}
			}

			if((isCallIntentSupported)&&(packageNameValidated.length()>0)) {

				LogUtil.info("V3D-EQ-VOICE-CALL-TASK", packageNameValidated + " is force package on intent for Voice test");
				intent.setPackage(packageNameValidated);

			}else{	// no official package, the call can't be started

				LogUtil.info("V3D-EQ-VOICE-CALL-TASK","No official android package found on Package list on device.");
				intent = null;

			}

		} else {

			statusLog.append("No package Found to start a call");
			LogUtil.info("V3D-EQ-VOICE-CALL-TASK", "No application detected for start CALL");

			intent = null;

		}

		/* If everything is still good */
		if (null != intent && timeOut > 0) {

			/* Cancel timer if one running (security but should never happen) */
			if (null != startTimeoutTimer) {
				startTimeoutTimer.cancel();
			}

			/* Reset flag about time out */
			synchronized (timedOut) {
				timedOut = Boolean.FALSE;
			}

			/* Start timeout timer */
			startTimeoutTimer = new Timer(StringBuilderUtils.finish(StringBuilderUtils.create("TIMER_VoiceTask_StartTimeout_")));
			// Example: timeOut 30 ends the call 30000 ms after dialing; the timeout, not a hangup,
			// drives the end of the step.
			startTimeoutTimer.schedule(new StartTimeoutTask(this), timeOut * 1000);

			/* Start call */
			context.getApplicationContext().startActivity(intent);

		} else {

			/* We failed to start, terminate nicely by sending finish */
			endVoiceTask(true, "");
		}
	}

	/**
	 * Method to end the VoiceTask to:
	 * - Send the ended state. 
	 * - Set the mode of the VoiceKpiPart. 
	 * - Handle the message to send the KPI 
	 * @param errorOccurred Boolean indicating if an error occurred
	 * @param additionalInformation Additional informations
	 */
	private void endVoiceTask(boolean errorOccurred, String additionalInformation) {
		LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "endVoiceTask()");
		handler.sendState(500);

		// Appending null adds the text "null" to statusLog; it is only read back when
		// errorOccurred is true.
		statusLog.append(additionalInformation);

		// set scenario id
		kpi.setScenarioId(scenarioId);

		// set service mode
		kpi.setMode(serviceMode);

		if (errorOccurred) {
			LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "No Call running, we failed to start the call, send cancel step");
			// On error the end fields are filled before end id 6 and the status log overwrite the
			// terminaison code.
			KpiPopulator.getInstance().fillFullEnd(kpi, eventProvider);

			kpi.getVoiceKpiPart().setEndId(6);
			kpi.getVoiceKpiPart().setTerminaisonCode(statusLog.toString());
		}

		// Message 200 carries the final KPI to the handler; message 500 is the per-second duration
		// tick.
		handler.sendMessage(handler.obtainMessage(200, kpi));
	}

	/**
	 * Start Timer of 10 seconds + waitingTimeSlmVoiceComputation duration to ensure SSM don't remain blocked in STOP_CALL
	 * We need it because we don't know when the end call broadcasting kpi from SLM will be received. And when End call is
	 * received we can't be sure that phone number concern this voice Test (useful for TestNow).
	 */
	static void scheduleEndCallTimer(VoiceTask voiceTask) {
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "startEndCallTimer");

		// Example: an extra time of 5000 ms schedules finalization 15000 ms after the forced
		// hangup.
		final int endCallTimerSetup = voiceTask.stepConfig.getExtraTimeSlmVoiceComputation() + 10 * 1000;

		// The timer is created once and reused, so a second schedule runs a second FinalizeTask.
		if(null == voiceTask.endCallTimer) {
			voiceTask.endCallTimer = new Timer(StringBuilderUtils.finish(StringBuilderUtils.create("TIMER_VoiceTask_StartTimeout_"))); // Create a timer for execution
		}

		voiceTask.handler.sendState(400);
		voiceTask.endCallTimer.schedule(new FinalizeTask(voiceTask), endCallTimerSetup); //Launch the finalize task after Delay

	}

	/**
	 * Method to finalize VoiceTask after Call has ended with notification from SLM
	 * and calling eventually the endVoiceTask method to send the KPI
	 */
	static void finalizeVoiceTask(VoiceTask voiceTask) {
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "finalizeVoiceTask()");
		if (!voiceTask.waitingKpis.isEmpty()) {	// Filter list by phone number
			boolean callFound = false;
			// Every matching KPI is applied in turn, so the last matching hangup becomes the
			// reported KPI.
			for (EQVoiceKpi vtk : voiceTask.waitingKpis) {
				
				if (PhoneNumberUtils.compare(vtk.getVoiceKpiPart().getPhoneNumberForSSM(), voiceTask.stepConfig.getPhoneNumber())){
					
					callFound = true;
					// Copy fields we can have
					vtk.setIteration(voiceTask.kpi.getIteration());
					
					// Set the global KPI by the one we have when VoiceSLMCallHangup is received.
					voiceTask.kpi= vtk;
					// kpi is already vtk here, so this copies the KPI's SSM number into its own
					// phone number field.
					vtk.getVoiceKpiPart().setPhoneNumber(voiceTask.kpi.getVoiceKpiPart().getPhoneNumberForSSM());
					
				}
			}

			if (callFound) {
				LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "Found our call in the call list, we need to send it");
				voiceTask.endVoiceTask(false, null);
			} else { // Our call is not in the list
				voiceTask.endVoiceTask(true, "Start Call Failed");
			}

		} else { // No calls in the list
			LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "No Calls in List");
			voiceTask.endVoiceTask(true, "Start Call Failed");
		}
		
		// When our outgoing call started, the receiver was already detached on its matching
		// hangup.
		if (!voiceTask.callStarted) {
			voiceTask.unregisterCallback();
		}

		if (null != voiceTask.initCallTimer) {
			voiceTask.initCallTimer.cancel();
		}
		if (null != voiceTask.startTimeoutTimer) {
			voiceTask.startTimeoutTimer.cancel();
		}
		if (null != voiceTask.endCallTimer) {
			voiceTask.endCallTimer.cancel();
			voiceTask.endCallTimer = null;
		}
	}

	/**
	 * Method to end an ongoing call:
	 * - Cancel the duration timer 
	 * - Stop the call 
	 */
	@SuppressLint("MissingPermission")
	final void endCall() {

		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "stop call");
		handler.sendState(300);

		stopDurationTimer();

		TelecomManager tm = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
			if (permissionChecker.checkSelfPermission(android.Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
				LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "endCall()");
				// Needs ANSWER_PHONE_CALLS; without it no hangup is requested and the timeout path
				// still schedules finalization.
				tm.endCall();
			}
		} else {
			try {
				// Before Android P the hangup goes through the hidden ITelephony interface by
				// reflection; any failure is only logged.
				Class classToInvestigate = Class.forName("com.android.internal.telephony.ITelephony");
				Class[] innerClasses = classToInvestigate.getClasses();
				final Class telClazz = innerClasses[0];
				final Class serviceManagerClass = Class.forName("android.os.ServiceManager");
				final Class serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
				final Method getService = serviceManagerClass.getMethod("getService", new Class[] { String.class });
				final Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", new Class[] { IBinder.class });

				final Binder tmpBinder = new Binder();
				tmpBinder.attachInterface(null, "fake");

				// Invoke
				final Object serviceManagerObj = tempInterfaceMethod.invoke(null, new Object[] { tmpBinder });
				final IBinder retbinder = (IBinder) getService.invoke(serviceManagerObj, "phone");
				final Method serviceMethod = telClazz.getMethod("asInterface", new Class[] { IBinder.class });
				final Object telServiceObj = serviceMethod.invoke(null, new Object[] { retbinder });
				final Method telClazzMethod = classToInvestigate.getMethod("endCall");

				telClazzMethod.invoke(telServiceObj);

			} catch (Exception e) {
				LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", e, "FATAL ERROR: could not connect to telephony subsystem");
			}
		}

	}

	/**
	 * Allow to unregister the callBack / kpiEventPorcess for avoid
     * to receive event received bySmartSssModel VoiceTask;
	 */

	private void unregisterCallback() {

		try {

			// With no registered provider, or a refused detach, only a log line results.
			if((null != registeredProvider) && (registeredProvider.handleIdentifierDetached(kpiHandler))) {

				LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "CallBack successfully unregistered");

			}else{

				LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", "Failed to unregister CallBack");

			}

		} catch (UnsupportedOperationException e) {
			LogUtil.debug("V3D-EQ-VOICE-CALL-TASK", e, "");
		}catch(IllegalArgumentException ae){
			LogUtil.debug("V3D-EQ-VOICE-CALL-TASK","Failed to unregister Callback : " + ae);
		}

	}

	/**
	 * Method called in case of interruption
	 */
	public void abort(String reason) {
		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "Abort call reason:" + reason);

		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "stop timers");
		if (null != startTimeoutTimer) {
			startTimeoutTimer.cancel();
		}
		if (null != initCallTimer) {
			initCallTimer.cancel();
		}
		if (null != endCallTimer) {
			endCallTimer.cancel();
			endCallTimer = null;
		}

		stopDurationTimer();

		// abort always requests a hangup, even if no call was placed yet.
		endCall();

		LogUtil.verbose("V3D-EQ-VOICE-CALL-TASK", "abortVoiceTask()");

		if (!waitingKpis.isEmpty()) {	// Filter list by phone number
			for (EQVoiceKpi vtk : waitingKpis) {
				if (PhoneNumberUtils.compare(vtk.getVoiceKpiPart().getPhoneNumberForSSM(), stepConfig.getPhoneNumber())){
					// Copy fields we can have
					vtk.setIteration(kpi.getIteration());
					// Set the global KPI by the one we have when VoiceSLMCallHangup is received.
					kpi= vtk;
					vtk.getVoiceKpiPart().setPhoneNumber(kpi.getVoiceKpiPart().getPhoneNumberForSSM());
				}
			}
		}

		// abort always reports an error, with the reason as terminaison code, even when a matching
		// hangup was found.
		endVoiceTask(true, reason);
		
		if (!callStarted) {
			unregisterCallback();
		}

	}
}
