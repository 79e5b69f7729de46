/*
 * Carries a first Question, whose answers may lead to further questions, plus three lists of
 * Custom pairs through an Android Parcel; writeToParcel and the Parcel constructor must keep one
 * order: identifier, first question, then the int, double and string lists.
 */
package com.v3d.android.library.ticket.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Contains the questions
 *
 * @property identifier the identifier
 * @property firstQuestion a first question to ask
 * @property customInts custom integer info
 * @property customDoubles custom double info
 * @property customStrings custom string info
 */
@Keep
data class Questionnaire(val identifier: Int,
                         val firstQuestion: Question,
                         val customInts: MutableList<Custom>,
                         val customDoubles: MutableList<Custom>,
                         val customStrings: MutableList<Custom>) : Parcelable {

    @Keep
    companion object CREATOR : Parcelable.Creator<Questionnaire> {
        override fun createFromParcel(parcel: Parcel): Questionnaire = Questionnaire(parcel)
        override fun newArray(size: Int): Array<Questionnaire?> = arrayOfNulls(size)
    }

    /**
     * The three Custom lists share one type, so only their position in the parcel tells them
     * apart; swapping two reads would silently mix them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(),
            parcel.readParcelable<Question>(Question::class.java.classLoader)!!,
            parcel.createTypedArrayList(Custom.CREATOR)!!,
            parcel.createTypedArrayList(Custom.CREATOR)!!,
            parcel.createTypedArrayList(Custom.CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        // writeParcelable stores the class name ahead of the data, which readParcelable resolves
        // with Question's class loader.
        parcel.writeParcelable(firstQuestion, flags)
        parcel.writeTypedList(customInts)
        parcel.writeTypedList(customDoubles)
        parcel.writeTypedList(customStrings)
    }

    override fun describeContents(): Int = 0
}
