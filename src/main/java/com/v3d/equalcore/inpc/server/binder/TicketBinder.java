/*
 * Exposes the kernel's "ticket_manager", cast to EQTicketManager, to remote clients through a
 * TicketManagerApi stub built once in the constructor. Query methods return the manager's tickets,
 * questionnaire and flags directly. The operations that take a CompletionCallback or
 * UpdateCallback wrap it in a TicketFlagProxyA, TicketFlagProxyB, TicketFlagProxyC,
 * TicketFlagProxyE or TicketListProxy object and hand that wrapper to the manager, so results
 * reach the client only through the wrapper. Every method fetches the manager again through
 * getTicketManager.
 */
package com.v3d.equalcore.inpc.server.binder;

import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.equalcore.external.manager.EQTicketManager;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;

import ticket.aidl.CompletionCallback;
import ticket.aidl.TicketManagerApi;
import ticket.aidl.UpdateCallback;

import java.util.List;

public class TicketBinder extends ProxyBase{

    public TicketBinder(){
        impl = new TicketManagerApi.TicketManagerStub(){

            @Override
            public List<DatabaseTicket> getTickets (){
                // The list is returned as the manager gives it, with no copy or filtering here.
                return getTicketManager(TicketBinder.this).getTickets();
            }

            @Override
            public DatabaseTicket getTicket (String id){
                // The id string is passed through unchanged, and this method adds no check for
                // null or unknown ids.
                return getTicketManager(TicketBinder.this).getTicket(id);
            }

            @Override
            public Questionnaire getQuestionnaire(){
                return getTicketManager(TicketBinder.this).getQuestionnaire();
            }

            @Override
            public boolean isAnswerModeEnabled(){
                return getTicketManager(TicketBinder.this).isAnswerModeEnabled();
            }

            @Override
            public boolean isLocationEnabled(){
                return getTicketManager(TicketBinder.this).isLocationEnabled();
            }

            @Override
            public boolean isShowStatus(){
                return getTicketManager(TicketBinder.this).isShowStatus();
            }

            @Override
            public boolean isServiceActivated(){
                return getTicketManager(TicketBinder.this).isServiceActivated();
            }


            @Override
            public void createTicket(Ticket ticket, CompletionCallback callback){
                // A new wrapper is made for every call, so each request keeps its own client
                // callback.
                getTicketManager(TicketBinder.this).createTicket(ticket, new TicketFlagProxyA(callback));
            }

            @Override
            public void addMessage(DatabaseMessage message, DatabaseTicket ticket, CompletionCallback callback){
                getTicketManager(TicketBinder.this).acknowledgeMessage(message, ticket, new TicketFlagProxyB(callback));
            }

            @Override
            public void updateTicket(DatabaseTicket ticket, CompletionCallback callback){
                getTicketManager(TicketBinder.this).deleteTicket(ticket, new TicketFlagProxyC(callback));
            }

            @Override
            public void updateTicketByKey(String key, DatabaseTicket ticket, CompletionCallback callback){
                getTicketManager(TicketBinder.this).addMessage(key, ticket, new TicketFlagProxyE(callback));
            }

            @Override
            public void registerUpdateCallback(UpdateCallback callback){
                // Each registration hands the manager a new TicketListProxy around this client's
                // UpdateCallback.
                getTicketManager(TicketBinder.this).updateTickets(new TicketListProxy(callback));
            }
        };
    }

    @Override
    protected Object createImpl(){
        return impl;
    }

    static EQTicketManager getTicketManager(TicketBinder binder) {
        // The cast runs on every lookup, so a manager of another type under "ticket_manager" makes
        // this throw ClassCastException.
        return (EQTicketManager) KernelApi.getManager("ticket_manager");
    }

}
