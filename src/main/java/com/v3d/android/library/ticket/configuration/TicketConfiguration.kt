package com.v3d.android.library.ticket.configuration

import androidx.annotation.Keep
import com.v3d.android.library.core.configuration.GpsConfiguration

/**
 * Configuration of the ticket library, built from the server configuration.
 *
 * @param questionnaire the questionnaire a ticket answers
 * @param twoWays whether messages can be exchanged on a ticket
 * @param showStatus whether the ticket status is shown
 * @param purge number of days after its last update a ticket is deleted, or null to keep tickets
 * @param gps how the position of a ticket is taken
 * @param campaignIdentifier the campaign tickets are created in
 * @param dqaId DQA ID of the current application
 */
@Keep
data class TicketConfiguration(
    val questionnaire: Questionnaire,
    val twoWays: Boolean,
    val showStatus: Boolean,
    val purge: Int?,
    val gps: GpsConfiguration?,
    val campaignIdentifier: Int,
    val dqaId: String
)
