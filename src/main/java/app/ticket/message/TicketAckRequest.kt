/*
 * Acknowledges a ticket message by posting an AckMessage protobuf. The acknowledge type picks the
 * endpoint, while the body is the same for both types. The enum's path is read as a superclass
 * constructor argument, before init runs.
 */
package app.ticket.message

import com.v3d.android.library.ticket.database.model.DatabaseMessage
import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper
import com.symetia.mobile.android.mytelstra.view.DateFormatter.timeInSeconds
import fr.v3d.model.proto.agent.AckMessage
import java.util.Date

/**
 * Ticket message acknowledge communication implementation
 * @param message message to be acknowledged
 * @param ticketIdentifier related ticket identifier
 * @param acknowledgeType type of the acknowledge (RECEIVED / READ)
 * @param dqaId DQA ID of the current application
 */
internal class TicketAckRequest(message: DatabaseMessage, ticketIdentifier: String, acknowledgeType: AckType, dqaId: String)
    : TicketRequest("/ticket_message/${acknowledgeType.path}") {

    /**
     * Available acknowledge types
     * @property path endpoint path associated to the acknowledge type
     */
    enum class AckType(val path: String) {
        /**
         * RECEIVED posts to /ws/6/ticket_message/ack_receiving, and READ posts to
         * /ws/6/ticket_message/ack_reading.
         */
        RECEIVED("ack_receiving"),
        READ("ack_reading")
    }

    /**
     * The timestamp is the moment of construction, not the message date, so two acks built in
     * different seconds carry different hashes.
     */
    init {
        // Message timestamp
        val timestamp = Date().timeInSeconds()

        // Message
        val messageToSend = AckMessage.newBuilder()
                .setDqaId(dqaId)
                .setTicketId(ticketIdentifier)
                .setMessageId(message.identifier)
                .setTimestamp(timestamp)
                .setHash(ProtocolBufferWrapper.INSTANCE.getValue(computeHash(dqaId, timestamp)))
                .build()

        // Set as value
        val data = encodeMessage(messageToSend)
        parameters["data"] = data
    }
}
