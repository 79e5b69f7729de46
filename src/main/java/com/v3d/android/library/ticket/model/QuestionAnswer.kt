/*
 * Pairs a questionnaire question with the chosen answer so the pair can be passed in a Parcel.
 * Both parts are nested Parcelables, written question first and then answer, and read back in that
 * order.
 */
package com.v3d.android.library.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.v3d.android.library.ticket.configuration.Answer
import com.v3d.android.library.ticket.configuration.Question

@Keep
data class QuestionAnswer(val question: Question, val answer: Answer) : Parcelable {

    /**
     * The !! throws if either nested value is read back as null, so a QuestionAnswer never holds a
     * null part.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Question::class.java.classLoader)!!,
        parcel.readParcelable(Answer::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(question, flags)
        parcel.writeParcelable(answer, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswer {
            return QuestionAnswer(parcel)
        }

        override fun newArray(size: Int): Array<QuestionAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
