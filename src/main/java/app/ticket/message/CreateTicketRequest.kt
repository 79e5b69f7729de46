/*
 * Turns a new ticket into a CreateTicket protobuf for /ws/6/ticket/create. The required fields,
 * questionnaire answers, custom values and hash go on a builder first. Optional position and radio
 * data are added afterwards, only when present. The builder is built and Base64-encoded last, so
 * anything set after build() would be lost.
 */
package app.ticket.message

import com.v3d.android.library.ticket.model.Ticket
import com.v3d.android.library.ticket.protobuf.ProtocolBufferWrapper
import com.symetia.mobile.android.mytelstra.view.DateFormatter.timeInSeconds
import fr.v3d.model.proto.agent.CreateTicket
import fr.v3d.model.proto.agent.Position as ProtocolBufferPosition
import fr.v3d.model.proto.agent.Questionnaire as ProtocolBufferQuestionnaire
import fr.v3d.model.proto.agent.QuestionnaireAnswer as ProtocolBufferQuestionnaireAnswer
import fr.v3d.model.proto.agent.Radio

/**
 * Ticket creation implementation
 * @param ticket ticket to create
 * @param radio radio information to attach, if any
 * @param ticketIdentifier ticket unique identifier
 * @param dqaId DQA ID of the current application
 * @param campaignId campaign identifier
 */
internal class CreateTicketRequest(ticket: Ticket, radio: Radio?, ticketIdentifier: String, dqaId: String, campaignId: Int)
    : TicketRequest("/ticket/create") {

    /**
     * The creation date feeds the timestamp and the hash, while the issue date is sent separately.
     * The hash covers only the DQA ID and this timestamp, not the ticket content.
     */
    init {
        // Timestamp
        val timestamp = ticket.creationDate.timeInSeconds()

        // Ticket content
        val createTicket = CreateTicket.newBuilder()
                .setDqaId(dqaId)
                .setTicketId(ticketIdentifier)
                .setTimestamp(timestamp)
                .setIssueTimestamp(ticket.issueDate.timeInSeconds())
                .setCampaignId(ProtocolBufferWrapper.INSTANCE.getValue(campaignId))
                .setQuestionnaire(
                    ProtocolBufferQuestionnaire.newBuilder()
                        .setQuestionnaireId(ticket.questionnaire.identifier)
                        .addAllAnswers(ticket.answers.map {
                            // Each answered question becomes one QuestionnaireAnswer, in the order
                            // of ticket.answers. An empty list sends a questionnaire with no
                            // answers.
                            val builder = ProtocolBufferQuestionnaireAnswer.newBuilder()
                                .setQuestionId(it.question.identifier)

                            // A free-text answer sends its label as the answer text; otherwise
                            // only the answer identifier is sent, never both.
                            if (it.answer.freeText) builder.setAnswerText(ProtocolBufferWrapper.INSTANCE.getValue(it.answer.label))
                            else builder.setAnswerId(it.answer.identifier)

                            builder.build()
                        })
                )
                .addAllCustomInts(ticket.customInts)
                .addAllCustomDoubles(ticket.customDoubles)
                .addAllCustomStrings(ticket.customStrings)
                .setHash(ProtocolBufferWrapper.INSTANCE.getValue(computeHash(dqaId, timestamp)))

        // Add position if needed
        ticket.position?.let {
            // Latitude, longitude and radius are always set when a position exists. A null
            // position leaves the field off the ticket.
            val protocolBufferPosition = ProtocolBufferPosition.newBuilder()
                    .setLatitude(ProtocolBufferWrapper.INSTANCE.getValue(it.latitude))
                    .setLongitude(ProtocolBufferWrapper.INSTANCE.getValue(it.longitude))
                    .setRadius(ProtocolBufferWrapper.INSTANCE.getValue(it.radius))
            // Each address part is optional and is set only when non-null, so an absent part is
            // left unset rather than sent empty.
            it.address?.let { address -> protocolBufferPosition.address = ProtocolBufferWrapper.INSTANCE.getValue(address) }
            it.zipCode?.let { zipCode -> protocolBufferPosition.zipCode = ProtocolBufferWrapper.INSTANCE.getValue(zipCode) }
            it.city?.let { city -> protocolBufferPosition.city = ProtocolBufferWrapper.INSTANCE.getValue(city) }
            it.countryCode?.let { countryCode -> protocolBufferPosition.countryCode = ProtocolBufferWrapper.INSTANCE.getValue(countryCode) }

            createTicket.setPosition(protocolBufferPosition)
        }

        // Add radio data if available
        radio?.let { createTicket.setRadio(it) }

        // Build the object
        val ticketData = createTicket.build()

        // Set the data as parameter
        val data = encodeMessage(ticketData)
        parameters["data"] = data
    }
}
