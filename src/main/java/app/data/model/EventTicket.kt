/*
 * Carries one event ticket between Android components by flattening its fields into a Parcel and
 * rebuilding them. A Parcel holds no field names, so writeToParcel and EventTicketCreator must
 * visit the fields in the same order and with matching types. CREATOR exposes the creator under
 * the name the platform looks for.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import app.coupon.model.Address2
import java.util.Date

data class EventTicket(
    val id: String,
    val programId: String,

    val eventId: String,
    val eventName: String,
    val eventDate: Date?,
    val barcode: String?,
    val auditName: String?,
    val address: Address2?,

    val priceCategoryName: String?,

    val nftTicketId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StemXTicket(id=$id, programId=$programId, eventId=$eventId, " +
                "eventName=$eventName, eventDate=$eventDate, barcode=$barcode, " +
                "auditName=$auditName, address=$address, priceCategoryName=$priceCategoryName, " +
                "nftTicketId=$nftTicketId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(programId)
        writeString(eventId)
        writeString(eventName)
        // The date goes through Java serialization, which also carries null, so readSerializable
        // may hand back null.
        writeSerializable(eventDate)
        writeString(barcode)
        writeString(auditName)
        // The nested address is written as its own Parcelable, and the reader loads it with this
        // class's class loader.
        writeParcelable(address, flags)
        writeString(priceCategoryName)
        writeString(nftTicketId)
    }

    class EventTicketCreator : Parcelable.Creator<EventTicket> {
        override fun createFromParcel(source: Parcel): EventTicket {
            // The first four strings use !!, so a parcel holding null for id, programId, eventId
            // or eventName throws here.
            return EventTicket(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readString(),
                source.readString(),
                source.readParcelable(EventTicket::class.java.classLoader) as Address2?,
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<EventTicket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTicket> = EventTicketCreator()
    }

}
