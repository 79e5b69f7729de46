/*
 * Base for extractors that read one numeric indicator from a SignalStrength's text form by picking
 * a space-separated field at a fixed position.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.telephony.SignalStrength
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

abstract class BaseSignalParser<O> : IndicatorExtractor<SignalStrength, O> {

    /**
     * Reads the space-separated field at [index] of SignalStrength.toString() as an integer.
     */
    protected fun parseSignalField(signalStrength: SignalStrength, index: Int): Int? {
        val valueString = signalStrength.toString()
        val fields: Array<String> =
            valueString.split(" ").toTypedArray()

        // An index past the end gives null, and so does a field left empty by two adjacent spaces,
        // because toInt throws on it.
        return if (fields.size > index) {
            try {
                fields[index].trim { it <= ' ' }.toInt()
            } catch (ignored: NumberFormatException) {
                null
            }
        } else null
    }
}
