/*
 * Holds one event ticket and makes it Parcelable by hand. writeToParcel writes the fields in a
 * fixed order, and TicketCreator reads them back in that same order. A Parcel carries no field
 * names, so any change on one side must be mirrored on the other, or later fields are read from
 * the wrong positions.
 */
package app.ticket3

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
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Ticket> = TicketCreator()
    }

    class TicketCreator: Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(
                ticketId = parcel.readLong(),
                eventId = parcel.readLong(),
                programName = parcel.readString()!!,
                venue = parcel.readString()!!,
                price = parcel.readString(),
                auditName = parcel.readString(),
                sectorName = parcel.readString(),
                rowName = parcel.readString(),
                seatName = parcel.readString(),
                eventDate = parcel.readSerializable() as Date?,
                barcode = parcel.readString(),
                ticketUrl = parcel.readString(),
                userExternalId = parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<Ticket?> {
            return Array(size) {null}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(ticketId)
        out.writeLong(eventId)
        out.writeString(programName)
        out.writeString(venue)
        out.writeString(price)
        out.writeString(auditName)
        out.writeString(sectorName)
        out.writeString(rowName)
        out.writeString(seatName)
        out.writeSerializable(eventDate)
        out.writeString(barcode)
        out.writeString(ticketUrl)
        out.writeString(userExternalId)
    }
}
