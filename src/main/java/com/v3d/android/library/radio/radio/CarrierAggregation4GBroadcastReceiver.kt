/*
 * Listens for carrier-aggregation broadcasts and keeps the last reported state in fourGPlus, which
 * stays null until a broadcast arrives with a recognised extra. onReceive checks its branches in
 * order, so the first matching case sets the value and later ones are skipped.
 */
package com.v3d.android.library.radio.radio

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.v3d.android.library.core.broadcast.AutonomousBroadcastReceiver

class CarrierAggregation4GBroadcastReceiver internal constructor(context: Context) :
    AutonomousBroadcastReceiver(context) {

    /**
     * A new filter is built on each read of this property.
     */
    override val intentFilter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction(LTE_CA_PARAMETER)
            filter.addAction(LTE_WIDEBAND_INFO)
            filter.addAction(LG_4G_PLUS_INDICATOR)
            // The service-state action is only subscribed to on matching manufacturers, and
            // onReceive repeats the same check.
            if (Build.MANUFACTURER.contains("Sony")) {
                filter.addAction(RADIO_SERVICE_STATE)
            }
            return filter
        }

    var fourGPlus: Boolean? = null
        private set

    override fun onReceive(context: Context?, intent: Intent?) {
        val receivedAction = intent?.action ?: return

        when {
            receivedAction == LG_4G_PLUS_INDICATOR &&
                intent.hasExtra(EXTRA_SERVICE_STATE_4G_PLUS) -> {
                fourGPlus = intent.getBooleanExtra(EXTRA_SERVICE_STATE_4G_PLUS, false)
            }
            receivedAction == RADIO_SERVICE_STATE &&
                Build.MANUFACTURER.contains("Sony") &&
                intent.hasExtra(EXTRA_CALL_DATA_RADIO_TECHNOLOGY) -> {
                fourGPlus = intent.getBooleanExtra(EXTRA_CALL_DATA_RADIO_TECHNOLOGY, false)
            }
            // Catches every other action, including the two LTE actions and an indicator broadcast
            // that lacks the "4G+" extra. Intents that carry none of the extras leave fourGPlus
            // unchanged.
            intent.hasExtra(EXTRA_CA_INDICATOR) -> {
                fourGPlus = intent.getBooleanExtra(EXTRA_CA_INDICATOR, false)
            }
        }
    }

    companion object {
        private const val LTE_CA_PARAMETER = "com.sec.android.LTE_CA_PARAMETER"
        private const val LTE_WIDEBAND_INFO = "com.sec.android.LTE_WIDEBAND_INFO"
        private const val LG_4G_PLUS_INDICATOR = "com.lge.systemui.ACTION_Italy_CAT_6_CA_INDICATOR"
        private const val RADIO_SERVICE_STATE = "android.intent.action.SERVICE_STATE"
        private const val EXTRA_SERVICE_STATE_4G_PLUS = "4G+"
        private const val EXTRA_CA_INDICATOR = "caindicator"
        private const val EXTRA_CALL_DATA_RADIO_TECHNOLOGY = "dataRadioTechnology"
    }
}
