/*
 * Adds a SIM's status, operator label, IMSI, MSISDN and data, voice and message flags to the four
 * base fields, which are copied from the given SimInformation. It keeps the inherited equals and
 * hashCode, so only those base fields decide whether two instances are equal.
 */
package com.v3d.android.library.radio.sim

/**
 * Describe all public informations about a SIM card.
 *
 * Add more data than [SimInformation].
 */
class SimInformationExtended(
    simInformation: SimInformation,
    val simStatus: SimStatus,
    val operatorLabel: String?,
    val imsi: String?,
    val msisdn: String?,
    val dataEnabled: Boolean,
    val voiceEnabled: Boolean,
    val messageEnabled: Boolean
) : SimInformation(simInformation.subscriptionId, simInformation.slotIndex, simInformation.mcc, simInformation.mnc) {

    override fun toString(): String {
        return "SimInformationExtended(operatorLabel=$operatorLabel, imsi=$imsi, msisdn=$msisdn, dataEnabled=$dataEnabled, voiceEnabled=$voiceEnabled, messageEnabled=$messageEnabled) ${super.toString()}"
    }
}
