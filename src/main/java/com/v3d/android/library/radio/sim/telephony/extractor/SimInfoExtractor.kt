/*
 * Base for SIM extractors that gather twelve optional values from a source of type T and turn them
 * into SimInformation and derived flags. The init block hands every extractor, null or not, to the
 * aggregator. buildSimInformation processes them all against one source, then reads subscription
 * id, slot index, MCC and MNC. The protected getters only read the values left by the last
 * processing, so they mean something only after a process pass. Subclasses implement extract to
 * assemble the full result.
 */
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
    private val subscriptionId: ValidatedExtractor<T, Int, Int>?,
    private val slotIndex: ValidatedExtractor<T, Int, Int>?,
    private val simStatus: ValidatedExtractor<T, Int, SimStatus>?,
    private val imsi: ValidatedExtractor<T, String, String>?,
    private val operatorLabel: ValidatedExtractor<T, String, String>?,
    private val mcc: ValidatedExtractor<T, String, String>?,
    private val mnc: ValidatedExtractor<T, String, String>?,
    private val msisdn: ValidatedExtractor<T, String, String>?,
    private val defaultVoiceSubscriptionId: ValidatedExtractor<T, Int, Int>?,
    private val defaultDataSubscriptionId: ValidatedExtractor<T, Int, Int>?,
    private val defaultSmsSubscriptionId: ValidatedExtractor<T, Int, Int>?,
    private val slotCount: ValidatedExtractor<T, Int, Int>?)
    : IndicatorAggregator<ValidatedExtractor<T, *, *>, T>() {

    init {
        addIndicator(subscriptionId)
        addIndicator(slotIndex)
        addIndicator(simStatus)
        addIndicator(imsi)
        addIndicator(operatorLabel)
        addIndicator(mcc)
        addIndicator(mnc)
        addIndicator(msisdn)
        addIndicator(defaultVoiceSubscriptionId)
        addIndicator(defaultDataSubscriptionId)
        addIndicator(defaultSmsSubscriptionId)
        addIndicator(slotCount)
    }

    /**
     * True when the default data subscription id equals this SIM's id, for example default 2 and
     * own 2. It is also true when both sides are null, such as when both extractors are absent.
     */
    protected val isDataEnabled get() = defaultDataSubscriptionId?.indicator == subscriptionId?.indicator

    protected val getImsi get() = imsi?.indicator

    protected val isMessageEnabled get() = defaultSmsSubscriptionId?.indicator == subscriptionId?.indicator

    protected val getMsisdn get() = msisdn?.indicator

    protected val getOperatorLabel get() = operatorLabel?.indicator

    /**
     * Exposes the slot-count extractor so a caller can run it alone on a wrapper without
     * processing the others.
     */
    fun getSlotCountExtractor(): ValidatedExtractor<T, Int, Int>? { return slotCount }

    @Synchronized
    fun buildSimInformation(
        telephonyManagerWrapper: T
    ): SimInformation {

        // ask to process each indicator with the given source.
        indicators.forEach { it.process(telephonyManagerWrapper) }

        return SimInformation(
            subscriptionId?.indicator,
            slotIndex?.indicator,
            mcc?.indicator,
            mnc?.indicator
        )
    }

    /**
     * A missing extractor or a missing value is reported as ABSENT, not UNKNOWN.
     */
    protected val getSimStatus get() = simStatus?.indicator ?: SimStatus.ABSENT

    /**
     * Same comparison as the data flag, with null == null also giving true.
     */
    protected val isVoiceEnabled get() = defaultVoiceSubscriptionId?.indicator == subscriptionId?.indicator

    abstract fun extract(telephonyManagerWrapper: T): SimInformationExtended
}
