/*
 * Builds the form body for a POST to /ws/6/ticket/cancel during construction. The body is a
 * CancelTicket protobuf that names the stored ticket, is signed with computeHash, and is stored
 * Base64-encoded under the data parameter.
 */
package app.ticket.message

import com.v3d.android.library.ticket.database.model.DatabaseTicket
import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper
import com.symetia.mobile.android.mytelstra.view.DateFormatter.timeInSeconds
import fr.v3d.model.proto.agent.CancelTicket

/**
 * Class that represents a request of ticket cancellation on the server
 * @param ticket local ticket information
 * @param dqaId DQA ID to be used
 */
internal class CancelTicketRequest(ticket: DatabaseTicket, dqaId: String)
    : TicketRequest("/ticket/cancel"){

    /**
     * The timestamp comes from the ticket's creation date, not the current time. The same value
     * goes into both the message and its hash.
     */
    init {
        // Timestamp
        val timestamp = ticket.creationDate.timeInSeconds()

        // Cancel ticket object
        val request = CancelTicket.newBuilder()
                .setDqaId(dqaId)
                .setTicketId(ticket.identifier)
                .setTimestamp(timestamp)
                .setHash(ProtocolBufferWrapper.INSTANCE.getValue(computeHash(dqaId, timestamp)))
                .build()

        // Encode the message to B64
        val data = encodeMessage(request)
        parameters["data"] = data
    }
}
