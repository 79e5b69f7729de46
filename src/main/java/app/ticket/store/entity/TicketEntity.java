package app.ticket.store.entity;

import java.util.Date;

/**
 * A row of the {@code tickets} table: the ticket, its status as known from the server and where it
 * was raised.
 */
public class TicketEntity {

    public final String identifier;
    public final Date creationDate;
    public final Date issueDate;
    /**
     * Null when the ticket was raised without a position.
     */
    public final PositionEntity position;
    /**
     * The value of a {@code DatabaseTicket.TicketStatus}.
     */
    public final int status;
    public final String externalStatusIdentifier;
    public final String externalStatusLabel;
    public final Date lastUpdateDate;

    public TicketEntity(String identifier, Date creationDate, Date issueDate, PositionEntity position, int status,
                        String externalStatusIdentifier, String externalStatusLabel, Date lastUpdateDate) {
        this.identifier = identifier;
        this.creationDate = creationDate;
        this.issueDate = issueDate;
        this.position = position;
        this.status = status;
        this.externalStatusIdentifier = externalStatusIdentifier;
        this.externalStatusLabel = externalStatusLabel;
        this.lastUpdateDate = lastUpdateDate;
    }
}
