package app.ticket.store.relation;

import app.ticket.store.entity.AnswerEntity;
import app.ticket.store.entity.MessageEntity;
import app.ticket.store.entity.TicketEntity;

import java.util.List;

/**
 * A stored ticket together with its answers and messages.
 */
public class TicketWithAnswers {

    public final TicketEntity ticket;
    public final List<AnswerEntity> answers;
    public final List<MessageEntity> messages;

    public TicketWithAnswers(TicketEntity ticket, List<AnswerEntity> answers, List<MessageEntity> messages) {
        this.ticket = ticket;
        this.answers = answers;
        this.messages = messages;
    }
}
