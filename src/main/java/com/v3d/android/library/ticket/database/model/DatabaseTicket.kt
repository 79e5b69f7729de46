package com.v3d.android.library.ticket.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ticket.store.relation.TicketWithAnswers
import com.v3d.android.library.ticket.model.Position
import java.util.Date

/**
 * Database ticket.
 *
 * @param identifier The identifier.
 * @param creationDate The creation date.
 * @param issueDate The issue date.
 * @param position The position.
 * @param status The status.
 * @param externalStatus The external status.
 * @param answers The answers.
 * @param messages The messages.
 */
@Keep
data class DatabaseTicket(
    val identifier: String,
    val creationDate: Date,
    val issueDate: Date,
    val position: Position?,
    val status: TicketStatus,
    val externalStatus: DatabaseExternalStatus,
    val answers: List<DatabaseAnswer>,
    val messages: List<DatabaseMessage>
) : Parcelable {

    /**
     * Default constructor.
     *
     * @param ticket The ticket retrieved from the database.
     */
    internal constructor(ticket: TicketWithAnswers) : this(
        ticket.ticket.identifier,
        ticket.ticket.creationDate,
        ticket.ticket.issueDate,
        ticket.ticket.position?.let { Position(it) },
        TicketStatus.fromValue(ticket.ticket.status),
        DatabaseExternalStatus(ticket.ticket.externalStatusIdentifier, ticket.ticket.externalStatusLabel),
        ticket.answers.map { DatabaseAnswer(it) },
        ticket.messages.map { DatabaseMessage(it) }
    )

    /**
     * Database ticket status.
     *
     * @param value The value.
     */
    @Keep
    enum class TicketStatus(val value: Int) {
        // The numbers are the stored values and need not be contiguous; ordinals are not used
        // here, so constants may be reordered safely.
        OPENED(1),
        CLOSED(3),
        REOPENED(4),
        CANCELED(5);

        companion object {

            /**
             * Get the status matching the given value.
             */
            fun fromValue(value: Int): TicketStatus {
                // An unknown value has no match and first throws NoSuchElementException, both when
                // mapping a database row and when reading a parcel.
                return values().first { it.value == value }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        // The two dates are Serializable and must stay in creation-then-issue order, because both
        // read back as Date and a swap would go unnoticed.
        parcel.writeSerializable(creationDate)
        parcel.writeSerializable(issueDate)
        // Position may be null; writeParcelable records that, and readParcelable then returns
        // null.
        parcel.writeParcelable(position, flags)
        // The status value rather than the ordinal is written, so the read side decodes it through
        // fromValue.
        parcel.writeInt(status.value)
        // External status is always present, so its read is asserted non-null.
        parcel.writeParcelable(externalStatus, flags)
        // Typed lists hold no class names, so the read side must pass the matching CREATOR for
        // each list, answers before messages.
        parcel.writeTypedList(answers)
        parcel.writeTypedList(messages)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readParcelable(Position::class.java.classLoader),
        TicketStatus.fromValue(parcel.readInt()),
        parcel.readParcelable(DatabaseExternalStatus::class.java.classLoader)!!,
        parcel.createTypedArrayList(DatabaseAnswer.CREATOR)!!,
        parcel.createTypedArrayList(DatabaseMessage.CREATOR)!!
    )

    /**
     * Naming the companion CREATOR produces the static field that the Parcelable runtime looks up.
     */
    @Keep
    companion object CREATOR : Parcelable.Creator<DatabaseTicket> {
        override fun createFromParcel(parcel: Parcel): DatabaseTicket {
            return DatabaseTicket(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseTicket?> {
            return arrayOfNulls(size)
        }
    }
}
