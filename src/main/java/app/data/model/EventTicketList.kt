/*
 * Parcels a whole list of event tickets by writing a count and then each ticket's fields back to
 * back, with no marker between items.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable

data class EventTicketList(
    val tickets: List<EventTicket>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StemXTickets(tickets=$tickets)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count written first tells the creator how many tickets to read, and an empty list
        // writes only 0.
        writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(this, flags)
        }
    }

    class EventTicketListCreator : Parcelable.Creator<EventTicketList> {
        override fun createFromParcel(source: Parcel): EventTicketList {
            val size = source.readInt()
            val list = ArrayList<EventTicket>(size)
            repeat(size) {
                // Each item is rebuilt with EventTicket's creator, which reads exactly what its
                // writeToParcel wrote.
                list.add(EventTicket.CREATOR.createFromParcel(source))
            }
            return EventTicketList(list)
        }

        override fun newArray(size: Int): Array<EventTicketList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTicketList> = EventTicketListCreator()
    }

}
