package com.v3d.android.library.ticket.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Describes an answer with label and ability to provide an additional info
 * @property identifier the answer identifier
 * @property label the answer label
 * @property freeText whether the answer is able to provide additional info
 * @property exitMessage the exit message
 * @property nextQuestion next question to answer to (optional)
 */
@Keep
data class Answer(val identifier: Int, val label: String,
                  val freeText: Boolean = false,
                  val exitMessage: String = "",
                  val nextQuestion: Question? = null) : Parcelable {

    /** Returns a copy with the new label if [freeText], else this answer */
    fun withLabel(label: String): Answer = if(freeText) copy(label = label) else this

    /**
     * Combines every constructor field in declaration order with factor 31, and a null
     * nextQuestion contributes 0.
     */
    override fun hashCode(): Int {
        var result = identifier
        result = 31 * result + label.hashCode()
        result = 31 * result + freeText.hashCode()
        result = 31 * result + exitMessage.hashCode()
        result = 31 * result + (nextQuestion?.hashCode() ?: 0)
        return result
    }

    /**
     * Named CREATOR because the Parcelable runtime looks up a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer = Answer(parcel)
        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and a null label or
     * exitMessage throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readParcelable(Question::class.java.classLoader))

    /**
     * The write order must stay in step with the Parcel constructor, since parcels carry no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeString(label)
        // Boolean is stored as one byte, and any nonzero byte reads back as true.
        parcel.writeByte(if(freeText) 1 else 0)
        parcel.writeString(exitMessage)
        // A nested Question may recurse through its answers, and a null value is written and read
        // back as null.
        parcel.writeParcelable(nextQuestion, flags)
    }

    override fun describeContents(): Int = 0
}
