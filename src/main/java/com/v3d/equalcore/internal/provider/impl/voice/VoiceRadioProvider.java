package com.v3d.equalcore.internal.provider.impl.voice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.voicecheck.VoiceCallRule;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.enums.EQMultiRabStatus;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallHelper;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceCallCodeCalculator;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceKpiBearerUpdater;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.NetworkHandOverTracker;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataCollector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataHelper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataType;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoLteEventDetector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.extracollect.ExtraCollectScheduler;
import com.v3d.equalcore.internal.utils.MultiRabUtils;
import com.v3d.equalcore.internal.utils.OptionalValue;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

/**
 * Inner voice provider collecting radio information during a call
 *
 */
class VoiceRadioProvider implements KpiEventReceiver
{
  private static final String TAG = "V3D-EQ-VOICE-SLM" ;

  private final Context context;

  //segment of the kpi start and end
  private final SparseArray<EQRadioKpiPart> radioStartParts;
  private final SparseArray<EQRadioKpiPart> radioEndParts;

  //Phone number for the call
  private String phoneNumber;

  //start time of the call
  private long startTime;

  //radio time of the call
  private long radioTime;

  //pick up time of the call
  private long pickUpTime;

  //alerting time
  private long alertingTime;

  //off hook time
  private long offhookTime;

  private final KpiProviderService providerService;
  private EQVoiceKpi kpi;

  private final VoiceCallCodeCalculator callCodeCalculator;
  private final VoiceOverDataCollector voiceOverDataCollector;
  private final VoiceOverDataResolver voiceOverDataResolver;
  private final RadioEventTracker radioEventTracker;
  private final CellRegistryState registryState;
  private final NetworkHandOverTracker handOverTracker;

  //Advanced volte detection
  private final VoLteEventDetector volteDetector;
  private final VoiceKpiBearerUpdater bearerUpdater;
  private final ExtraCollectScheduler extraCollectScheduler;

  //true while we can detect that this call make use of VOLTE technology
  private boolean volteDetected;

  private final SimInfoManager simInfoManager;
  final private AnonymousFilterSet anonymousFilters;

  private final VoiceCallHelper callHelper;

  //call direction
  EQDirection direction;

  //hang up time
  private long hangUpTime;

  //subsriction id of the call (multi sim)
  private OptionalValue<Integer> subscriptionId;

  private int statusCode;

  //handsfree kit
  private HandsFreeVoiceKit handsFreeKit = HandsFreeVoiceKit.NO_KIT;

  private TelephonyManager telephonyManager;

  //call flag
  private boolean flagged;

  private ArrayList<Integer> callStates = new ArrayList<Integer>();
  private ArrayList<Integer> audioModes = new ArrayList<Integer>();


  VoiceRadioProvider(Context context, CellRegistryState state, EQServiceMode mode, EQDirection direction, int scenarioId, long startTime, long inAlertingTime, EQVoiceKpi kpi,
                     VoiceOverDataHelper voiceOverDataHelper, VoiceCallCodeCalculator callCodeCalculator,
                     VoiceOverDataCollector voiceOverDataCollector, VoiceOverDataResolver voiceOverDataResolver,
                     VoLteEventDetector volteDetector,
                     VoiceKpiBearerUpdater voiceKpiBearerUpdater, ExtraCollectScheduler extraCollectScheduler,
                     KpiProviderService providerService, SimInfoManager simInfoManager, NetworkHandOverTracker handOverTracker,
                     AnonymousFilterSet anonymousFilter)
  {
    //Get reference to the application context
    this.context = context.getApplicationContext();

    this.callCodeCalculator = callCodeCalculator;
    this.voiceOverDataCollector = voiceOverDataCollector;
    this.voiceOverDataResolver = voiceOverDataResolver;

    this.registryState = state;

    //Set direction of the call
    this.direction = direction;

    this.volteDetector = volteDetector;
    this.bearerUpdater = voiceKpiBearerUpdater;
    this.extraCollectScheduler = extraCollectScheduler;

    //Initialize the Kpi
    this.kpi = kpi;

    //set the anon filter
    this.anonymousFilters = anonymousFilter;
    this.handOverTracker = handOverTracker;

    //Voice call start and end kpi parts
    radioStartParts = new SparseArray<>();
    radioEndParts = new SparseArray<>();

    //Store provider service
    this.providerService = providerService;

    this.simInfoManager = simInfoManager;

    //Initialize first the full call
    KpiPopulator.getInstance().fillFullDefault(this.kpi, startTime, inAlertingTime, providerService);

    //for each sim fill the first part
    for (SimIdentifier simIdentifier : simInfoManager.getSimIdentifiers())
    {
      EQVoiceKpi tempVoiceKpi = new EQVoiceKpi(mode);
      KpiPopulator.getInstance().fillStartWithIteration(tempVoiceKpi, startTime, inAlertingTime, 0, simIdentifier.getSlotIndex(), this.providerService);
      radioStartParts.put(simIdentifier.getSlotIndex(),tempVoiceKpi.getRadioInfoStart());
    }

    //Init the KPI call radio event tracker
    radioEventTracker = new RadioEventTracker(this.providerService, this.simInfoManager.getSimIdentifiers());

    callHelper = new VoiceCallHelper();

    //Init Telephony manager
    telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);

