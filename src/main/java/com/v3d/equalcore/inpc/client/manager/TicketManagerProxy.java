/*
 * Implements the ticket manager by forwarding each ticket call to the one TicketManagerClient
 * given at construction. Arguments, including update listeners, pass through untouched, so results
 * and callbacks come entirely from the client; the wrapper adds no checks, caching or threading of
 * its own.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.equalcore.external.manager.EQTicketManager;
import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;
import com.v3d.equalcore.inpc.client.endpoint.TicketManagerClient;

import java.util.List;

import app.endpoint.manager.Availability;

/**
 * Wrapper around the ticket manager client
 *
 */
public class TicketManagerProxy implements EQTicketManager, Availability {

    /**
     * Ticket manager AIDL proxy
     */
    private TicketManagerClient mTicketManagerAIDLProxy;

    /**
     * Constructor
     *
     * @param ticketManagerAIDLProxy Ticket manager AIDL proxy
     */
    public TicketManagerProxy(TicketManagerClient ticketManagerAIDLProxy) {
        // Stored without a null check; a null client makes every later forwarded call throw
        // NullPointerException.
        this.mTicketManagerAIDLProxy = ticketManagerAIDLProxy;
    }

    @Override
    public void acknowledgeMessage(DatabaseMessage databaseMessage, DatabaseTicket databaseTicket, TicketUpdateListener ticketUpdateListener) {
        // The listener is handed on as is, so it is notified by the client, not by this class.
        mTicketManagerAIDLProxy.acknowledgeMessage(databaseMessage, databaseTicket, ticketUpdateListener);
    }

    @Override
    public void addMessage(String message, DatabaseTicket ticket, TicketUpdateListener ticketUpdateListener) {
        mTicketManagerAIDLProxy.addMessage(message, ticket, ticketUpdateListener);
    }

    @Override
    public void createTicket(Ticket ticket, TicketUpdateListener ticketUpdateListener) {
        mTicketManagerAIDLProxy.createTicket(ticket, ticketUpdateListener);
    }

    @Override
    public void deleteTicket(DatabaseTicket ticket, TicketUpdateListener ticketUpdateListener) {
        mTicketManagerAIDLProxy.deleteTicket(ticket, ticketUpdateListener);
    }

    @Override
    public Questionnaire getQuestionnaire() {
        // Returns the client's result unchanged, null included.
        return mTicketManagerAIDLProxy.getQuestionnaire();
    }

    @Override
    public DatabaseTicket getTicket(String title) {
        // The lookup by title happens in the client; this wrapper does not check for an empty or
        // null title.
        return mTicketManagerAIDLProxy.getTicket(title);
    }

    @Override
    public List<DatabaseTicket> getTickets() {
        // The list returned is the client's own return value, passed back as is.
        return mTicketManagerAIDLProxy.getTickets();
    }

    @Override
    public boolean isAnswerModeEnabled() {
        return mTicketManagerAIDLProxy.isAnswerModeEnabled();
    }

    @Override
    public boolean isLocationEnabled() {
        return mTicketManagerAIDLProxy.isLocationEnabled();
    }

    @Override
    public boolean isServiceActivated() {
        return mTicketManagerAIDLProxy.isServiceActivated();
    }

    @Override
    public boolean isShowStatus() {
        return mTicketManagerAIDLProxy.isShowStatus();
    }

    @Override
    public void updateTickets(DatabaseTicketsListener ticketUpdateListener) {
        // Unlike the other writers, this takes a DatabaseTicketsListener and no ticket; the client
        // drives both the refresh and the callback.
        mTicketManagerAIDLProxy.updateTickets(ticketUpdateListener);
    }

    @Override
    public boolean isAvailable() {
        // Reported as true even when the service is not activated; isServiceActivated is the call
        // that asks the client.
        return true;
    }
}
