/*
 * Implements the public ticket manager API on top of the ticket library's TicketManager, mostly by
 * direct delegation. Each asynchronous call wraps the caller's TicketUpdateListener in a small
 * Function1 adapter that forwards the library's Boolean outcome. createTicket also attaches a
 * Radio protobuf describing the main SIM's current cell and signal, read through the KPI provider
 * service. updateTickets routes the library's result through TicketsUpdateLambda into
 * broadcastTicketsUpdate, which hands the tickets to the caller and broadcasts changes to the UI.
 * Instances compare equal by their TicketSettings alone.
 */
package com.v3d.equalcore.internal.ticket;

import android.content.Context;

import androidx.annotation.NonNull;

import com.v3d.android.library.radio.sim.SimInformationExtended;
import com.v3d.android.library.radio.sim.SimInformationProvider;
import com.v3d.android.library.ticket.TicketManager;
import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Message;
import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper;
import com.v3d.equalcore.external.manager.EQTicketManager;
import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.EqComponent;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.utils.BundleBuilder;

import fr.v3d.model.proto.agent.Radio;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class EQTicketManagerImpl implements EqComponent, EQTicketManager
{
    /**
     * Application context
     */
    @NonNull
    private final Context mContext;

    /**
     * Manager to update User view each executed task
     */
    @NonNull
    private final BroadcastSender mBroadcastUIHelper;

    /**
     * Proxy associated to the Ticket library
     */
    @NonNull
    private final TicketManager mTicketManager;

    /**
     * Current Ticket configuration
     */
    @NonNull
    private final TicketSettings mTicketConfiguration;

    /**
     * Sim information provider
     */
    @NonNull
    private final SimInformationProvider mSimInformationProvider;
    /**
     * Source of radio KPIs and of the service hub from which the SIM provider is taken in the
     * constructor.
     */
    private final KpiProviderService mKpiProviderService;

    /**
     * Instanciate constructor
     * @param pContext application context
     * @param pTicketManager proxy associated to the Ticket library
     * @param pTicketConfiguration current Ticket configuration
     * @param pBroadcastUIHelper sender used to update the User view
     * @param pKpiProviderService service providing the radio KPIs
     */
    public EQTicketManagerImpl(@NonNull Context pContext,
                               @NonNull TicketManager pTicketManager,
                               @NonNull TicketSettings pTicketConfiguration,
                               @NonNull BroadcastSender pBroadcastUIHelper,
                               @NonNull KpiProviderService pKpiProviderService)
    {
        mContext = pContext;
        mTicketManager = pTicketManager;
        mTicketConfiguration = pTicketConfiguration;
        mBroadcastUIHelper = pBroadcastUIHelper;
        mKpiProviderService = pKpiProviderService;
        // Read once here, so the provider used for tickets is fixed for the instance's lifetime.
        mSimInformationProvider = mKpiProviderService.getServiceHub().getSimProvider();
    }

    @Override
    public void addMessage(String content, DatabaseTicket ticket, TicketUpdateListener callback) {
        mTicketManager.addMessage(new Message(content), ticket, new AddMessageCallback(callback));
    }

    @Override
    public void createTicket(Ticket ticket, TicketUpdateListener callback) {
        // Fill technical data
        Radio radio = null;
        // When no SIM information is returned, radio stays null and the ticket is created without
        // technical data.
        SimInformationExtended mainSimInformation = mSimInformationProvider.findSimInformation(null);
        if (mainSimInformation != null) {
            ProtocolBufferWrapper wrapper = ProtocolBufferWrapper.INSTANCE;
            Radio.Builder radioBuilder = Radio.newBuilder();

            // Fills a fresh KPI part for the slot of that SIM, so the values reflect the moment of
            // ticket creation.
            EQRadioKpiPart kpi = mKpiProviderService.fillKpiForSlot(mainSimInformation.getSlotIndex(), new EQRadioKpiPart());

            // Each value below is copied only when present, so a missing KPI leaves the protobuf
            // field unset instead of writing a default.
            Integer _cid = (kpi.getProtoCid());
            if (_cid != null)
                radioBuilder.setCellIdentity(wrapper.getInt64FromInt(_cid));


            Integer lac = kpi.getProtoLac();
            if (lac != null)
                radioBuilder.setLacTac(wrapper.getValue(lac));

            EQRadioKpiPartExtended kpiPartExtended = kpi.getRadioKpiPartExtended();

            Integer rnc = kpiPartExtended.getRnc();
            if (rnc != null)
                radioBuilder.setRnc(wrapper.getValue(rnc));

            Integer bearer = kpi.getProtoTechnologyKey();
            if (bearer != null)
                radioBuilder.setBearer(wrapper.getValue(bearer));

            Integer enodeb = kpiPartExtended.getEnodeB();
            if (enodeb != null)
                radioBuilder.setEnodeB(wrapper.getValue(enodeb));

            Float rsrp = kpiPartExtended.getServedSignal();
            if (rsrp != null)
                radioBuilder.setServedSignal(wrapper.getValue(rsrp));

            Float rsrq = kpiPartExtended.getServedQuality();
            if (rsrq != null)
                radioBuilder.setSignalQuality(wrapper.getValue(rsrq));

            // The identifiers of the SIM itself come from the SIM information, not from the KPI
            // part.
            String imsi = (mainSimInformation.getImsi());
            if (imsi != null)
                radioBuilder.setImsi(wrapper.getValue(imsi));

             String msisdn = (mainSimInformation.getMsisdn());
            if (msisdn != null)
                radioBuilder.setMsisdn(wrapper.getValue(msisdn));

            radio = radioBuilder.build();
        }

        // The library receives the ticket, the optional radio snapshot and an adapter that reports
        // its Boolean outcome to the caller's listener.
        mTicketManager.createTicket(ticket, radio, new CreateTicketCallback(callback));
    }

    @Override
    public void deleteTicket(DatabaseTicket ticket, TicketUpdateListener callback) {
        mTicketManager.deleteTicket(ticket, new DeleteTicketCallback(callback));
    }

    @Override
    public Questionnaire getQuestionnaire() {
        // Read from the library's current configuration on each call rather than from
        // mTicketConfiguration; the flag getters below work the same way.
        return mTicketManager.getConfiguration().getQuestionnaire();
    }

    @Override
    public List<DatabaseTicket> getTickets() {
        return mTicketManager.getTickets();
    }

    @Override
    public DatabaseTicket getTicket(String uuid) {
        return mTicketManager.getTicket(uuid);
    }

    @Override
    public void acknowledgeMessage(DatabaseMessage message, DatabaseTicket ticket, TicketUpdateListener callback) {
        mTicketManager.acknowledgeMessage(message, ticket, new AcknowledgeMessageCallback(callback));
    }

    @Override
    public boolean isLocationEnabled() {
        return mTicketManager.getConfiguration().getGps().isEnabled();
    }

    @Override
    public boolean isShowStatus() {
        return mTicketManager.getConfiguration().getShowStatus();
    }

    @Override
    public boolean isAnswerModeEnabled() {
        return mTicketManager.getConfiguration().getTwoWays();
    }

    @Override
    public boolean isServiceActivated() {
        // Constant: this implementation reports the service as active whatever the configuration
        // says.
        return true;
    }

    @Override
    public void updateTickets(DatabaseTicketsListener callback) {
        // The library calls back with all tickets and the ones changed by this update;
        // TicketsUpdateLambda routes both to broadcastTicketsUpdate.
        mTicketManager.getTickets(new TicketsUpdateLambda(this, callback));
    }

    /**
     * Broadcast the new {@link List<DatabaseTicket>} from manager to UI
     * @param pTicketManager manager holding the broadcast sender and context
     * @param callback listener receiving the loaded tickets
     * @param newTickets all loaded tickets
     * @param lastUpdate tickets changed by the last update
     * @return always null
     */
    public static Unit broadcastTicketsUpdate(EQTicketManagerImpl pTicketManager, final DatabaseTicketsListener callback, List<DatabaseTicket> newTickets, List<DatabaseTicket>lastUpdate) {

        // The listener is told first and always, even when nothing changed, so it must not be
        // null.
        callback.onTicketsLoaded(newTickets);

        // Inform user that ticket status changed
        if (lastUpdate.size() > 0) {
            BundleBuilder bundleBuilder = new BundleBuilder();
            // The list is copied into an ArrayList for the bundle.
            bundleBuilder.putList("com.v3d.eqcore.equalone.EXTRA_TICKETS", new ArrayList<>(lastUpdate));
            bundleBuilder.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "PERCENT");
            pTicketManager.mBroadcastUIHelper.send(
                    pTicketManager.mContext,
                    "com.v3d.equalone.ACTION_TICKETS_UPDATED",
                    bundleBuilder.build());
        }

        // null is returned where Kotlin expects Unit.
        return null;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: both look only at the ticket configuration, so two managers
        // with equal settings hash alike even with different contexts or library proxies.
        return mTicketConfiguration.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals an EQTicketManagerImpl.
        if (o == null || EQTicketManagerImpl.class != o.getClass()) return false;
        EQTicketManagerImpl that = (EQTicketManagerImpl) o;
        return mTicketConfiguration.equals(that.mTicketConfiguration);
    }

    @NonNull
    public TicketSettings getTicketConfiguration() {
        // Exposes the settings that define this manager's equality.
        return mTicketConfiguration;
    }
}
