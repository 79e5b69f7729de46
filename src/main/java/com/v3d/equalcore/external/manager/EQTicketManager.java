package com.v3d.equalcore.external.manager;

import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.List;

/**
 * Ticket operations report results through listeners passed per call rather than return values.
 */
public interface EQTicketManager extends EQManagerInterface {

    /**
     * Add a message to a ticket
     *
     * @param message        Message to add to ticket
     * @param ticket         Existing ticket
     * @param updateListener Listener to retreive callback
     */
    void addMessage(String message, DatabaseTicket ticket, final TicketUpdateListener updateListener);

    /**
     * Create a ticket with the given details
     *
     * @param ticket         Ticket to add
     * @param updateListener Listener to retreive callback
     */
    void createTicket(Ticket ticket, final TicketUpdateListener updateListener);

    /**
     * Delete a ticket
     *
     * @param ticket         Ticket to delete
     * @param updateListener Listener to retreive callback
     */
    void deleteTicket(DatabaseTicket ticket, final TicketUpdateListener updateListener);


    /**
     * Getters below expose configuration flags; callers query them before showing related ticket
     * features.
     */
    boolean isAnswerModeEnabled();

    void acknowledgeMessage(DatabaseMessage databaseMessage, DatabaseTicket ticket, final TicketUpdateListener updateListener);

    boolean isShowStatus();

    /**
     * Results are delivered asynchronously to the given listener.
     */
    void updateTickets(final DatabaseTicketsListener databaseTicketsListener);


    boolean isLocationEnabled();

    Questionnaire getQuestionnaire();

    DatabaseTicket getTicket(String id);

    List<DatabaseTicket> getTickets();

    boolean isServiceActivated();
}
