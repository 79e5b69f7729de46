package com.v3d.android.library.ticket.database.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import app.ticket.store.entity.AnswerEntity

/**
 * Database answer.
 *
 * @param questionLabel The question.
 * @param answerLabel The answer.
 */
@Keep
data class DatabaseAnswer(
    val questionLabel: String,
    val answerLabel: String
) : Parcelable {

    /**
     * Default constructor.
     * @param answer The answer retrieved from the database.
     */
    constructor(answer: AnswerEntity) : this(
        answer.questionLabel,
        answer.answerLabel
    )

    /**
     * No field holds a file descriptor, so there are no special contents to report.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back in the same
     * order; reordering either side swaps the labels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionLabel)
        parcel.writeString(answerLabel)
    }

    /**
     * Both strings were written non-null by writeToParcel, so a null here means the parcel was not
     * produced by this class and fails fast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Companion object holding the [Parcelable.Creator].
     */
    companion object {
        // JvmField exposes CREATOR as a static field, which the Parcelable runtime looks up by
        // reflection.
        @JvmField
        val CREATOR: Parcelable.Creator<DatabaseAnswer> = AnswerCreator()
    }

    /**
     * Answer [Creator].
     */
    class AnswerCreator : Creator<DatabaseAnswer> {

        override fun createFromParcel(parcel: Parcel): DatabaseAnswer {
            return DatabaseAnswer(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
