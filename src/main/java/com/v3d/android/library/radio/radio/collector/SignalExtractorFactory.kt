/*
 * Picks, from the device manufacturer and model, which signal extractor, dBm converter or RSSI
 * validator the collector uses. Each function tests the same small set of string predicates in a
 * fixed order and returns one concrete class. Some functions return null, meaning that nothing
 * applies on that device, so callers must handle null. No state is kept: Build values are read on
 * every call, so the functions can be called in any order.
 */
@file:JvmName("SignalExtractorFactory")

package com.v3d.android.library.radio.radio.collector

import android.os.Build
import android.telephony.CellInfoWcdma
import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.BaseSignalParser
import com.v3d.android.library.radio.radio.signal.legacy.GsmSignalStrengthExtractor
import com.v3d.android.library.radio.radio.signal.legacy.Index3Extractor
import com.v3d.android.library.radio.radio.signal.legacy.Index4Extractor
import com.v3d.android.library.radio.radio.signal.legacy.Index5Extractor
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteCqiStringParser
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteRsrpStringParser
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteRsrqStringParser
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteRssiStringParser
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteSignalStrengthStringParser
import com.v3d.android.library.radio.radio.signal.lte.Index10Extractor
import com.v3d.android.library.radio.radio.signal.lte.Index11Extractor
import com.v3d.android.library.radio.radio.signal.lte.Index12Extractor
import com.v3d.android.library.radio.radio.signal.lte.Index13Extractor
import com.v3d.android.library.radio.radio.signal.lte.Index14Extractor
import com.v3d.android.library.radio.radio.signal.lte.Index9Extractor
import com.v3d.android.library.radio.radio.source.converter.wcdma.RssiToDbmShifted
import com.v3d.android.library.radio.radio.source.converter.gsm.RssiToDbm
import com.v3d.android.library.radio.radio.validation.filter.signal.GwAwareRssiMatcher
import com.v3d.android.library.radio.radio.validation.filter.signal.strength.BaseRssiRangeMatcher
import com.v3d.android.library.radio.radio.validation.filter.signal.strength.Range113To51Matcher
import k.e.b.a.a.provider.indicator.Predicate
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import java.util.Locale

/**
 * Devices whose manufacturer contains "huawei" get null here. Every other device gets RssiToDbm.
 */
fun createRssiToDbmConverter(): IndicatorConverter<SignalStrength, Int, Int>? {
    if (!isHuawei(Build.MANUFACTURER)) {
        return RssiToDbm() as IndicatorConverter<SignalStrength, Int, Int>
    } else {
        return null
    }
}

fun createLteRsrqExtractor(): BaseSignalParser<Int> {
    return if (isHuawei(Build.MANUFACTURER)) {
        Index12Extractor()
    } else LteRsrqStringParser()
}

fun createGsmSignalStrengthExtractor(): IndicatorExtractor<SignalStrength, Int> {
    return if (isHuawei(Build.MANUFACTURER)) {
        Index3Extractor()
    } else GsmSignalStrengthExtractor()
}

fun createLteCqiExtractor(): BaseSignalParser<Int> {
    return if (isHuawei(Build.MANUFACTURER)) {
        Index14Extractor()
    } else LteCqiStringParser()
}

/**
 * The manufacturer and model are passed in rather than read from Build. The manufacturer test runs
 * first, so a "huawei" device with model "SM-G930" still gets BaseRssiRangeMatcher. A null
 * manufacturer or model fails its test and falls through toward GwAwareRssiMatcher.
 */
fun createWcdmaCellRssiValidator(manufacturer: String?, model: String?): Predicate<CellInfoWcdma, Int> {
    return (if (isHuawei(manufacturer)) {
        BaseRssiRangeMatcher<CellInfoWcdma>()
    } else if (isSamsungG93(model)) {
        Range113To51Matcher<CellInfoWcdma>()
    } else GwAwareRssiMatcher<CellInfoWcdma>()) as Predicate<CellInfoWcdma, Int>
}

/**
 * The manufacturer wins over the model. For example, a non-"huawei" device with model "SM-G960F"
 * lowercases to "sm-g960f" and matches "sm-g96", so it gets Index9Extractor. "SM-G930F" matches
 * neither substring and gets the string parser.
 */
fun createLteSignalStrengthExtractor(): BaseSignalParser<Int> {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (isHuawei(manufacturer)) {
        Index10Extractor()
    } else if (model != null &&
        model.lowercase(Locale.getDefault()).let { it.contains("sm-g95") || it.contains("sm-g96") }) {
        Index9Extractor()
    } else LteSignalStrengthStringParser()
}

fun createLteRsrpExtractor(): BaseSignalParser<Int> {
    return if (isHuawei(Build.MANUFACTURER)) {
        Index11Extractor()
    } else LteRsrpStringParser()
}

/**
 * Same branch order as createWcdmaCellRssiValidator but reads Build values directly.
 */
fun createSignalStrengthRssiValidator(): Predicate<SignalStrength, Int> {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return (if (isHuawei(manufacturer)) {
        BaseRssiRangeMatcher<SignalStrength>()
    } else if (isSamsungG93(model)) {
        Range113To51Matcher<SignalStrength>()
    } else GwAwareRssiMatcher<SignalStrength>()) as Predicate<SignalStrength, Int>
}

/**
 * Returns null on Huawei, like createRssiToDbmConverter.
 */
fun createShiftedRssiToDbmConverter(): IndicatorConverter<SignalStrength, Int, Int>? {
    return if (!isHuawei(Build.MANUFACTURER)) {
        RssiToDbmShifted() as IndicatorConverter<SignalStrength, Int, Int>
    } else null
}

/**
 * Returns null for every device except those whose manufacturer is "SONY", ignoring case. Models
 * containing "F83" are checked before "E5633". Unlike the manufacturer, the model match is
 * case-sensitive.
 */
fun createSonyExtractor(): BaseSignalParser<Int>? {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (isSonyF83(manufacturer, model)) {
        Index4Extractor()
    } else if (manufacturer.equals("SONY", true) && model != null && model.contains("E5633")) {
        Index5Extractor()
    } else null
}

/**
 * A "SONY" model containing "F83" gets null, which means no LTE RSSI extractor on that device.
 * This check runs before the "huawei" check.
 */
fun createLteRssiExtractor(): BaseSignalParser<Int>? {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (isSonyF83(manufacturer, model)) {
        null
    } else if (isHuawei(manufacturer)) {
        Index13Extractor()
    } else LteRssiStringParser()
}

/**
 * Lowercasing with Locale.ROOT keeps the match from depending on the device's language setting. A
 * null manufacturer yields false.
 */
private fun isHuawei(manufacturer: String?): Boolean {
    return manufacturer?.lowercase(Locale.ROOT)?.contains("huawei") == true
}

/**
 * Lowercasing uses the default locale, unlike isHuawei. A null model yields false.
 */
private fun isSamsungG93(model: String?): Boolean {
    return model?.lowercase(Locale.getDefault())?.contains("sm-g93") == true
}

/**
 * The manufacturer comparison ignores case, but "F83" must appear in uppercase. For example,
 * "F8331" matches and "f8331" does not. A null manufacturer or model yields false.
 */
private fun isSonyF83(manufacturer: String?, model: String?): Boolean {
    return manufacturer.equals("SONY", true) && model?.contains("F83") == true
}
