/*
 * Loads tickets from the ticket manager on a background executor, hands them to a listener, and
 * broadcasts any non-empty result. fetchTickets may first run the network-mode checks. If they
 * throw the Wi-Fi or roaming mode exception, the listener gets an empty list and nothing is
 * submitted. Otherwise the submitted job asks the registry for the ticket manager, and once that
 * manager has updated, notifyTicketsUpdated passes the list on and sends the tickets-updated
 * broadcast. A failure inside the job goes to TicketFailureHandler, which also answers with an
 * empty list.
 */
package com.v3d.equalcore.internal.ticket.fetch;

import android.content.Context;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.schedule.params.RoamingScanParams;
import com.v3d.equalcore.internal.ticket.EQTicketManagerImpl;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class TicketFetcher {
    private final Context context;
    private final RoamingScanParams config;
    private final TaskExecutor executor;
    private final KpiProviderService provider;
    private final ManagerRegistry ticketManagerHolder;
    private final BroadcastSender broadcaster;



    public TicketFetcher(Context context, RoamingScanParams config, TaskExecutor taskExecutor, KpiProviderService provider, ManagerRegistry ticketManagerHolder, BroadcastSender broadcasterWithVersionCode) {
        this.context = context;
        this.config = config;
        this.executor = taskExecutor;
        this.provider = provider;
        this.ticketManagerHolder = ticketManagerHolder;
        this.broadcaster = broadcasterWithVersionCode;
    }

    /**
     * Returns the executor's Future, or null when the checks reject the fetch; with skipChecks
     * true the checks are not run at all.
     */
    public Future<?> fetchTickets(boolean skipChecks, DatabaseTicketsListener callback) {
        try {
            if (!skipChecks) {
                EQManagerUtils.checkNetworkModes(this.context, this.provider, this.config.isPassive(), this.config.getRoamingMode());
            }

            // Ticket sync execution
            return executor.execute(() -> {
                EQTicketManagerImpl manager = this.ticketManagerHolder.getTicketManager();
                if (manager != null) {
                    manager.updateTickets((tickets) -> notifyTicketsUpdated(this, callback, tickets));
                } else {
                    // With no ticket manager registered the listener still gets a callback, so it
                    // is answered on this path too, with an empty list.
                    callback.onTicketsLoaded(new ArrayList<>());
                }
            }, new TicketFailureHandler(callback));
        } catch (EQManagerUtils.WiFiModeEnabledException | EQManagerUtils.RoamingModeEnabledException e) {
            callback.onTicketsLoaded(new ArrayList<>());
            return null;
        }
    }

    public static void notifyTicketsUpdated(TicketFetcher ticketFetcher, DatabaseTicketsListener callback, List tickets) {

        callback.onTicketsLoaded(tickets);

        // The listener has already been told in either case; the broadcast is sent only when at
        // least one ticket came back.
        if (!tickets.isEmpty()) {
            // Announce the updated tickets
            BundleBuilder builder = new BundleBuilder();
            // The tickets are copied into a new ArrayList before being put in the bundle.
            builder.putList("com.v3d.eqcore.equalone.EXTRA_TICKETS", new ArrayList<>(tickets));
            builder.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "");
            ticketFetcher.broadcaster.send(ticketFetcher.context,
                    "com.v3d.equalone.ACTION_TICKETS_UPDATED", builder.build());
        }
    }

}
