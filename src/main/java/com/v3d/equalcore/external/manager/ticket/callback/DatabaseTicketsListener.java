package com.v3d.equalcore.external.manager.ticket.callback;

import com.v3d.android.library.ticket.database.model.DatabaseTicket;

import java.util.List;

/**
 * Receives the user's tickets once a ticket sync has ended; an empty list when it failed.
 */
public interface DatabaseTicketsListener {

    void onTicketsLoaded(List<DatabaseTicket> tickets);
}