    //Start data detection
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_DATA_ACTIVITY);

    //Init locations start trace
    if (state.getGps().isEnabled() && state.getGps().getLocationTrigger() == 3)
    {
      //GPS for this Kpi, start Location Collector
      this.providerService.startCollecting(this.kpi.getGpsInfos());

      //Activity for this Kpi, start Activity Collector
      this.providerService.startCollecting(this.kpi.getActivity());
    }

    // The provider is registered for KPI events here; endCollection and stopTracking each detach
    // it again.
    this.providerService.handleIdentifierAttached(this);

    //Fill the direction
    this.kpi.getVoiceKpiPart().setDirection(direction.getKey());

    //Init the error list
    errors = new ArrayList<Integer>();

    //Add all radio event monitoring
    radioEventTracker.createParts();

    //Add a ping monitoring here to measure ping latency
    if (registryState.getSnapshot().isEnabled() && registryState.getSnapshot().hasValue(2))
    {
      pingMonitor = new VoiceNetworkState(providerService);
      VoiceCallRule currentRule = registryState.getSnapshot().getRule(2);
      if (currentRule != null)
      {
        String pingServer = currentRule.getParam("PING_SERVER");
        Integer intervalDelay = currentRule.getIntParam("PING_DELAY");
        Integer pingTimeout = currentRule.getIntParam("PING_TIMEOUT");

        intervalDelay = intervalDelay != null ? intervalDelay : 0;
        pingTimeout = pingTimeout != null ? pingTimeout : 0;

        try {
          // Pinging starts only with a server, a positive delay and a positive timeout. Missing
          // integer parameters default to 0 and so disable it.
          if(pingServer != null && pingTimeout > 0 && intervalDelay > 0)
          {
            LogUtil.verbose(TAG, "Ping Server = " + pingServer);
            pingMonitor.startPing(new URL("http://" + pingServer), intervalDelay, pingTimeout);
          }
          else
          {
            LogUtil.warning(TAG, "Ping Task won't be triggered because of bad args, server = " + pingServer + ", delay = " + intervalDelay + ", timeout = " + pingTimeout);
          }

        } catch (MalformedURLException e) {
          LogUtil.debug(TAG, e.getLocalizedMessage());
        }
      }
    }
    else
    {
      LogUtil.info(TAG, "Ping is disabled in the DQA settings");
    }

    //Init start audio monitoring
    final AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    final TelephonyManager telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

    // timer is null at this point, since it is only assigned here; the check keeps a single
    // sampling timer per instance.
    if(audioManager != null && telephony != null && timer == null)
    {
      timer = new Timer();
      // Samples the audio mode and call state every 1000 ms from time 0 until cancelTimer. The
      // samples feed audio duplex rules of type 5. The lists are not synchronized and are written
      // from the timer thread.
      timer.scheduleAtFixedRate(new TimerTask()
      {
        @Override
        public void run()
        {
          audioModes.add(audioManager.getMode());
          switch (audioManager.getMode())
          {
            case AudioManager.MODE_INVALID:
              LogUtil.info(TAG, "INVALID");
              break;
            case AudioManager.MODE_NORMAL:
              LogUtil.info(TAG, "NORMAL");
              break ;
            case AudioManager.MODE_RINGTONE:
              LogUtil.info(TAG, "RINGTONE");
              break ;
            case AudioManager.MODE_IN_CALL:
              LogUtil.info(TAG, "IN_CALL");
              break ;
            case AudioManager.MODE_IN_COMMUNICATION:
              LogUtil.info(TAG, "IN_COMMUNICATION");
              break ;
            default:
              LogUtil.info(TAG, "NONE");
          }

          callStates.add(telephony.getCallState());
          switch (telephony.getCallState())
          {
            case TelephonyManager.CALL_STATE_IDLE:
              LogUtil.debug(TAG, "IDLE");
              break ;
            case TelephonyManager.CALL_STATE_OFFHOOK:
              LogUtil.debug(TAG, "OFFHOOK");
              break ;
            case TelephonyManager.CALL_STATE_RINGING:
              LogUtil.debug(TAG, "RINGING");
              break ;
            default:
              LogUtil.debug(TAG, "UNKNOWN") ;
              break ;
          }
        }

      }, 0L, 1000L);
    }
  }

  /**
   * Monitor data activity during the call to detect multi RAB
   */
  private PhoneStateListener phoneStateListener = new PhoneStateListener()
  {
    @Override
    public void onDataActivity(int direction)
    {
      LogUtil.verbose(TAG, "onDataActivity (" + direction + ")");
      // Any real data traffic marks multi RAB. The result depends on whether mobile data is
      // enabled, and a failing check is recorded as disabled by the user.
      if (direction == TelephonyManager.DATA_ACTIVITY_INOUT || direction == TelephonyManager.DATA_ACTIVITY_IN || direction == TelephonyManager.DATA_ACTIVITY_OUT)
      {
        try
        {
          if (MultiRabUtils.isDataEnabled(context.getApplicationContext()))
          {
            kpi.getVoiceKpiPart().setMultiRab(EQMultiRabStatus.DATA_DETECTED);
          }
          else
          {
            kpi.getVoiceKpiPart().setMultiRab(EQMultiRabStatus.DATA_DISABLED_BY_USER);
          }
        }
        catch (Exception e)
        {
          LogUtil.warning(TAG, "can't detect Data on android settings");
          kpi.getVoiceKpiPart().setMultiRab(EQMultiRabStatus.DATA_DISABLED_BY_USER);
        }
      }
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType)
    {
    }
  };

  /**
   * End the collection of the call radio information
   */
  void endCollection()
  {
    //Fill the end of the full call
    KpiPopulator.getInstance().fillFullEnd(kpi, providerService);

    //Store the end radio part for each sim card
    for (SimIdentifier simIdentifier : simInfoManager.getSimIdentifiers())
    {
      //fill a temp KPI
      EQVoiceKpi tempVoiceKpi = new EQVoiceKpi(kpi.getMode());
      KpiPopulator.getInstance().pushFullEndWithIteration(tempVoiceKpi, simIdentifier.getSlotIndex(), providerService);
      radioEndParts.put(simIdentifier.getSlotIndex(), tempVoiceKpi.getRadioInfoEnd());
    }

    //Stop detecting events from phone state listener
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    handOverTracker.stopCollecting();

    this.providerService.handleIdentifierDetached(this);
  }

  void stopRadioCollect()
  {
    LogUtil.verbose(TAG, "stopRadioCollect()");
    //Send the radio event parts
    radioEventTracker.sendParts();

    //Stop the extra collect
    extraCollectScheduler.stopExtraCollect();
  }

  @Override
  public String getIdentifier()
  {
    return "VOICE_RADIO" ;
  }

  /**
   * @return the radioTime
   */
  long getRadioTime()
  {
    return radioTime;
  }

  /**
   * Set off hook time
   * @param timestamp
   */
  void setOffhookTime(long timestamp)
  {
    //Don't set twice the offhook
    if (offhookTime == 0)
    {
      offhookTime = timestamp;
    }
  }

  /**
   * @return the startTime
   */
  long getStartTime()
  {
    return startTime;
  }

  /**
   * Set the start time
   * @param inStartTime
   */
  void setStartTime(long inStartTime)
  {
    startTime = inStartTime;
  }

  /**
   * Get the provider's events list
   *
   * @return the events list to observe
   */
  @Override
  public HashSet<EQKpiEvents> getEvents()
  {
    // Get events
    HashSet<EQKpiEvents> eventsList = new HashSet<EQKpiEvents>(1);
    eventsList.add(EQKpiEvents.RADIO_BEARER_CHANGED);
    eventsList.add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
    eventsList.add(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED);
    eventsList.add(EQKpiEvents.WIFI_STATUS_CHANGED);
    eventsList.add(EQKpiEvents.VOICE_CALL_STATE_CHANGED);
    return eventsList;
  }

  /**
   * Get the hands free kit value
   */
  HandsFreeVoiceKit getHandsFreeKit()
  {
    return handsFreeKit;
  }

  /**
   * Set hands free value for the call
   * @param handsfreeKit
   */
  void setHandsFreeKit(HandsFreeVoiceKit handsfreeKit)
  {
    handsFreeKit = handsfreeKit;
  }

  private boolean isTechnologyChanged(EQRadioKpiPart current, EQRadioKpiPart next)
  {
    // UNKNOWN on either side never counts as a technology change, so gaps in radio data do not
    // look like a switch.
    if(current.getTechnology().equals(EQNetworkType.UNKNOWN) || next.getTechnology().equals(EQNetworkType.UNKNOWN)) return false;
    return !current.getTechnology().equals(next.getTechnology());
  }

  /**
   * Get the hang up time
   */
  public long getHangUpTime()
  {
    return hangUpTime;
  }

  /**
   * @return the statusCode
   */
  int getStatusCode()
  {
    return statusCode;
  }

  /**
   * Get call phone number
   *
   * @return the phoneNumber
   */
  public String getPhoneNumber()
  {
    return phoneNumber;
  }

  /**
   * Get the off hook time
   */
  long getOffhookTime()
  {
    return offhookTime;
  }

  /**
   * Get the simIdentifier linked to this call
   */
  SimIdentifier findCurrentSimIdentifier()
  {
    return findSimIdentifier(subscriptionId.orElse(-1), simInfoManager, simInfoManager.getSimIdentifiers());
  }

  /**
   * Whether this call is flagged or not
   */
  boolean isFlagged()
  {
    return flagged;
  }

  /**
   * Set the call flag
   * @param inFlagged
   */
  void setFlagged(boolean inFlagged)
  {
    flagged = inFlagged;
  }

  @Override
  public boolean equals(Object o)
  {
    //if o is a phone number
    if (o instanceof String)
    {
      //Get phone number
      String phoneNumber = (String) o;

      //Return false if phone number is null
      if (this.phoneNumber == null) return false;

      //return if phone numbers are equals
      return this.phoneNumber.equals(phoneNumber);
    }
    else
    {
      //super call
      return super.equals(o);
    }
  }

  /**
   * Set the status code
   *
   * @param inStatusCode
   */
  void setStatusCode(int inStatusCode)
  {
    statusCode = inStatusCode;
  }

  /**
   * Start radio discover
   */
  void startExtraCollect()
  {
    // start extra collecting every second
    extraCollectScheduler.launchExtraCollect(1000L);
  }

  /**
   * Stop data and hand over monitoring
   */
  void stopTracking()
  {
    //Stop phone listener for data
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    //Stop hand over monitoring
    handOverTracker.stopCollecting();

    this.providerService.handleIdentifierDetached(this);
  }

  /**
   * Cancel the audio timer monitoring
   */
  void cancelTimer()
  {
    // Exceptions from purge or cancel are ignored, and the field is always cleared so a second
    // call does nothing.
    try
    {
      //cancel
      if(timer != null)
      {
        timer.purge();
        timer.cancel();
      }
    }catch (Exception e)
    {
    }finally
    {
      timer = null;
    }
  }

  /**
   * Stop the call: stop ping and audio monitoring, store the errors and fill missing times
   *
   * @param callErrors error codes received for the call
   */
  void stopCall(ArrayList<Integer> callErrors)
  {
    long now = System.currentTimeMillis();
    LogUtil.info(TAG, "stopCall(" + callErrors + ")");

    //Stop ping
    if (pingMonitor != null)
    {
      pingMonitor.stopPing();
    }

    cancelTimer();

    // Errors are appended, so several stopCall invocations add up. The list is recreated if it is
    // null.
    if (callErrors != null)
    {
      for (int error : callErrors)
      {
        if (errors == null)
        {
          errors = new ArrayList<Integer>();
        }
        errors.add(error);
      }
      LogUtil.info(TAG, "Receive a list of errors for the last call (" + callErrors + ")");
    }

    if (direction == EQDirection.OUTGOING)
    {
      // An outgoing call with no recorded idle state is closed at the time stopCall runs.
      if (hangUpTime == 0)
      {
        LogUtil.warning(TAG, "No idle time for this outgoing call");
        hangUpTime = now;
      }
      // Off hook is set to now only when it is still unset and the hang up time is not earlier
      // than now, which holds when hang up was just filled in above.
      if (now <= hangUpTime && offhookTime == 0)
      {
        LogUtil.warning(TAG, "No offhook time for this outgoing call");
        offhookTime = now;
      }
    }
    else if (hangUpTime == 0)
    {
      LogUtil.warning(TAG, "No idle time for this incoming call");
      hangUpTime = now;
    }
  }


  EQRadioKpiPart analyseCall(EQRadioKpiPart radioInfoStart, EQRadioKpiPart radioInfoEnd, EQRadioEventKpiPart eventPart, boolean volteDetected, long hangUpTime, CellRegistryState state, EQVoiceKpi kpi)
  {
    LogUtil.info(TAG, "analyseCall(), radio info begin = " + radioInfoStart + "; radio info end = " + radioInfoEnd + " ; + Pick up time = " + pickUpTime + " ; Hang up time = " + this.hangUpTime);

    //Reset the termination log
    terminationLog = new StringBuffer();

    //Manage list event status
    ArrayList<EQRadioKpiPart> historic = new ArrayList<>();
    EQRadioKpiPart radioInfo = null;

    //Get last known radio time during extra tracking
    EQRadioKpiPart lastRadioBeforePickup = null;

    //Iterate radio events in order to get the following informations :
    for (EQRadioKpiPart radioEvent : eventPart.getRadioEventList())
    {
      //log
      LogUtil.debug(TAG, StringBuilderUtils.create("Radio event: ").append(radioEvent.getTimestamp()).append(";").append(radioEvent).toString());

      //For the first call status of the pick up time
      boolean cellChanged = radioEvent.getCellId() != radioInfoStart.getCellId() || radioEvent.getLac() != radioInfoStart.getLac();
      // A change of cell, LAC, known technology, net state or data state from the start radio
      // makes the event a candidate for the radio at pick up. Only the last such event stamped
      // before pickUpTime is kept.
      if(cellChanged || isTechnologyChanged(radioEvent, radioInfoStart) || !radioEvent.getNetState().equals(radioInfoStart.getNetState()) || !radioEvent.getDataState().equals(radioInfoStart.getDataState()))
      {
        if(radioEvent.getTimestamp() < pickUpTime)
        {
          //mark as last radio before pickup
          LogUtil.debug(TAG, "Set Last radio collected after pick up : " + radioEvent);
          lastRadioBeforePickup = radioEvent;
        }
      }


      //Events collected during the extra time after hang up are candidates for the first radio after hang up
      boolean isRadioAnalyseContinue = false;
      // From hang up on, events fall within the extra time only if status calculation is enabled
      // and the KPI is non null. Example: hang up at 10000 with extra time 3000 accepts timestamps
      // 10000 to 12999.
      if(radioEvent.getTimestamp() >= hangUpTime)
      {
        LogUtil.verbose(TAG, "isCollectedDuringExtraTime(" + radioEvent + ")");
        isRadioAnalyseContinue = kpi != null && state.getSnapshot().isEnabled() && radioEvent.getTimestamp() < hangUpTime + state.getSnapshot().getLevel();
      }

      // Events inside the extra window become candidates for the first radio after hang up. All
      // other events, including later ones, go on updating the radio before hang up.
      if(isRadioAnalyseContinue)
      {
        LogUtil.info(TAG, "NO LTE cell, Add this item to the list");
        historic.add(radioEvent);
      }
      else
      {
        //Keep the last radio info before hang up, ignoring 4G unless VoLTE was detected
        if (radioEvent.getTechnology().getGeneration() != EQNetworkGeneration.NORM_4G || volteDetected )
        {
          radioInfo = radioEvent;
        }

        LogUtil.info(TAG, "Set radioBeforeHangup = " + radioInfo);
      }
    }

    //Choose the first radio after hang up among the candidates: the first one in coverage,
    //else the weakest one before a technology change compared to the end radio
    EQRadioKpiPart firstRadioAfterHangup = null;
    if (!historic.isEmpty())
    {
      // With several candidates the first one in coverage is preferred. Failing that, the weakest
      // RSSI is taken among those before the first technology change compared to the end radio.
      if(historic.size() == 1)
      {
        firstRadioAfterHangup = historic.get(0);
      }
      else
      {
        for(EQRadioKpiPart candidate: historic)
        {
          if(!candidate.isUnderCoverage())
          {
            firstRadioAfterHangup = candidate;
            break;
          }
        }

        if (firstRadioAfterHangup == null)
        {
          for(EQRadioKpiPart candidate: historic)
          {
            if (isTechnologyChanged(candidate, radioInfoEnd))
            {
              break;
            }
            // The lowest RSSI wins; if the very first candidate already changes technology, the
            // result stays null.
            if (firstRadioAfterHangup == null || candidate.getRssi() < firstRadioAfterHangup.getRssi())
            {
              firstRadioAfterHangup = candidate;
            }
          }
        }
      }
    }

    //log events gathered from the pickup and hangup time
    String strToLog = "";
    if (lastRadioBeforePickup != null)
    {
      this.kpi.getVoiceKpiPart().setRadioWhenTakeTheCall(lastRadioBeforePickup);
      strToLog += "(" + lastRadioBeforePickup.getTimestamp() + ";" + lastRadioBeforePickup.toString() + "),";
    }
    else
    {
      strToLog += "(null),";
    }

    if (firstRadioAfterHangup != null)
    {
      //store the result of the analysis in the Kpi
      this.kpi.getVoiceKpiPart().setFirstRadioAfterHangup(firstRadioAfterHangup);
      strToLog += "(" + firstRadioAfterHangup.getTimestamp() + ";" + firstRadioAfterHangup.toString() + ")";
    }
    else
    {
      strToLog += "(null)";
    }


    //log also ping if available
    if(pingMonitor != null)
    {
      strToLog += ",("+pingMonitor.getPingCount()+ "," + pingMonitor.getSuccessCount()+
              "," + pingMonitor.getFailureCount()+","+pingMonitor.getAverageTime()+")";
    }

    terminationLog.append(strToLog.replace(";", ","));

    //log
    LogUtil.warning(TAG, strToLog);

    return radioInfo;
  }

  /**
   * Find sim identifier based on specified subscription id
   *
   * @param inSubId
   * @param sims
   * @return
   */
  SimIdentifier findSimIdentifier(int inSubId, SimInfoManager simInfoManager, List<SimIdentifier> sims)
  {
    for (SimIdentifier simIdentifier : sims)
    {
      if (simIdentifier.getSubscriptionId() == inSubId)
        return simIdentifier;
    }

    //Default to the voice sim
    return simInfoManager.getVoiceSim().orElse(SimIdentifier.empty);
  }

  /**
   * Look for the direction of the call in the call log
   */
  private EQDirection findCallDirection(ContentResolver resolver, String phoneNumber, long scenarioId)
  {
    LogUtil.info(TAG, "searchCallDurationFromDatabase(" + phoneNumber + ", " + scenarioId + ")");
    Uri uri = Uri.parse("content://call_log/calls");
    // Only call log rows dated from 120000 ms (2 minutes) before the scenario id onwards are read.
    // This treats the scenario id as a millisecond timestamp. The newest rows are checked first.
    String selection = StringBuilderUtils.create("date >= ").append(scenarioId - 120000L).toString();
    Cursor cursor = null;
    try
    {
      cursor = resolver.query(uri, null, selection, null, "date DESC");
      if (cursor != null)
      {
        if (cursor.moveToFirst())
        {
          do
          {
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            if (date != null)
            {
              LogUtil.debug(TAG, "Date from DB : " + date);
            }
            if (phoneNumber != null && number != null && PhoneNumberUtils.compare(phoneNumber, number))
            {
              LogUtil.verbose(TAG, "Phone numbers seems to be the same, set the duration info");
              // Type 1 maps to incoming and type 2 to outgoing; any other type on a matching
              // number gives UNKNOWN and stops the search.
              if (type == 1)
              {
                return EQDirection.INCOMING;
              }
              if (type == 2)
              {
                return EQDirection.OUTGOING;
              }
              return EQDirection.UNKNOWN;
            }
            LogUtil.verbose(TAG, "Phone numbers are different ones, don't keep duration value");
          } while (cursor.moveToNext());
        }
        else
        {
          LogUtil.warning(TAG, "Cursor empty");
        }
      }
    }
    catch (Exception e)
    {
      LogUtil.info(TAG, "Failed to get call in DB : " + e);
    }
    finally
    {
      if (cursor != null)
      {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
        }
      }
    }
    return EQDirection.UNKNOWN;
  }

  /**
   * Look for the call duration (in milliseconds) in the call log
   *
   * @return the duration, -1 if not found
   */
  private int searchCallDurationFromDatabase(ContentResolver resolver, String phoneNumber, long scenarioId, EQDirection callDirection)
  {
    LogUtil.info(TAG, "searchCallDurationFromDatabase(" + phoneNumber + ", " + scenarioId + "," + callDirection + ")");
    Uri uri = Uri.parse("content://call_log/calls");
    String[] projection = {"number", "date", "duration"};
    String selection = StringBuilderUtils.create("date >= ").append(scenarioId - 120000L).toString();
    if (callDirection == EQDirection.INCOMING)
    {
      // Incoming also accepts type 3 rows, while outgoing accepts only type 2; UNKNOWN adds no
      // type filter.
      selection = selection + " and (type = 1 or type = 3)";
    }
    else if (callDirection == EQDirection.OUTGOING)
    {
      selection = selection + " and type = 2";
    }
    Cursor cursor = null;
    try
    {
      cursor = resolver.query(uri, projection, selection, null, "date DESC");
      if (cursor != null && cursor.moveToFirst())
      {
        do
        {
          String duration = cursor.getString(cursor.getColumnIndex("duration"));
          String number = cursor.getString(cursor.getColumnIndex("number"));
          String date = cursor.getString(cursor.getColumnIndex("date"));
          if (date != null)
          {
            LogUtil.debug(TAG, "Date from DB : " + date);
          }
          if (duration != null)
          {
            LogUtil.debug(TAG, "Duration from DB : " + duration);
            LogUtil.info(TAG, "Number Searched : " + phoneNumber + " ; Number from Db : " + number);
            if (phoneNumber != null && number != null && PhoneNumberUtils.compare(phoneNumber, number))
            {
              LogUtil.verbose(TAG, "Phone numbers seems to be the same, set the duration info");
              // The logged duration is in seconds and is converted to milliseconds. A non numeric
              // value throws, which the catch below turns into -1.
              return Integer.parseInt(duration) * 1000;
            }
            LogUtil.verbose(TAG, "Phone numbers are different ones, don't keep duration value");
          }
          else
          {
            LogUtil.warning(TAG, "Duration field was null");
          }
        } while (cursor.moveToNext());
      }
      else
      {
        LogUtil.warning(TAG, "Cursor empty");
      }
    }
    catch (Exception e)
    {
      LogUtil.info(TAG, "Failed to get call in DB : " + e);
    }
    finally
    {
      if (cursor != null)
      {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
        }
      }
    }
    return -1;
  }

  /**
   * Look for the subscription id of the call in the call log
   */
  private OptionalValue<Integer> searchSubscriptionIdFromDatabase(ContentResolver resolver, String phoneNumber, long scenarioId)
  {
    LogUtil.info(TAG, "searchSubscriptionIdFromDatabase(" + phoneNumber + ", " + scenarioId + ")");
    Uri uri = Uri.parse("content://call_log/calls");
    String selection = StringBuilderUtils.create("date >= ").append(scenarioId - 120000L).toString();
    Cursor cursor = null;
    try
    {
      cursor = resolver.query(uri, null, selection, null, "date DESC");
      if (cursor != null)
      {
        if (cursor.moveToFirst())
        {
          do
          {
            int subId;
            try
            {
              // If the subscription_id column is missing, getColumnIndex returns -1 and getInt
              // throws, so sub_id is tried instead. If that throws too, the outer catch returns an
              // empty value.
              subId = cursor.getInt(cursor.getColumnIndex("subscription_id"));
            }
            catch (Exception e)
            {
              //Column name used by some devices
              subId = cursor.getInt(cursor.getColumnIndex("sub_id"));
            }
            String number = cursor.getString(cursor.getColumnIndex("number"));
            if (phoneNumber != null && number != null && PhoneNumberUtils.compare(phoneNumber, number))
            {
              LogUtil.verbose(TAG, "Phone numbers seems to be the same, return the subscription_id : " + subId);
              return new OptionalValue<>(subId);
            }
            LogUtil.verbose(TAG, "Phone numbers are different ones, don't keep subscription id");
          } while (cursor.moveToNext());
        }
        else
        {
          LogUtil.warning(TAG, "Cursor empty");
        }
      }
    }
    catch (Exception e)
    {
      LogUtil.info(TAG, "Failed to get call in DB : " + e);
    }
    finally
    {
      if (cursor != null)
      {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
        }
      }
    }
    return new OptionalValue<>();
  }

  /**
   * Finalize KPI
   * @return
   */
  EQVoiceKpi finalizeSession()
  {
    LogUtil.info(TAG, "finalizeSession()");

    //Fill phone number
    kpi.getVoiceKpiPart().setPhoneNumberForSSM(phoneNumber);

    ContentResolver resolver = context.getContentResolver();

    //If direction is not detected, look for it in the call log
    if(kpi.getVoiceKpiPart().getDirection() == EQDirection.UNKNOWN.getKey())
    {
      direction = findCallDirection(resolver, phoneNumber, kpi.getScenarioId());
    }

    //Add phone number length key, without the real phone number
    if (!anonymousFilters.isAllowed(EQAnonymousFilter.SHORT_CODE))
    {
      kpi.getVoiceKpiPart().setPhoneNumberSize(phoneNumber != null ? phoneNumber.length() : null);
    }

    //Add phone number segment
    if (!anonymousFilters.isAllowed(EQAnonymousFilter.PHONE_NUMBER))
    {
      kpi.getVoiceKpiPart().setPhoneNumber(phoneNumber);
    }

    //detect android data status if no data detected during the connected time
    if(kpi.getVoiceKpiPart().getMultiRab() != EQMultiRabStatus.DATA_DETECTED)
    {
      try
      {
        if (!MultiRabUtils.isDataEnabled(context.getApplicationContext()))
        {
          kpi.getVoiceKpiPart().setMultiRab(EQMultiRabStatus.DATA_DISABLED_BY_USER);
        }
      }
      catch (Exception e)
      {
        LogUtil.error(TAG, e, "");
      }
    }

    //Detect pick up time when not detect by radio
    if(pickUpTime <= 0)
    {
      long callDuration = searchCallDurationFromDatabase(resolver, phoneNumber, kpi.getScenarioId(), direction);
      // -1 means no matching call log row, and pickUpTime is then left as it was.
      if (callDuration > -1)
      {
        if (direction == EQDirection.OUTGOING)
        {
          pickUpTime = hangUpTime - callDuration;
        }
        else
        {
          pickUpTime = offhookTime;
        }
      }
    }

    //Search subscription id during this call
    subscriptionId = searchSubscriptionIdFromDatabase(resolver, phoneNumber, kpi.getScenarioId());

    //If subscription not detected in the internal call history we use direct radio cycle detected
    boolean hasCallDetected = false;
    for (SimIdentifier simId : simInfoManager.getSimIdentifiers())
      hasCallDetected |= simId.getSubscriptionId() == subscriptionId.orElse(-1) ? true : false;

    // The call log id is kept only if it matches a SIM known to the manager; otherwise the
    // collector's subscription id replaces it, even when the log had no row at all.
    if(!hasCallDetected)
    {
      //Force on radio cycle detection
      subscriptionId = voiceOverDataCollector.getActiveSubscriptionId();
      LogUtil.verbose(TAG, StringBuilderUtils.create("Call detected for sub Id : ").append(subscriptionId).toString());
    }

    //Get the right sim identifier and sim part for this voice kpi
    SimIdentifier identifier = findSimIdentifier(subscriptionId.orElse(-1), simInfoManager, simInfoManager.getSimIdentifiers());
    int identifierId = identifier.getSlotIndex();

    //Get radio event parts and fill the device sim
    EQRadioEventKpiPart eventPart = radioEventTracker.getRadioPart(identifierId).orElse(new EQRadioEventKpiPart());
    EQSimKpiPart simKpiPart = providerService.fillKpiForSlot(identifierId, new EQSimKpiPart());

    //Set special data for start and end since information are supposed to be different after a call
    kpi.setSimInfos(simKpiPart);

    //Set Start and end radio value
    EQRadioKpiPart radioPartStart = radioStartParts.get(identifierId);
    EQRadioKpiPart radioPartEnd = radioEndParts.get(identifierId);
    kpi.setRadioInfoStart(radioPartStart);
    kpi.setRadioInfoEnd(radioPartEnd);

    // Both per-slot parts must exist, since analyseCall reads cell, LAC, technology and states
    // from the start part. A slot missing from the start or end map yields null here.
    if (registryState.getSnapshot().isEnabled() && radioPartStart != null && radioPartEnd != null)
    {
      // analyseCall returns the last radio before hang up, or null when every event was 4G without
      // VoLTE or fell in the extra time window. A null result keeps the end radio stored just
      // above.
      radioPartEnd = analyseCall(radioPartStart, radioPartEnd, eventPart, volteDetected, hangUpTime, registryState, kpi);
      if (radioPartEnd != null)
      {
        kpi.setRadioInfoEnd(radioPartEnd);
      }
    }
    else
    {
      LogUtil.warning(TAG, "No status calculation enabled in the configuration");
    }

    boolean isVoLTE = volteDetector.hasVolteEvent(voiceOverDataCollector.getEvents());

    //Get start radio voice info
    EQRadioKpiPart radioStart = kpi.getRadioInfoStart();
    Long switchTime = null;

    //Look for a switch to 2G/3G during a non VoLTE call started in 4G
    if(!isVoLTE && radioStart.getTechnology().getGeneration() == EQNetworkGeneration.NORM_4G)
    {
      //Find the previous
      boolean hasSwitchTo2G3G = false;
      for(EQRadioKpiPart radioPart: eventPart.getRadioEventList())
      {
        //Get technology and check with the one detected during the call
        if(radioPart.getTechnology().getGeneration() != EQNetworkGeneration.NORM_4G)
        {
          if(radioPart.getTimestamp() > radioStart.getTimestamp())
          {
            hasSwitchTo2G3G = true;
            LogUtil.debug(TAG, StringBuilderUtils.create("Call switch to 2G/3G (").append(radioPart.getTimestamp()).append(") - ").append(radioStart.getTimestamp()).toString());
            switchTime = radioPart.getTimestamp() - radioStart.getTimestamp();
            break;
          }
        }
      }

      if(!hasSwitchTo2G3G)
      {
        LogUtil.debug(TAG, "Call doesn't switch to 3G/2G");
      }
    }
    else
    {
      LogUtil.debug(TAG, "Call started in 4G or VoLTE call (" + isVoLTE + ")");
    }

    int rule = callCodeCalculator.getCallTypeCode(offhookTime, hangUpTime, direction, voiceOverDataCollector.getEvents());
    bearerUpdater.applyTechnologyBearers(kpi, voiceOverDataCollector.getEvents());

    Long fastReturnTime = null;
    // Fast return is computed unless the device is VoLTE capable and the call type is 3; in that case
    // it stays null.
    if(!voiceOverDataResolver.isVoLteCapable() || rule != 3)
    {
      for(EQRadioKpiPart radioPart: eventPart.getRadioEventList())
      {
        long time = radioPart.getTimestamp();

        EQNetworkGeneration gen = radioPart.getTechnology().getGeneration();
        // Only events strictly after hang up qualify, and a 4G event qualifies only when VoLTE was
        // detected; the first one that passes sets the fast return time and ends the loop.
        // Example: hang up at 10000 and a 3G event at 12500 give a fast return time of 2500 ms.
        if( !(time > hangUpTime && (gen != EQNetworkGeneration.NORM_4G || volteDetected)))
          continue;

        //add returntime if available
        if( radioPart.getTimestamp() > hangUpTime )
        {
          LogUtil.debug(TAG, StringBuilderUtils.create("Call switch 4G at ").append(radioPart.getTimestamp()).append(" fast return detected (").append(hangUpTime).append(")").toString());
          fastReturnTime = radioPart.getTimestamp() - hangUpTime;
          break ;
        }
      }
    }
    else
    {
      LogUtil.debug(TAG, "VoLTE Call, no Fast Return time");
    }

    //Log and keep for terminaison code
    LogUtil.verbose(TAG, "csFallBackTime = "+ switchTime);
    LogUtil.verbose(TAG, "callType = "+ rule);
    LogUtil.verbose(TAG, "fastReturnTime = "+ fastReturnTime);

    kpi.getVoiceKpiPart().setCSFallbackTime(switchTime);
    kpi.getVoiceKpiPart().setCallType(rule);
    kpi.getVoiceKpiPart().setFastReturnType(fastReturnTime);

    //Add connected time
    if (direction == EQDirection.OUTGOING)
    {
      //Compute time spend on the call here
      kpi.getVoiceKpiPart().setConnectedTimeAgg((pickUpTime > 0 && hangUpTime - pickUpTime > 0) ? hangUpTime - pickUpTime : null);
      // Simplifies to pickUpTime - offhookTime, set only when positive. Example: off hook at 2000
      // and pick up at 9000 give 7000.
      kpi.getVoiceKpiPart().setOutConnectedTime((pickUpTime > 0 && offhookTime > 0 && hangUpTime - offhookTime - (hangUpTime - pickUpTime) >0) ? hangUpTime - offhookTime - (hangUpTime - pickUpTime) : null);
      kpi.getVoiceKpiPart().setOutSessionTime((offhookTime > 0 && hangUpTime > 0 && hangUpTime - offhookTime > 0) ? hangUpTime - offhookTime : null);
    }
    else
    {
      //Compute time spend on the call here
      Long inConnectedTime = null;
      // Incoming connected time runs from alerting to off hook. Example: alerting at 1000 and off
      // hook at 6000 give 5000; otherwise null with a warning.
      if (offhookTime > 0 && alertingTime > 0 && offhookTime - alertingTime > 0)
      {
        inConnectedTime = offhookTime - alertingTime;
      }
      else
      {
        LogUtil.warning(TAG, StringBuilderUtils.create("No offhook (").append(offhookTime).append(") or alerting (").append(alertingTime).append(") time for this incoming call").toString());
      }
      kpi.getVoiceKpiPart().setInConnectedTime(inConnectedTime);

      Long connectedTimeAgg = null;
      if (offhookTime > 0 && hangUpTime > 0 && hangUpTime - offhookTime > 0)
      {
        connectedTimeAgg = hangUpTime - offhookTime;
      }
      else
      {
        LogUtil.warning(TAG, "No offhook time for this incoming call");
      }
      kpi.getVoiceKpiPart().setConnectedTimeAgg(connectedTimeAgg);
      // Session time spans alerting to hang up and is null unless both are set and the difference
      // is positive.
      kpi.getVoiceKpiPart().setInSessionTime((hangUpTime > 0 && alertingTime >0 && hangUpTime - alertingTime > 0) ? hangUpTime - alertingTime : null);
    }

    //perform the status code calculations using custom rules
    SubscriptionSlot finalIdentifierStatus = computeStatus();

    //Set the end id and extended code from the status
    kpi.getVoiceKpiPart().setEndId(finalIdentifierStatus.getSlotIndex());
    kpi.getVoiceKpiPart().setExtendedCode(finalIdentifierStatus.getSubscriptionId());

    //Calls without connected time are considered not answered
    if (kpi.getVoiceKpiPart().getEndId() != 2 && kpi.getVoiceKpiPart().getEndId() != 3)
    {
      // The getters return a boxed value that may be null (setConnectedTimeAgg is given null
      // above); a missing time counts as not answered, like a zero one.
      boolean notAnswered = (direction == EQDirection.INCOMING && (kpi.getVoiceKpiPart().getInConnectedTime() == null || kpi.getVoiceKpiPart().getInConnectedTime() == 0)) || (direction == EQDirection.OUTGOING && (kpi.getVoiceKpiPart().getConnectedTimeAgg() == null || kpi.getVoiceKpiPart().getConnectedTimeAgg() == 0));

      if (notAnswered)
      {
        //call that fail to connect
        LogUtil.info(TAG, "Considered not answered");
        kpi.getVoiceKpiPart().setEndId(5);
      }
      else
      {
        //Logging, this call seems to connected
        LogUtil.info(TAG, StringBuilderUtils.create("Considered as answered , status is : ").append(kpi.getVoiceKpiPart().getEndId()).toString());
      }
    }

    //Add terminaison code if present
    kpi.getVoiceKpiPart().setTerminaisonCode(String.valueOf(terminationLog));

    //Fill the direction
    kpi.getVoiceKpiPart().setDirection(direction.getKey());

    //Set the handset detection
    kpi.getVoiceKpiPart().setHasDetectedHandset(handsFreeKit);
    return kpi;
  }

  /**
   * Set the alerting time
   *
   * @param inAlertingTime alerting time
   */
  void setAlertingTime(long inAlertingTime)
  {
    alertingTime = inAlertingTime;
  }

  /**
   * Set double call detection
   *
   * @param inFlag flag
   */
  void setDoubleCall(boolean inFlag)
  {
    kpi.getVoiceKpiPart().setDoubleCallDetected(inFlag);
  }

  /**
   * Set the radio time
   * @param inRadioTime
   */
  void setRadioTime(long inRadioTime)
  {
    radioTime = inRadioTime;
  }

  private VoiceNetworkState pingMonitor;

  /**
   * Set the phone number
   *
   * @param inPhoneNumber
   */
  public void setPhoneNumber(String inPhoneNumber)
  {
    //No need to reset the phone number is already set or invalid
    if (inPhoneNumber != null && phoneNumber == null)
    {
      phoneNumber = inPhoneNumber;
    }
  }

  public boolean isAnonymousCandidate(AnonymousFilterSet anonymousFilters)
  {
    LogUtil.verbose(TAG, StringBuilderUtils.create("My number is anonymous:").append(phoneNumber).append(" (").append(anonymousFilters).append(")").toString());

    //Not anonymous if the phone number is a USSD code
    if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.matches("^((\\*|#|\\*#|\\*\\*|##)(\\d{1,})((.*?))(\\*|#))$"))
    {
      LogUtil.verbose(TAG, StringBuilderUtils.create("My number is ").append(phoneNumber).append(" and he isn't anonymous, phone number is a USSD code").toString());
      return false;
    }

    //No other test is performed
    LogUtil.verbose(TAG, "good but maybe is USSD if is anonymous");
    return true;
  }

  /**
   * Timer to log every second audio mode/call state for DQA
   */
  private Timer timer;

  /**
   * Error codes received for the call
   */
  private ArrayList<Integer> errors;

  @Override
  public void onKpiEvent(EQKpiEvents event, long timestamp, boolean isEventTime, EQKpiEventInterface eventType, EQSnapshotKpi snapshotKpi)
  {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Only IDLE is reported; any other call state, or a missing TelephonyManager, passes null to
    // the detector.
    VoiceCallState callState = (telephonyManager != null && telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) ? VoiceCallState.IDLE : null;
    EQNetworkType type = null;

    //handover monitoring
    switch (event) {
      case RADIO_BEARER_CHANGED:
        type = ((EQRadioBearerChanged) eventType).getNetworkType();
        break;
      case AGGREGATE_BEARER_CHANGED:
        type = ((EQAggregateBearerChanged) eventType).getNetworkType();
        break;
      default:
        break;
    }

    // When the event carries no time of its own, the time of receipt is used instead.
    if (isEventTime) {
      timestamp = System.currentTimeMillis();
    }

    //Fill snapshot part
    EQWiFiKpiPart wifiKpiPart = providerService.fillKpi(new EQWiFiKpiPart());
    EQRadioKpiPart radioPart = providerService.fillKpi(new EQRadioKpiPart());
    EQNetworkType currentType = radioPart.getTechnology();

    LogUtil.debug(TAG, "Received onEvent, call state from telephonyManager = " + callState);
    VoiceOverDataType voiceOverDataType = voiceOverDataCollector.getVoiceOverDataType(callState, currentType);
    voiceOverDataCollector.addEvent(timestamp, eventType, wifiKpiPart, voiceOverDataType);

    // Only bearer change events carry a network type, so only they are recorded as handovers.
    if (type != null)
    {
      handOverTracker.recordNetworkChange(voiceOverDataType, type, timestamp);
    }
  }

  /**
   * Get the alerting time
   */
  long getAlertingTime()
  {
    return alertingTime;
  }

  /**
   * @param inHangUpTime
   */
  public void setHangUpTime(long inHangUpTime)
  {
    hangUpTime = inHangUpTime;
  }

  /**
   * @param inPickUpTime
   */
  public void setPickUpTime(long inPickUpTime)
  {
    pickUpTime = inPickUpTime;
  }

  public long getPickUpTime()
  {
    return pickUpTime;
  }

  /**
   * Add volte detection
   * @param tick
   */
  void addVoLteDetected(long tick, VoiceCallState callState)
  {
    EQWiFiKpiPart wifiKpi = new EQWiFiKpiPart();
    EQTechnologyKpiPart data = providerService.fillKpi(new EQTechnologyKpiPart());

    LogUtil.warning(TAG, "addVoLTEDetected() : " + tick);

    EQRadioKpiPart radioKpiPart = providerService.fillKpi(new EQRadioKpiPart());

    //Detect the type of call
    VoiceOverDataType type = voiceOverDataCollector.getVoiceOverDataType(callState, radioKpiPart.getTechnology());
    // Every call overwrites the flag, so a later non VoLTE detection clears an earlier VoLTE one.
    volteDetected = type == VoiceOverDataType.VOLTE;

    wifiKpi = providerService.fillKpi(wifiKpi);

    voiceOverDataCollector.addEvent(tick, null, wifiKpi, type);
    handOverTracker.recordNetworkChange(type, data.getTechnologyBearer(), tick);
  }

  /**
   * Voice call termination log
   */
  private StringBuffer terminationLog = new StringBuffer();

  /**
   * Compute the status code based on registry state
   *
   * @return
   */
  SubscriptionSlot computeStatus()
  {
    if (registryState.getSnapshot().isEnabled())
    {
      //Sort rules by ascending index order
      TreeMap<Integer, Integer> rankRule = new TreeMap<>(registryState.getSnapshot().getValueMap());

      //Loop over the order list of rules
      for (Integer ruleIndex : rankRule.values())
      {
        //check is rule is enabled
        if (registryState.getSnapshot().hasValue(ruleIndex))
        {
          LogUtil.debug(TAG, "Rule is enabled : " + ruleIndex);

          //Get the corresponding rule for this rule index
          VoiceCallRule currentRule = registryState.getSnapshot().getRule(ruleIndex);

          //Apply voice rule
          int result = applyVoiceRule(currentRule, kpi, voiceOverDataCollector.getEvents(), extraCollectScheduler.getEvents());

          //if rule doesn't match stop at this step with the result
          if (result != 1)
          {
            LogUtil.debug(TAG, "Rule Doesn't match");
            return new SubscriptionSlot(result, ruleIndex);
          }
          else
          {
            LogUtil.debug(TAG, "Rule Checked");
          }
        }
        else
        {
          LogUtil.debug(TAG, "Rule is not enabled : " + ruleIndex);
        }
      }

      //Assign status result to success if all rules match
      if (registryState.getSnapshot().isEnabled() && registryState.getSnapshot().isActive())
      {
        LogUtil.debug(TAG, "No rule matched, force success status");
        return new SubscriptionSlot(1);
      }
    }
    else
    {
      LogUtil.warning(TAG, "No status calculation enabled in the configuration");
    }

    //Status based on the connected time
    if (direction == EQDirection.INCOMING && kpi.getVoiceKpiPart().getInConnectedTime() != null && kpi.getVoiceKpiPart().getInConnectedTime() > 0L)
    {
      return new SubscriptionSlot(4);
    }
    if (direction == EQDirection.OUTGOING && kpi.getVoiceKpiPart().getConnectedTimeAgg() != null && kpi.getVoiceKpiPart().getConnectedTimeAgg() > 0L)
    {
      return new SubscriptionSlot(4);
    }
    return new SubscriptionSlot(5);
  }

  /**
   * @param inCurrentRule
   * @param inCallKpi
   * @param callEvents
   * @param inExtraEvents
   */
  int applyVoiceRule(VoiceCallRule inCurrentRule, EQVoiceKpi inCallKpi, ArrayList<VoiceCallEventWrapper> callEvents, ArrayList<VoiceCallEventWrapper> inExtraEvents)
  {
    //Check the matching status
    LogUtil.verbose(TAG, "applyVoiceRule : " + inCurrentRule);
    // A null rule counts as passed, so computeStatus simply moves on to the next index.
    if (inCurrentRule != null)
    {
      //For audio duplex
      if(inCurrentRule.getRuleType() == 5) {
        // Rule type 5 reads only the audio modes and call states sampled once a second by the
        // timer, not the call events.
        return inCurrentRule.evaluateOutgoing(inCallKpi, audioModes, callStates);
      }
      else
      {
        return inCurrentRule.evaluate(registryState.getSnapshot().getDefaultRule(), inCallKpi, pingMonitor, errors, registryState.getSnapshot().hasDefaultRule(), callEvents, inExtraEvents);
      }
    }

    //Default case, success
    return 1;
  }
}
