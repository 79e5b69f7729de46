/*
 * Represents a submitted ticket: a questionnaire with its answers, an optional position, creation
 * and issue dates, and three lists of custom values. The secondary constructor sets the creation
 * date to the current time, while the Parcel constructor restores the stored creation date.
 * Reading from a Parcel follows the order of writeToParcel: two serialized dates, the
 * questionnaire, the answer list, the position, then the int, double and string arrays.
 */
package com.v3d.android.library.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.v3d.android.library.ticket.configuration.Questionnaire

import java.util.Date

@Keep
data class Ticket(internal val creationDate: Date,
                  val issueDate: Date,
                  val questionnaire: Questionnaire,
                  val answers: List<QuestionAnswer>,
                  val position: Position?,
                  val customInts: List<Int> = emptyList(),
                  val customDoubles: List<Double> = emptyList(),
                  val customStrings: List<String> = emptyList())
    : Parcelable {

    /**
     * Creates a new ticket with creationDate set to the current time, separate from the issueDate
     * the caller passes in.
     */
    constructor(issueDate: Date,
                questionnaire: Questionnaire,
                answers: List<QuestionAnswer>,
                position: Position?,
                customInts: List<Int> = emptyList(),
                customDoubles: List<Double> = emptyList(),
                customStrings: List<String> = emptyList()) : this(
        Date(),
        issueDate,
        questionnaire,
        answers,
        position,
        customInts,
        customDoubles,
        customStrings
    )

    /**
     * Custom ints and doubles travel as primitive arrays and are turned back into lists here.
     * Position may be null, and every other field is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readParcelable(Questionnaire::class.java.classLoader)!!,
        parcel.createTypedArrayList(QuestionAnswer.CREATOR)!!,
        parcel.readParcelable(Position::class.java.classLoader),
        parcel.createIntArray()!!.toList(),
        parcel.createDoubleArray()!!.toList(),
        parcel.createStringArrayList()!!
    )

    /**
     * The dates are written with writeSerializable, so readSerializable in the Parcel constructor
     * must read them back in the same order: creationDate first, then issueDate.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(creationDate)
        parcel.writeSerializable(issueDate)
        parcel.writeParcelable(questionnaire, flags)
        parcel.writeTypedList(answers)
        parcel.writeParcelable(position, flags)
        parcel.writeIntArray(customInts.toIntArray())
        parcel.writeDoubleArray(customDoubles.toDoubleArray())
        parcel.writeStringList(customStrings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(parcel)
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }
}
