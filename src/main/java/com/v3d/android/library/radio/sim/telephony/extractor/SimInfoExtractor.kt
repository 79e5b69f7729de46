package com.v3d.android.library.radio.sim.telephony.extractor

import com.v3d.android.library.radio.sim.SimInformation
import com.v3d.android.library.radio.sim.SimInformationExtended
import com.v3d.android.library.radio.sim.SimStatus
import k.e.b.a.a.provider.indicator.IndicatorAggregator

/**
 * Base class to implement to build extractor which must implement sim information extraction
 * according to some system data obtained from [TelephonyManager] for example.
*/
abstract class SimInfoExtractor<T: Any>(
    private val slotIndex: ValidatedExtractor<T, Int, Int>?,
    private val subscriptionId: ValidatedExtractor<T, Int, Int>?,
    private val simStatus: ValidatedExtractor<T, Int, SimStatus>?,
    private val operatorName: ValidatedExtractor<T, String, String>?,
    private val countryCode: ValidatedExtractor<T, String, String>?,
    private val networkOperator: ValidatedExtractor<T, String, String>?,
    private val simOperator: ValidatedExtractor<T, String, String>?,
    private val serialNumber: ValidatedExtractor<T, String, String>?,
    private val roaming: ValidatedExtractor<T, Int, Int>?,
    private val subscriptionSlot: ValidatedExtractor<T, Int, Int>?,
    private val phoneSlot: ValidatedExtractor<T, Int, Int>?,
    private val slotCount: ValidatedExtractor<T, Int, Int>?)
    : IndicatorAggregator<ValidatedExtractor<T, *, *>, T>() {

    /**
     * Registration order is the order in which indicators are processed on each pass. Any of these
     * may be null.
     */
    init {
        addIndicator(slotIndex)
        addIndicator(subscriptionId)
        addIndicator(simStatus)
        addIndicator(operatorName)
        addIndicator(countryCode)
        addIndicator(networkOperator)
        addIndicator(simOperator)
        addIndicator(serialNumber)
        addIndicator(roaming)
        addIndicator(subscriptionSlot)
        addIndicator(phoneSlot)
        addIndicator(slotCount)
    }

    protected val isSubscriptionChanged get() = subscriptionSlot?.indicator == slotIndex?.indicator

    protected val getOperatorName get() = operatorName?.indicator

    protected val isPhoneSlotChanged get() = phoneSlot?.indicator == slotIndex?.indicator

    protected val getCountryCode get() = serialNumber?.indicator

    protected val getSimOperator get() = countryCode?.indicator

    /**
     * Exposed so the factory can count slots before any SIM-specific wrapper exists.
     */
    fun getSlotCountExtractor(): ValidatedExtractor<T, Int, Int>? { return slotCount }

    /**
     * Processes every indicator against the source before reading them. Without this, the values
     * returned would come from the previous source.
     */
    @Synchronized
    fun buildSimInformation(
        telephonyManagerWrapper: T
    ): SimInformation {

        // ask to process each indicator with the given source.
        indicators.forEach { it.process(telephonyManagerWrapper) }

        // Only the identifying fields go into SimInformation. Status, names and flags are read by
        // the extract implementations.
        return SimInformation(
            slotIndex?.indicator,
            subscriptionId?.indicator,
            networkOperator?.indicator,
            simOperator?.indicator
        )
    }

    /**
     * A missing status extractor or a null status is reported as ABSENT, not UNKNOWN.
     */
    protected val getSimStatus get() = simStatus?.indicator ?: SimStatus.ABSENT

    protected val isRoaming get() = roaming?.indicator == slotIndex?.indicator

    abstract fun extract(telephonyManagerWrapper: T): SimInformationExtended
}
