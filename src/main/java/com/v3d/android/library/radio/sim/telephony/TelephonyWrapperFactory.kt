package com.v3d.android.library.radio.sim.telephony

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.SimInformation
import com.v3d.android.library.radio.sim.telephony.extractor.SimInfoExtractor

/**
 * [Context] wrapper which allows to access to [TelephonyManager] which can be read from SIM card.
*/
class TelephonyWrapperFactory(private val context: Context, private val simSourceExtractor: SimInfoExtractor<TelephonyManagerWrapper>)
    : ContextWrapper(context) {

    /**
     * Retrieve the number of sim slot on the current device
     * @return the number of slot where a sim card is insertable.
     */
    fun getSimSlotCount(): Int {
        // Passes an explicit slot count of 0 so createWrapper does not call back into
        // getSimSlotCount and recurse. Returns 0 when no slot-count extractor is configured or it
        // yields null.
        return simSourceExtractor.getSlotCountExtractor()?.process(createWrapper(null, 0)) ?: 0
    }

    /**
     * Returns null when the telephony service is unavailable. When slotCount is omitted, the count
     * is computed through getSimSlotCount first.
     */
    fun createWrapper(simInformation: SimInformation?, slotCount: Int? = null): TelephonyManagerWrapper? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return if(tm != null) {
            // setup a specific telephony manager if SDK >= 24 and subscriptionId is known.
            val tmForSubId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && simInformation?.subscriptionId != null) {
                // subscriptionId was checked for null on the line above, so the assertion holds
                // here.
                tm.createForSubscriptionId(simInformation.subscriptionId!!)
            } else null

            // A null tmForSubId is allowed. Readers then fall back to the default manager only
            // under the rules in TelephonyManagerExtractor.
            TelephonyManagerWrapper(tm, tmForSubId, simInformation, slotCount ?: getSimSlotCount())
        } else null
    }
}
