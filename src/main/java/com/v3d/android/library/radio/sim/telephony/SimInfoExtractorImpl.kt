package com.v3d.android.library.radio.sim.telephony

import com.v3d.android.library.radio.sim.SimInformationExtended
import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.extractor.SimInfoExtractor
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor

class SimInfoExtractorImpl(
    slotIndex: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    subscriptionId: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    simStatus: ValidatedExtractor<TelephonyManagerWrapper, Int, SimStatus>?,
    operatorName: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    countryCode: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    networkOperator: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    simOperator: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    serialNumber: ValidatedExtractor<TelephonyManagerWrapper, String, String>?,
    roaming: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    subscriptionSlot: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    phoneSlot: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?,
    slotCount: ValidatedExtractor<TelephonyManagerWrapper, Int, Int>?
) : SimInfoExtractor<TelephonyManagerWrapper>(
    slotIndex,
    subscriptionId,
    simStatus,
    operatorName,
    countryCode,
    networkOperator,
    simOperator,
    serialNumber,
    roaming,
    subscriptionSlot,
    phoneSlot,
    slotCount) {

    /**
     * buildSimInformation also takes this lock and reprocesses every indicator. Synchronized is
     * reentrant on the same instance, so the nested call does not block.
     */
    @Synchronized
    override fun extract(telephonyManagerWrapper: TelephonyManagerWrapper): SimInformationExtended {
        // ask to process each indicator with the given wrapper.
        indicators.forEach { it.process(telephonyManagerWrapper) }
        // Indicators are processed once above and again inside buildSimInformation. All fields
        // here are read after both passes on the same wrapper.
        return SimInformationExtended(
            buildSimInformation(telephonyManagerWrapper),
            getSimStatus,
            getSimOperator,
            getOperatorName,
            getCountryCode,
            isSubscriptionChanged,
            isRoaming,
            isPhoneSlotChanged
        )
    }
}
