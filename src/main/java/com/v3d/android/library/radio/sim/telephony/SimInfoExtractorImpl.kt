/*
 * Produces the extended SIM description for one telephony wrapper by running every configured
 * extractor against it and packaging the results. The twelve optional extractors go unchanged to
 * the base class, which registers them and exposes the values they last produced. extract then
 * joins the base SimInformation with status, operator label, IMSI, MSISDN and the three
 * default-subscription flags.
 */
package com.v3d.android.library.radio.sim.telephony

import com.v3d.android.library.radio.sim.SimInformationExtended
import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.extractor.SimInfoExtractor
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor

class SimInfoExtractorImpl(
    subscriptionId: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    slotIndex: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    simStatus: ValidatedExtractor<TelephonyManagerWrapper, Int, SimStatus>?,
    imsi: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    operatorLabel: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    mcc: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    mnc: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    msisdn: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    defaultVoiceSubscriptionId: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    defaultDataSubscriptionId: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    defaultSmsSubscriptionId: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    slotCount: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?
) : SimInfoExtractor<TelephonyManagerWrapper>(
    subscriptionId,
    slotIndex,
    simStatus,
    imsi,
    operatorLabel,
    mcc,
    mnc,
    msisdn,
    defaultVoiceSubscriptionId,
    defaultDataSubscriptionId,
    defaultSmsSubscriptionId,
    slotCount) {

    /**
     * Processing the extractors and reading their stored values happen under one instance lock, so
     * a parallel call with another wrapper cannot mix the values of two SIMs.
     */
    @Synchronized
    override fun extract(telephonyManagerWrapper: TelephonyManagerWrapper): SimInformationExtended {
        // ask to process each indicator with the given wrapper.
        indicators.forEach { it.process(telephonyManagerWrapper) }
        // Status falls back to ABSENT when nothing was read, and each enabled flag compares a
        // default subscription id with this SIM's id.
        return SimInformationExtended(
            buildSimInformation(telephonyManagerWrapper),
            getSimStatus,
            getOperatorLabel,
            getImsi,
            getMsisdn,
            isDataEnabled,
            isVoiceEnabled,
            isMessageEnabled
        )
    }
}
