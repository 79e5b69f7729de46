package app.ticket.store.entity;

import com.v3d.android.library.ticket.model.Message;

import java.util.Date;

/**
 * A row of the {@code messages} table: a message exchanged about a ticket.
 */
public class MessageEntity {

    public final String identifier;
    public final String ticketIdentifier;
    public final Date date;
    public final String text;
    public final Message.Direction direction;
    public final boolean read;

    public MessageEntity(String identifier, String ticketIdentifier, Date date, String text,
                         Message.Direction direction, boolean read) {
        this.identifier = identifier;
        this.ticketIdentifier = ticketIdentifier;
        this.date = date;
        this.text = text;
        this.direction = direction;
        this.read = read;
    }
}
