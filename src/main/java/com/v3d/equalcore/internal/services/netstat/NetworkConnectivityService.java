/*
 * Tracks one network connectivity session per SIM slot from radio netstat and location events, and
 * turns each change of network state into a netstat KPI. start restores sessions saved by
 * JsonFileStore, keeps those SessionValidator accepts, reports the rest through SessionReporter,
 * then attaches to the provider. onKpiEvent updates the slot's session and rewrites the whole list
 * to disk. stop detaches, reports every remaining session and deletes the state file. The sessions
 * list is indexed by SIM slot, with null entries for slots that have no session, so start must run
 * before events arrive.
 */
package com.v3d.equalcore.internal.services.netstat;

import android.content.Context;
import android.os.Looper;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.android.library.location.client.LocationRequest;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.config.model.GpsLocationCondition;
import com.v3d.equalcore.internal.kpi.base.EQNetstatKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper;
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter;
import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class NetworkConnectivityService extends BaseManager<GpsLocationCondition> implements KpiEventReceiver
{
    private static final String TAG = "V3D-EQ-NETSTAT-SLM";

    final KpiProviderService provider;
    private final LocationClient locationClient;
    private final Looper looper;

    static final GpsKpiConverter gpsKpiConverter = new GpsKpiConverter();

    static final ActivityInfoMapper activityInfoMapper = new ActivityInfoMapper();

    private final JsonFileStore<SavedSessions> stateStore;
    private final SessionValidator validator;
    private final SessionReporter reporter;

    /**
     * One entry per SIM slot index, filled by start and by onKpiEvent; a null entry is a slot with
     * no open session, and this whole list is what gets saved.
     */
    private final ArrayList<NetworkConnectivitySession> sessions = new ArrayList<>();
    private final SimInfoManager simManager;

    public NetworkConnectivityService(Context context, GpsLocationCondition initialFlags, KpiProviderService provider, LocationClient pLocationClient, SimInfoManager pSimManager, Looper looper)
    {
        super(context, initialFlags);
        // The state file sits in the app's files directory; onKpiEvent rewrites it after each
        // session update and stop deletes it.
        JsonFileStore<SavedSessions> stateStore = new JsonFileStore<>(context, "NetworkConnectivityMultiState.log");
        this.validator = new SessionValidator(provider);
        this.reporter = new SessionReporter();
        this.provider = provider;
        this.stateStore = stateStore;
        this.simManager = pSimManager;
        this.locationClient = pLocationClient;
        this.looper = looper;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents()
    {
        // Double-brace initialisation builds a new anonymous HashSet subclass on each call,
        // holding the two radio events onKpiEvent handles.
        return new HashSet<EQKpiEvents>()
        {
            {
                add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
                add(EQKpiEvents.RADIO_LOCATION_CHANGED);
            }
        };
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventId, long timeStamp, boolean isFromSnapshot, EQKpiEventInterface evtInterface, EQSnapshotKpi snapshot)
    {
        LogUtil.verbose(TAG, "Receive event " + eventId + " with data " + evtInterface + " at " + timeStamp);

        // Check for session Sim information
        EQSimKpiPart sim = snapshot.getSimInfo();
        // Without SIM info or a slot number the event can't be matched to a list entry, so it is
        // dropped before any session work.
        if(sim == null || sim.getSlotNumber() == null)
        {
            LogUtil.info(TAG, "simIdentifier is null");
            return;
        }
        int simIdentifier = sim.getSlotNumber();
        EQSimStatus simStatus = sim.getProtoStatus();
        LogUtil.debug(TAG, eventId + " at sim slot " + simIdentifier + " with status " + simStatus);

        // Quit without handling sim slot not ready
        if(simIdentifier < 0 || simStatus != EQSimStatus.READY)
        {
            // A negative slot can't index the list and a SIM that is not READY has no session to
            // track, so both are ignored.
            return;
        }

        // Retrieve current session for matching event sim slot
        NetworkConnectivitySession session;
        // A slot past the end of the list is treated like a null entry; e.g. with two entries,
        // slot 2 gets no session.
        if(simIdentifier < sessions.size())
        {
            session = sessions.get(simIdentifier);
        }
        else
        {
            session = null;
        }

        // Handle current session
        switch(eventId)
        {
            // Network status changed
            case RADIO_NETSTAT_CHANGED: {

                // Parameters (the condition's count holds the campaign id)
                final int campaignID = getConfig().getCount();
                // A missing session starts here, with the under-coverage radio set only when the
                // current radio is under coverage. An existing session is closed only when the net
                // state differs from the last radio seen, so repeated events with the same state
                // keep it open.
                final EQRadioKpiPart radio = snapshot.getRadioInfo();

                // Is it the first session for current sim ?
                if(session == null)
                {
                    // No session yet, so we initialise it to current netstat snapshot
                    if(radio.isUnderCoverage())
                    {
                        // Session starts with this netstat change as it is under coverage
                        session = new NetworkConnectivitySession(campaignID, snapshot, radio, radio);
                    }
                    else
                    {
                        // No initial SLM as we are not under coverage
                        session = new NetworkConnectivitySession(campaignID, snapshot, null, radio);
                    }
                }

                // A session already exists
                else
                {
                    // Do some logging
                    LogUtil.info(TAG, (snapshot.getTimeStamp() - session.getTimestamp()) + " in milliseconds between session time start and event time.");

                    // only reject event with same value
                    if(radio.getNetState() != session.getLastLocationSeen().getNetState())
                    {
                        // Finalise the session
                        EQNetstatKpi netstat = session.generateKpi(snapshot);
                        LogUtil.verbose(TAG, "onNetstatChange(session ID: " + netstat.getSessionId() //
                                + ", Sim slot: " + netstat.getSimInfos().getSlotNumber() //
                                + ", Network status (Begin): " + netstat.getRadioBegin().getNetworkStatus() //
                                + ", Network status (end): " + netstat.getRadioEnd().getNetworkStatus() //
                                + ", session time: " + netstat.getNetstatKpiPart().getSessionTime() + " s)");
                        System.out.println("getLocationRequest(" + netstat + ")");
                        // The finalised KPI goes only to the NetstatGpsCallback given to this
                        // request; this method does not post it. The replacement session started
                        // next carries over the last under-coverage radio, so the next KPI keeps a
                        // known covered location even if it starts out of coverage.
                        LocationRequest locationRequest = DateFormatter.requestLocationUpdates(locationClient, getConfig().getGps(), this.looper, new NetstatGpsCallback(this, netstat));

                        // Always try to get a GPS
                        locationClient.addRequest(locationRequest);

                        // Then Initialise a new session
                        session = new NetworkConnectivitySession(campaignID, snapshot, session.getLastLocationUnderCoverage(), radio);
                    }
                }
                break;
            }

            // Location changed events
            case RADIO_LOCATION_CHANGED:
                // Location events never open a session; without one from an earlier netstat change
                // the event is ignored.
                if(session == null)
                {
                    break;
                }
                // Is the snapshot relevant?
                else
                {
                    // Parameters
                    final EQRadioKpiPart radio = snapshot.getRadioInfo();
                    // Only radios with a positive LAC and cell id count as a location; e.g. a LAC
                    // of 0 leaves both stored radios unchanged, though the snapshot update below
                    // still runs.
                    if((radio.getProtoLac() != null) && (radio.getProtoLac() > 0) && (radio.getProtoCid() != null) && (radio.getProtoCid() > 0))
                    {
                        // Update the last location stored
                        session.updateLastLocationSeen(radio);

                        // Only if we are under coverage
                        if(radio.isUnderCoverage())
                        {
                            session.updateLastLocationUnderCoverage(radio);
                        }
                    }
                }
                break;


            default:
                break;
        }

        // Make sure the session on current sim exists
        if(simIdentifier < sessions.size())
            sessions.set(simIdentifier, session);
        else
            sessions.add(session);


        // Update the tracked session with last update
        if(session != null)
        {
            // The snapshot becomes the session's latest update, which SessionReporter uses as the
            // KPI end and SessionValidator uses for its age check.
            session.update(snapshot);

            LogUtil.info(TAG, "Session update with last snapshot");

            // Save this state
            try
            {
                // The full list, nulls included, is saved each time so a restart can restore every
                // slot at its index; a write failure is only logged.
                stateStore.save(new SavedSessions(sessions));
            }
            catch(IOException exc)
            {
                LogUtil.info(TAG, "Failed to persist current state (" + exc + ")");
            }
        }
        else
        {
            LogUtil.info(TAG, "Network connectivity session of sim slot index " + simIdentifier + " is null");
        }
    }

    @Override
    protected void start()
    {
        // With the config inactive nothing is restored or attached, so no events reach onKpiEvent.
        if(getConfig().isActive())
        {
            LogUtil.verbose(TAG, "restoreSessions()");

            ArrayList<NetworkConnectivitySession> restoredSessions = null;
            // Try to restore the persisted sessions
            try
            {
                // Get saved file
                SavedSessions loaded = stateStore.load(SavedSessions.class);
                // load returns null for a missing or empty file and for any parse error, which
                // falls through to the placeholder list below.
                if(loaded != null)
                {
                    // For each restored, validate the session
                    restoredSessions = new ArrayList<>();
                    // Rejected sessions are reported once as final and replaced by null, keeping
                    // every later session at its slot index; e.g. saved [A, B] with A stale
                    // restores as [null, B].
                    for(NetworkConnectivitySession session : loaded.getSessions())
                    {
                        // Only handle valid sessions
                        if(validator.isValid(session))
                        {
                            restoredSessions.add(session);
                        }

                        // Clear end sessions
                        else
                        {
                            // Flush the sessions
                            reporter.reportFinalSession(session, provider.getConfigStore());

                            // Keep a placeholder, as there may be multiple sims
                            restoredSessions.add(null);
                        }
                    }

                    // Do not create a list if no restored session
                    if(restoredSessions.isEmpty())
                    {
                        restoredSessions = null;
                    }
                    else
                    {
                        LogUtil.verbose(TAG, "restore "+restoredSessions.size());
                    }
                }
            }
            catch(Exception exc)
            {
                // Any exception while validating or reporting, such as a session without SIM info,
                // deletes the state file so the same state is not read again.
                LogUtil.info(TAG, "Failed to reload persisted state (" + exc.getMessage() + ")");
                stateStore.deleteFile();
                restoredSessions = null;
            }

            // Initialise the session list with non relevant session or restored session
            if(restoredSessions == null)
            {
                restoredSessions = new ArrayList<NetworkConnectivitySession>();
                // The value of getDefaultSubscriptionId sets how many null placeholders are made,
                // with at least one; e.g. null or 0 gives one entry, 2 gives two.
                Integer simCount = simManager.getDefaultSubscriptionId();
                int nbSim = Math.max(1, simCount != null ? simCount : 0);
                for(int index = 0; index < nbSim; index++)
                {
                    restoredSessions.add(index, null);
                }
                LogUtil.verbose(TAG, "initListWithEmptySession(size:" + restoredSessions.size() + ")");
            }
            // Apply the restored sessions
            sessions.addAll(restoredSessions);

            // Register to provider updates
            provider.handleIdentifierAttached(this);
        }
    }

    @Override
    protected void stop(EQKpiEvents trigger)
    {
        // Detaching only when active matches the attach condition in start. Every open session,
        // placeholders skipped by the reporter, is reported with the stop trigger before the file
        // is deleted and the list cleared, so a later start finds no saved state.
        LogUtil.verbose(TAG, "stop()");

        // Stop provider updates
        if(getConfig().isActive())
            provider.handleIdentifierDetached(this);

        // Flush current session
        reporter.reportSessions(sessions, trigger, provider.getConfigStore());

        // Reset internal state
        stateStore.deleteFile();
        sessions.clear();
    }

    @Override
    public String getIdentifier()
    {
        return "NetworkConnectivityConfig";
    }

    @Override
    public String getName()
    {
        return "NetworkConnectivityConfig";
    }
}
