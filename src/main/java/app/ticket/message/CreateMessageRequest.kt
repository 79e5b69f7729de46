/*
 * Packs one outgoing message of a stored ticket into a CreateTicketMessage protobuf for
 * /ws/6/ticket_message/create. The caller supplies the message identifier separately from the
 * message itself, and the finished form value exists as soon as the constructor returns.
 */
package app.ticket.message

import com.v3d.android.library.ticket.database.model.DatabaseTicket
import com.v3d.android.library.ticket.model.Message
import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper
import com.symetia.mobile.android.mytelstra.view.DateFormatter.timeInSeconds
import fr.v3d.model.proto.agent.CreateTicketMessage

/**
 * Class to create a ticket message object to send.
 * @param message message to be sent
 * @param messageIdentifier message identifier
 * @param ticket ticket regarding the message
 * @param dqaId DQA ID to be used
 */
internal class CreateMessageRequest(message: Message, messageIdentifier: String, ticket: DatabaseTicket, dqaId: String)
    : TicketRequest("/ticket_message/create") {

    /**
     * The timestamp is taken from the message's own date. It is both sent and hashed, so changing
     * one without the other makes the two disagree.
     */
    init {
        // Timestamp
        val timestamp = message.date.timeInSeconds()

        // Message object
        val messageToSend = CreateTicketMessage.newBuilder()
                .setDqaId(dqaId)
                .setTicketId(ticket.identifier)
                .setMessageId(messageIdentifier)
                .setContent(message.text)
                .setTimestamp(timestamp)
                .setHash(ProtocolBufferWrapper.INSTANCE.getValue(computeHash(dqaId, timestamp)))
                .build()

        // Encoded message
        val data = encodeMessage(messageToSend)
        parameters["data"] = data
    }
}
