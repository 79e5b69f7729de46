/*
 * Asks /ws/6/ticket/get for the tickets of a DQA ID starting at a given date, sending a GetTicket
 * protobuf as the Base64 data form parameter.
 */
package app.ticket.message

import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper
import com.symetia.mobile.android.mytelstra.view.DateFormatter.timeInSeconds
import fr.v3d.model.proto.agent.GetTicket
import java.util.Date

/**
 * Resynchronization request for the tickets corresponding to a DQA ID from a specific date
 * @param dqaId DQA ID to be used
 * @param date limit date for the resynchronization
 */
internal class GetTicketRequest(dqaId: String, date: Date): TicketRequest("/ticket/get") {

    /**
     * Unlike the other ticket requests, no hash is computed here. The date's value in seconds is
     * passed through ProtocolBufferWrapper.
     */
    init {
        // Get last tickets request object
        val ticketRequest = GetTicket.newBuilder()
                .setDqaId(dqaId)
                .setTimestamp(ProtocolBufferWrapper.INSTANCE.getValue(date.timeInSeconds()))
                .build()

        // Put in query parameters
        val data = encodeMessage(ticketRequest)
        parameters["data"] = data
    }

}
