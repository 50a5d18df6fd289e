/*
 * Parcels a list of tickets as a count followed by each ticket's fields and rebuilds it in
 * TicketListCreator, and toString labels the output Tickets.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable

data class TicketList(
    val tickets: List<Ticket>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Tickets(tickets=$tickets)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(this, flags)
        }
    }

    class TicketListCreator : Parcelable.Creator<TicketList> {
        override fun createFromParcel(source: Parcel): TicketList {
            val size = source.readInt()
            // The list is presized from the count read first and then filled by Ticket's creator
            // once per counted item, so the count must match what writeToParcel wrote.
            val list = ArrayList<Ticket>(size)
            repeat(size) {
                list.add(Ticket.CREATOR.createFromParcel(source))
            }
            return TicketList(list)
        }

        override fun newArray(size: Int): Array<TicketList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketList> = TicketListCreator()
    }

}
