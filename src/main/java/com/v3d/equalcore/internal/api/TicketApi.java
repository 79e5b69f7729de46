/*
 * Combines the external TicketSource contract with the core component type and adds a call that
 * clears tickets.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.ticket.TicketSource;

public interface TicketApi extends TicketSource, EqComponent {

    void clearTickets();
}
