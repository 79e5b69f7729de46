/*
 * Carries one stored message (identifier, date, text, direction, read flag) from the database
 * entity to Android parcels and back. The Parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them. The companion object named CREATOR is what Parcel looks up
 * to rebuild instances.
 */
package com.v3d.android.library.ticket.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ticket.store.entity.MessageEntity
import com.v3d.android.library.ticket.model.Message
import java.util.Date

/**
 * Database message.
 *
 * @param identifier Message identifier.
 * @param date Message date.
 * @param text Message text.
 * @param direction Message direction.
 * @param read Is the message read.
 */
@Keep
data class DatabaseMessage internal constructor(
    internal val identifier: String,
    val date: Date,
    val text: String,
    val direction: Message.Direction,
    @get:JvmName("isRead")
    val read: Boolean
) : Parcelable {

    /**
     * Default constructor.
     *
     * @param messageEntity The message retrieved from the database.
     */
    internal constructor(messageEntity: MessageEntity) : this(
        messageEntity.identifier,
        messageEntity.date,
        messageEntity.text,
        messageEntity.direction,
        messageEntity.read
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeSerializable(date)
        parcel.writeString(text)
        // Direction is stored by ordinal, so reordering or inserting Message.Direction constants
        // changes what existing parcels decode to; for example, ordinal 1 maps to whichever
        // constant is second.
        parcel.writeInt(direction.ordinal)
        // The flag is packed as one byte, 1 for read and 0 otherwise; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (read) 1 else 0)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        Message.Direction.values()[parcel.readInt()],
        parcel.readByte() != 0.toByte()
    )

    @Keep
    companion object CREATOR : Parcelable.Creator<DatabaseMessage> {
        override fun createFromParcel(parcel: Parcel): DatabaseMessage {
            return DatabaseMessage(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseMessage?> {
            return arrayOfNulls(size)
        }
    }
}
