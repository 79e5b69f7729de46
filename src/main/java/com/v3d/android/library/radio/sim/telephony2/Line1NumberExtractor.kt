package com.v3d.android.library.radio.sim.telephony2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor

class Line1NumberExtractor(context: Context) :
    TelephonyManagerExtractor<String>(context) {

    /**
     * Chosen once at construction: READ_PHONE_NUMBERS from API 28 (P), READ_PHONE_STATE below
     * that.
     */
    private val requiredPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Manifest.permission.READ_PHONE_NUMBERS
    } else Manifest.permission.READ_PHONE_STATE

    override fun extract(source: TelephonyManagerWrapper): String? {
        return try {
            ContextCompat.checkSelfPermission(context, requiredPermission)
                .takeIf { it == PackageManager.PERMISSION_GRANTED }
                ?.let { getTelephonyManager(source) }
                ?.let { it.line1Number }
        } catch (e: Throwable) {
            // Any Throwable from the permission check or the read becomes null.
            null
        }
    }
}
