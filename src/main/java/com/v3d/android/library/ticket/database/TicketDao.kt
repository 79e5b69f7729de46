package com.v3d.android.library.ticket.database

import app.ticket.store.entity.AnswerEntity
import app.ticket.store.entity.MessageEntity
import app.ticket.store.entity.PositionEntity
import app.ticket.store.entity.TicketEntity
import app.ticket.store.relation.TicketWithAnswers
import com.v3d.android.library.ticket.database.model.DatabaseMessage
import com.v3d.android.library.ticket.database.model.DatabaseTicket
import com.v3d.android.library.ticket.model.Message
import com.v3d.android.library.ticket.model.Ticket
import java.util.Date

/**
 * Access to the stored tickets, their answers and messages. The abstract operations are the
 * single SQL statements (see [app.ticket.storage.TicketDaoImpl]); the open ones are built on them.
 */
abstract class TicketDao {

    /** Every ticket, newest creation date first, with its answers and messages. */
    abstract fun get(): List<TicketWithAnswers>

    /** The ticket with the given identifier, or null. */
    abstract fun getTicket(identifier: String?): TicketWithAnswers?

    /** The message with the given identifier, or null. */
    abstract fun getMessage(identifier: String?): MessageEntity?

    /** Stores the ticket, replacing a ticket with the same identifier. */
    abstract fun insert(ticketEntity: TicketEntity)

    abstract fun insert(vararg answers: AnswerEntity)

    /** Stores the messages not stored yet; -1 for a message already there. */
    abstract fun insert(vararg messages: MessageEntity): Array<Long>

    /** Deletes the ticket with its answers and messages. */
    abstract fun delete(identifier: String?)

    abstract fun update(
        ticketIdentifier: String?,
        ticketStatus: Int,
        externalIdentifier: String?,
        externalLabel: String?,
        lastUpdateDate: Date?
    )

    /** Marks the message as read; returns the number of messages marked. */
    abstract fun setMessageRead(identifier: String?): Int

    /**
     * Stores a message received from the server.
     *
     * @return the stored message, or null when it was already stored
     */
    open fun insert(message: MessageEntity): DatabaseMessage? {
        val ids = insert(*arrayOf(message))
        return if (ids.firstOrNull() == -1L) null else DatabaseMessage(message)
    }

    /**
     * Stores a ticket just created on the server, opened, with its position and its answers.
     */
    open fun insert(
        ticket: Ticket,
        identifier: String?,
        externalStatusIdentifier: String?,
        externalStatusLabel: String?,
        lastUpdateDate: Date?
    ) {
        val position = ticket.position?.let {
            PositionEntity(it.latitude, it.longitude, it.radius, it.address, it.zipCode, it.city, it.countryCode)
        }
        insert(TicketEntity(identifier, ticket.creationDate, ticket.issueDate, position,
            DatabaseTicket.TicketStatus.OPENED.value, externalStatusIdentifier, externalStatusLabel, lastUpdateDate))
        // Identifier 0: the database numbers the answers.
        insert(*ticket.answers.map { AnswerEntity(0, identifier, it.question.label, it.answer.label) }.toTypedArray())
    }

    /**
     * Stores a message sent on a ticket.
     *
     * @return the stored message
     */
    open fun insert(message: Message, identifier: String?, ticketIdentifier: String?): DatabaseMessage {
        val entity = MessageEntity(identifier, ticketIdentifier, message.date, message.text, message.direction, message.read)
        insert(*arrayOf(entity))
        return DatabaseMessage(entity)
    }

    /** Deletes the tickets with their answers and messages. */
    open fun delete(vararg ticketsWithAnswers: TicketWithAnswers) {
        for (ticketWithAnswers in ticketsWithAnswers) {
            delete(ticketWithAnswers.ticket.identifier)
        }
    }
}
