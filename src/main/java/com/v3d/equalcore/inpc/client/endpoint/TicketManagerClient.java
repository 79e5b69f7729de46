/*
 * Client side of the ticket service: receiveBinder stores a TicketManagerApi proxy in service, and
 * each public operation goes through callRemoteMethod with the TICKET_MANAGER endpoint and an
 * operation name. Asynchronous operations wrap their arguments in task objects whose call()
 * invokes the static Remote helpers, which wrap the caller's listener in a binder callback.
 * Queries use lambdas that read service only when run and pass a last argument of the return type.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.ArrayList;
import java.util.List;

import ticket.aidl.TicketManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class TicketManagerClient extends RemoteServiceConnector {

    /**
     * Set only by receiveBinder; the queries and static helpers dereference it without a null
     * check, so they rely on a binding having been delivered first.
     */
    private TicketManagerApi service;

    public TicketManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "TICKET_MANAGER";
    }

    /**
     * service is not cleared here, so it keeps the last proxy.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public void receiveBinder(IBinder binder) {
        service = TicketManagerApi.TicketManagerStub.asInterface(binder);
    }

    /**
     * Hands a NotifyTicketsCallable built from this client and the listener to callRemoteMethod;
     * results come back through the listener, not a return value.
     */
    public void updateTickets(DatabaseTicketsListener listener) {
        callRemoteMethod("TICKET_MANAGER", "GET_TICKETS", new NotifyTicketsCallable(this, listener));
    }

    /**
     * Sent by acknowledgeMessageRemote, which passes the message and ticket to the service's
     * addMessage with an AcknowledgeMessageCallback.
     */
    public void acknowledgeMessage(DatabaseMessage message, DatabaseTicket ticket, TicketUpdateListener callback) {
        callRemoteMethod("TICKET_MANAGER", "ACKNOWLEDGE_MESSAGE", new AcknowledgeMessageTask(this, message, ticket, callback));
    }

    /**
     * The text reaches the service through addMessageRemote, which calls updateTicketByKey with an
     * AddMessageCallback.
     */
    public void addMessage(String message, DatabaseTicket ticket, TicketUpdateListener callback) {
        callRemoteMethod("TICKET_MANAGER", "ADD_NEW_MESSAGE", new AddMessageTask(this, message, ticket, callback));
    }

    public void createTicket(Ticket ticket, TicketUpdateListener callback) {
        callRemoteMethod("TICKET_MANAGER", "CREATE_TICKET", new CreateTicketTask(this, ticket, callback));
    }

    public void deleteTicket(DatabaseTicket ticket, TicketUpdateListener callback) {
        callRemoteMethod("TICKET_MANAGER", "DELETE", new DeleteTicketTask(this, ticket, callback));
    }

    public boolean isServiceActivated() {
        // Passes false as the last argument; the lambda reads service only when callRemoteMethod
        // invokes it.
        return callRemoteMethod("TICKET_MANAGER", "IS_SERVICE_ACTIVATED", () -> (service.isServiceActivated()), false);
    }

    public boolean isLocationEnabled() {
        return callRemoteMethod("TICKET_MANAGER", "IS_LOCATION_ENABLED", () -> (service.isLocationEnabled()), false);
    }

    public DatabaseTicket getTicket(String ticketId) {
        return callRemoteMethod("TICKET_MANAGER", "GET_TICKETS", () -> (service.getTicket(ticketId)), null);
    }

    public List<DatabaseTicket> getTickets() {
        // A fresh empty ArrayList is built on every call as the last argument, so no two calls
        // pass the same list instance.
        return callRemoteMethod("TICKET_MANAGER", "GET_TICKETS", () -> (service.getTickets()), new ArrayList<>());
    }

    public boolean isAnswerModeEnabled() {
        return callRemoteMethod("TICKET_MANAGER", "IS_ANSWER_MODE_ENABLED", () -> (service.isAnswerModeEnabled()), false);
    }

    public boolean isShowStatus() {
        return callRemoteMethod("TICKET_MANAGER", "IS_SHOW_STATUS", () -> (service.isShowStatus()), false);
    }

    public Questionnaire getQuestionnaire() {
        return callRemoteMethod("TICKET_MANAGER", "GET_QUESTIONNAIRE", () -> (service.getQuestionnaire()), null);
    }

    /**
     * Registers a TicketListCallback so the listener receives ticket lists on each update; the
     * Void return lets it serve as a Callable body.
     */
    public static Void fetchTickets(TicketManagerClient client, DatabaseTicketsListener listener) throws RemoteException {
        client.service.registerUpdateCallback(new TicketListCallback(listener));
        return null;
    }

    /**
     * Each static helper takes the client explicitly so task classes in this package reach the
     * private service field through it.
     */
    public static Void deleteTicketRemote(TicketManagerClient client, DatabaseTicket ticket, TicketUpdateListener callback) throws RemoteException {
        client.service.updateTicket(ticket, new DeleteTicketCallback(callback));
        return null;
    }

    public static Void addMessageRemote(TicketManagerClient client, String message, DatabaseTicket ticket, TicketUpdateListener callback) throws RemoteException {
        client.service.updateTicketByKey(message, ticket, new AddMessageCallback(callback));
        return null;
    }

    public static Void createTicketRemote(TicketManagerClient client, Ticket ticket, TicketUpdateListener callback) throws RemoteException {
        client.service.createTicket(ticket, new CreateTicketCallback(callback));
        return null;
    }

    public static Void acknowledgeMessageRemote(TicketManagerClient client, DatabaseMessage message, DatabaseTicket ticket, TicketUpdateListener callback) throws RemoteException {
        client.service.addMessage(message, ticket, new AcknowledgeMessageCallback(callback));
        return null;
    }
}
