/*
 * Detects inter-system handovers per SIM slot, meaning a change of network generation between two
 * radio snapshots, and builds an ISHO KPI for each one that is not a recent duplicate. Once
 * location permissions and settings allow, startProvider opens the handover database, creates one
 * SlotTracker per SIM slot and attaches to the event manager. onKpiEvent sends bearer changes to
 * the tracker of the event's slot and passes call ids to the trackers. Snapshot pairs return
 * through onConsolidatedEvent, which runs hasDetectIsho, builds a voice or data ISHO KPI and
 * records the handover.
 */
package com.v3d.equalcore.internal.provider.isho;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.ticket.TicketSource;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQIshoKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQIshoKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallHangup;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStarted;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.trigger.settings.MapSettings;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class IshoProvider extends KpiProvider<MapSettings> implements KpiEventReceiver, SlotTracker.Listener {

    private static final String TAG = "V3D-EQ-ISHO-SLM";

    /**
     * These location permissions are checked by startProvider and returned by getPermissions.
     * onStart checks TicketSource.PERMISSIONS instead.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final SimInfoManager simProvider;
    private final KpiProviderService eventManager;

    private IshoDatabase ishoDatabase;
    /**
     * Id of the call in progress, or null when there is none. It is set on call start, cleared on
     * hang-up and on disable, and passed along with each bearer change.
     */
    private Long currentCallId = null;
    /**
     * Keyed by SIM slot index and filled in startProvider from the SIMs known at that moment.
     */
    private HashMap<Integer, SlotTracker> slotTrackers = new HashMap<>();

    public IshoProvider(Context context,
                        MapSettings settings,
                        ConfigurationManager configurationManager,
                        PermissionChecker permissionChecker,
                        KpiProviderService.SnapshotListener providersListener,
                        SimInfoManager simProvider,
                        KpiProviderService eventManager,
                        LocationClient locationClient,
                        Looper locationLooper)
    {
        super(context, settings, configurationManager, permissionChecker, eventManager, locationClient, locationLooper, providersListener, 3);
        this.simProvider = simProvider;
        this.eventManager = eventManager;
    }



    @Override
    public void onStart() {
        LogUtil.info(TAG, "alertPermissionsChange()");
        // Starting here depends on TicketSource.PERMISSIONS, and startProvider then checks
        // requiredPermissions and the settings as well, so both permission sets must be granted
        // for the provider to run.
        if(helper.hasAllPermissions(TicketSource.PERMISSIONS)) {
            if(!started.get()) {
                startProvider();
            }
        } else {
            // Missing permissions call onDisable, which detaches the provider even if it never
            // started.
            onDisable();
        }
    }

    @Override
    public String[] getPermissions() {
        return requiredPermissions;
    }

    @Override
    public boolean isConfigEnabled() {
        return getSettings().isEnabled();
    }


    @Override
    public String getIdentifier() {
        return "ISHO";
    }

    @Override
    public void startProvider() {
        LogUtil.verbose(TAG, "startProvider for Isho SLM");

        // The started flag makes repeated calls do nothing until onDisable clears it.
        if (started.get()) {
            LogUtil.warning(TAG, "ISHO service is already running");
            return;
        }
        if (helper.hasAllPermissions(requiredPermissions)) {
            if (isConfigEnabled()) {
                // A new database object is created on each start and dropped on disable; the rows
                // stay in the file between runs.
                ishoDatabase = new IshoDatabase(getContext());

                for(SimIdentifier sim : simProvider.getSimIdentifiers()) {
                    // Trackers are keyed by SIM slot index. A bearer event for a slot without a
                    // tracker is ignored by onKpiEvent.
                    slotTrackers.put(sim.getSlotIndex(), new SlotTracker(sim, eventManager, this, getSettings().getTimestamp()));
                }

                eventManager.handleIdentifierAttached(this);

                started.set(true);
            } else {
                LogUtil.debug(TAG, "ISHO service can't start");
            }
        } else {
            // SLM not allowed
            LogUtil.info(TAG, "Miss ACCESS_COARSE_LOCATION and/or ACCESS_FINE_LOCATION permission to run properly");
        }
    }

    @Override
    public void onDisable() {
        LogUtil.verbose(TAG, "stopProvider for ISHO SLM, release resources");

        eventManager.handleIdentifierDetached(this);

        started.set(false);

        // With the database released, a consolidated event that still arrives is turned into a KPI
        // but not recorded, because onConsolidatedEvent checks for null. The slotTrackers map is
        // left as is and overwritten slot by slot on the next start.
        ishoDatabase = null;
        currentCallId = null;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // Returns null rather than a list; this provider works from events, not from KPI
        // processing.
        return null;
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface pKpi) {
        return null;
    }

    @Override
    public boolean canProcess(EQKpiInterface pKpi) {
        return false;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface pKpi) {
        return false;
    }

    /**
     * Receives the first and last snapshot of a pair from a slot tracker. ObservationTimeoutTask
     * calls it with a null call id when the call ended during the observation period. A non-null
     * callId marks the handover as VOICE and stores the id, while null marks it DATA.
     */
    public void onConsolidatedEvent(SnapshotPair pair, Long callId) {

        LogUtil.info(TAG, "onEventConsolidated : " + pair + ", current callId : " + (callId != null ? callId : "No call ID"));

        EQSnapshotKpi snapshotStart = pair.getFirst();
        EQSnapshotKpi snapshotEnd = pair.getLast();

        // Log on the close event
        LogUtil.error(TAG , "receiveNewInformation() " + snapshotStart.getRadioInfo() + " || " + snapshotEnd.getRadioInfo() + " || callId = " + callId);

        EQRadioKpiPart radioPart1 = snapshotStart.getRadioInfo();
        EQRadioKpiPart radioPart2 = snapshotEnd.getRadioInfo();

        // Determines an isho occurs
        boolean isho = hasDetectIsho(radioPart1, radioPart2);

        // hasDetectIsho runs before the insert below, so in strict mode the event cannot match its
        // own row as a duplicate.
        if (isho) {

            LogUtil.verbose(TAG, "populateKpi(" + snapshotEnd + ")");

            final EQIshoKpi kpi = new EQIshoKpi(EQServiceMode.SLM);

            // ISHO kpi part
            KpiPopulator.getInstance().setBaseIds(kpi, snapshotEnd.getRadioInfo().getTimestamp(), snapshotEnd.getTimeStamp(), -1);
            // The start and end fields come from the first and last snapshot of the pair, after
            // the base ids were taken from the end snapshot.
            KpiPopulator.getInstance().setStartFromSnapshot(kpi, snapshotStart);
            KpiPopulator.getInstance().setEndFromSnapshot(kpi, snapshotEnd);


            if(callId != null) {
                kpi.getIshoKpiPart().setChangeType(EQIshoKpiPart.EQIshoChangeType.VOICE);
                kpi.getIshoKpiPart().setVoiceIdentifier(callId);
            } else {
                kpi.getIshoKpiPart().setChangeType(EQIshoKpiPart.EQIshoChangeType.DATA);
            }

            LogUtil.info(TAG, "Detect ISHO type: " + currentCallId);
            LogUtil.debug(TAG, "EQIshoKpi Description : " + kpi.toString());

            collectGps(kpi);

            // The end snapshot time becomes the stored date, from which later duplicate windows
            // are measured.
            final long ts = snapshotEnd.getTimeStamp();

            // Adding the ISHO into the database
            final EQRadioKpiPart lFromCell = radioPart1;
            final EQRadioKpiPart lToCell = radioPart2;
            LogUtil.verbose(TAG, "insert a new ISHO");
            // Skipped once the provider has been disabled and the database released.
            if (ishoDatabase != null) {
                IshoEvent lIshoEvent = new IshoEvent();
                lIshoEvent.getNewCell().fillFromRadio(lToCell);
                lIshoEvent.getOldCell().fillFromRadio(lFromCell);
                lIshoEvent.setTimestamp(ts);
                ishoDatabase.insertIsho(lIshoEvent);
            }
        }
    }

    /**
     * Returns true only for a change of generation between two usable network states that strict
     * mode does not reject as a duplicate. Example: old HOME_NETWORK and new ROAMING with two
     * generations of different ordinal count as a handover unless a matching row exists in the
     * window.
     */
    private boolean hasDetectIsho(EQRadioKpiPart kpiPart1, EQRadioKpiPart kpiPart2) {

        LogUtil.debug(TAG, "hasDetectIsho(" + kpiPart1 + " / " + kpiPart2 + ")");

        // A missing old part gives no earlier state to compare, so nothing is detected.
        if (kpiPart1 == null) {
            return false;
        }
        if (kpiPart2 == null) {
            LogUtil.warning(TAG, "Can't happen but the new radio is empty");
            return false;
        }

        EQRadioKpiPart newNetState = kpiPart2;
        EQRadioKpiPart oldNetState = kpiPart1;

        boolean netTypePass = true;
        // target filter state
        EQNetworkStatus nstat = newNetState.getNetState();
        // The old and the new status must each be home, one of the three roaming states, or
        // unknown. Any other status on either side rejects the pair.
        if ((oldNetState.getNetState() == EQNetworkStatus.HOME_NETWORK)
                || (oldNetState.getNetState() == EQNetworkStatus.ROAMING_INTERNATIONAL)
                || (oldNetState.getNetState() == EQNetworkStatus.ROAMING)
                || (oldNetState.getNetState() == EQNetworkStatus.ROAMING_NATIONAL)
                || (oldNetState.getNetState() == EQNetworkStatus.UNKNOWN)) {
            if ((nstat == EQNetworkStatus.HOME_NETWORK)
                    || (nstat == EQNetworkStatus.ROAMING_INTERNATIONAL)
                    || (nstat == EQNetworkStatus.ROAMING)
                    || (nstat == EQNetworkStatus.ROAMING_NATIONAL)
                    || (nstat == EQNetworkStatus.UNKNOWN)) {

                // yes
            } else {
                netTypePass = false;
                LogUtil.info(TAG, "Previous Netstat is undefined, ISHO can't happen");
            }
        } else {
            netTypePass = false;
            LogUtil.info(TAG, "New Netstat is undefined, ISHO can't happen");
        }
        if (!netTypePass) {
            return false;
        }


        // no ISHO when the new generation is unknown
        if (newNetState.getTechnology().getGeneration() == EQNetworkGeneration.UNKNOWN) {
            return false;
        }

        boolean detected = false;
        boolean duplicate = false;

        IshoDatabase db = ishoDatabase;
        // is it a technology switch or not ?
        int currentGen = newNetState.getTechnology().getGeneration().ordinal();
        int lastGen = oldNetState.getTechnology().getGeneration().ordinal();
        if (lastGen == currentGen) {
            LogUtil.debug(TAG, "It's not an ISHO");
            detected = false;
        } else {

            LogUtil.info(TAG, "A switch technology is detected from " + lastGen + " to " + currentGen);

            // if yes, is it a duplicate or not ???
            LogUtil.verbose(TAG, "Detect if ISHO is a duplicate or not");

            // Duplicate filtering applies only in strict mode; otherwise every generation change
            // is reported.
            if (getSettings().isStrict()) {

                // The count setting is the window in seconds. Zero or less becomes 0, which
                // matches only rows dated at or after this event's timestamp, so a negative
                // setting never turns into the all-rows search.
                int deltaT = getSettings().getCount();

                IshoEvent lEvent = new IshoEvent();
                lEvent.getNewCell().fillFromRadio(newNetState);
                lEvent.getOldCell().fillFromRadio(oldNetState);
                lEvent.setTimestamp(newNetState.getTimestamp());
                if (deltaT > 0) {
                    duplicate = db.isDuplicate(lEvent, deltaT);
                } else {
                    duplicate = db.isDuplicate(lEvent, 0);
                }

            } else {
                LogUtil.info(TAG, "OTA duplicate is disabled");
                duplicate = false;
            }

            if (!duplicate) {
                detected = true;
            } else {
                LogUtil.info(TAG, "Duplicate ISHO, no handle");
                detected = false;
            }
        }
        return detected;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {

        // onKpiEvent handles exactly these three events; any other event falls to the default
        // branch.
        HashSet<EQKpiEvents> events = new HashSet<>(3);
        events.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        events.add(EQKpiEvents.VOICE_CALL_STARTED);
        events.add(EQKpiEvents.VOICE_CALL_ENDED_NO_VSC);
        return events;
    }

    @Override
    public void onKpiEvent(final EQKpiEvents event, final long id, boolean eventFiredByAnotherModule, final EQKpiEventInterface kpi, final EQSnapshotKpi snapshot) {

        // Events already handled by another module are ignored, so a change is not counted twice.
        if(eventFiredByAnotherModule) {
            // The event has already process, do not process it again
            return;
        }

        LogUtil.info(TAG, "onEvent() : " + event);

        // Switch in event
        switch (event) {
            case RADIO_BEARER_CHANGED:

                if (snapshot == null) {
                    LogUtil.warning(TAG, "Snapshot is null, this case shouldn't never happen");
                } else {
                    if (kpi instanceof EQRadioBearerChanged) {
                        EQRadioBearerChanged radioBearer = (EQRadioBearerChanged) kpi;
                        SlotTracker slotTracker = slotTrackers.get(radioBearer.getSimIdentifier().getSlotIndex());
                        if (slotTracker != null) {
                            // The current call id, or null outside a call, goes to the tracker
                            // together with the snapshot.
                            slotTracker.onRadioBearerChanged(snapshot, currentCallId);
                        }
                    }
                }
                break;

            case VOICE_CALL_STARTED:
                if(kpi instanceof EQVoiceCallStarted){

                    EQVoiceCallStarted voiceCallStarted = (EQVoiceCallStarted) kpi;
                    currentCallId = voiceCallStarted.getCallId();
                    // Trackers are fetched by keys 0 to size-1, which reaches every tracker when
                    // the slot indices run from 0 without gaps.
                    for(int i = 0; i<slotTrackers.size(); i++) {
                        SlotTracker tracker = slotTrackers.get(i);
                        if(tracker != null) {
                            tracker.setCallId(currentCallId);
                        }
                    }
                }
                break;

            case VOICE_CALL_ENDED_NO_VSC:
                if(kpi instanceof EQVoiceCallHangup){
                    EQVoiceCallHangup hangup = (EQVoiceCallHangup) kpi;
                    // The hang-up's own call id is given to every tracker, not currentCallId.
                    long callId = hangup.getCallId();

                    for(int i = 0; i<slotTrackers.size(); i++) {
                        SlotTracker tracker = slotTrackers.get(i);
                        if(tracker != null) {
                            tracker.setCallId(callId);
                            // Every tracker receives the same slot index, the one of the SIM that
                            // hung up.
                            tracker.onVoiceCallHangup(hangup.getSimIdentifier().getSlotIndex());
                        }
                    }

                    // Cleared only after the trackers are notified, so bearer changes after the
                    // hang-up carry no call id.
                    currentCallId = null;
                }
                break;

            default:
                break;
        }
    }
}
