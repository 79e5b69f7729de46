/*
 * Moves a question's identifier, label and Answer list through an Android Parcel: writeToParcel
 * writes the int, the string, then the typed list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.v3d.android.library.ticket.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Ticket questions
 * @property identifier the identifier
 * @property label the label
 * @property answers available answers
 */
@Keep
data class Question(val identifier: Int, val label: String, val answers: MutableList<Answer>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)
        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    /**
     * Each element is rebuilt with Answer.CREATOR into a fresh ArrayList, which fits the
     * MutableList field.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.createTypedArrayList(Answer.CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeString(label)
        parcel.writeTypedList(answers)
    }

    override fun describeContents(): Int = 0
}
