/*
 * Carries one seated ticket between Android components by flattening its thirteen fields into a
 * Parcel in a fixed order and rebuilding them in that same order through TicketCreator. Moving,
 * adding or removing a field means editing writeToParcel and createFromParcel together, or every
 * later field is read from the wrong position.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Ticket(
    val ticketId: Long,
    val eventId: Long,
    val programName: String,
    val venue: String,
    val price: String?,
    val auditName: String?,
    val sectorName: String?,
    val rowName: String?,
    val seatName: String?,
    val eventDate: Date?,
    val barcode: String?,
    val ticketUrl: String?,
    val userExternalId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The two ids are written as raw longs, so unlike the strings they never carry null.
        writeLong(ticketId)
        writeLong(eventId)
        writeString(programName)
        writeString(venue)
        writeString(price)
        writeString(auditName)
        writeString(sectorName)
        writeString(rowName)
        writeString(seatName)
        writeSerializable(eventDate)
        writeString(barcode)
        writeString(ticketUrl)
        writeString(userExternalId)
    }

    class TicketCreator : Parcelable.Creator<Ticket> {
        override fun createFromParcel(source: Parcel): Ticket {
            // Only programName and venue are forced non-null with !!. Every other string may come
            // back null, and the date is cast from readSerializable.
            return Ticket(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as Date?,
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = TicketCreator()
    }

}
