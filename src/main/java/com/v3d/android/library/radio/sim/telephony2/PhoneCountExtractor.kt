/*
 * Returns the phone count from the resolved TelephonyManager on API level 23 (M) and above. Below
 * that level, or when no manager is resolved, it returns null.
 */
package com.v3d.android.library.radio.sim.telephony2

import android.content.Context
import android.os.Build
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class PhoneCountExtractor(context: Context): TelephonyManagerExtractor<Int>(context) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return getTelephonyManager(source)
            ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.M }
            ?.let { it.phoneCount }
    }
}
