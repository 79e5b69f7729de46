/*
 * Models a contract read by Gson under the SerializedName keys and turns its text fields into
 * usable values. Days remaining arrive as text. getDaysRemainingNumber and hasDaysRemaining
 * convert that text, falling back to 0 or false when it is not a number. The end date string can
 * be replaced through setEndDate. getEndDate reads it back as a Date through the private parser.
 */
package com.symetia.mobile.android.mytelstra.domain.service

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class BundleContract : Serializable {
    val serialVersionUID = -7617643249316972769L
    private val CONTRACT_DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ssZ"
    private val REQUIRED_TIMEZONE_STRING = "+00:00"
    private val ZULU_TIMEZONE_STRING = "Z"
    private val TIMEZONE_START = 23
    private var DATE_START = 0
    private val DATE_END = 22

    @SerializedName("eligibleForRecontracting")
    var eligibleForRecontracting: Boolean = false

    @SerializedName("daysRemaining")
    var daysRemaining: String = ""

    @SerializedName("endDate")
    private var endDate: String? = null

    @SerializedName("installedDate")
    var installedDate: String? = null

    private fun getContractEndDateFromString(contractStartDate: String?): Date {
        val calendar = Calendar.getInstance()
        // This current time is returned unchanged when the input is null, too short for the
        // substrings, or fails to parse.
        var contractEndDate = calendar.time
        val validatedStartDateString =
            contractStartDate?.replace(ZULU_TIMEZONE_STRING, REQUIRED_TIMEZONE_STRING)
        if (validatedStartDateString != null) {
            try {
                val contractDateFormat = SimpleDateFormat(CONTRACT_DATE_FORMAT_STRING)
                // Drops the character at index 22. When the offset +00:00 starts at index 19, as
                // it does after a trailing Z is replaced, this yields +0000, so ...T10:00:00+00:00
                // becomes ...T10:00:00+0000.
                val dateString = validatedStartDateString.substring(DATE_START, DATE_END)
                val dateStringTimeZone = validatedStartDateString.substring(TIMEZONE_START)
                contractEndDate = contractDateFormat.parse(dateString + dateStringTimeZone)
            } catch (ex: Exception) {
                ex.message
            }

        }

        return contractEndDate
    }

    fun getDaysRemainingNumber(): Int {
        return try {
            daysRemaining.toInt()
        } catch (numberFormatException: NumberFormatException) {
            numberFormatException.message
            0
        }
    }

    fun getEndDate(): Date {
        return getContractEndDateFromString(endDate)
    }

    fun hasDaysRemaining(): Boolean {
        return try {
            // Empty text short-circuits to false before toInt runs, and zero or negative counts
            // are also false.
            !TextUtils.isEmpty(daysRemaining) && daysRemaining.toInt() > 0
        } catch (numberFormatException: NumberFormatException) {
            numberFormatException.message
            false
        }

    }

    fun setEndDate(endDate: String) {
        this.endDate = endDate
    }
}
