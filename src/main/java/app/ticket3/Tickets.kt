/*
 * Wraps a ticket list as a Parcelable, written as a count followed by each ticket's own parcel
 * data.
 */
package app.ticket3

import android.os.Parcel
import android.os.Parcelable

data class Tickets(
    val tickets: List<Ticket>
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tickets> = TicketsCreator()
    }

    class TicketsCreator: Parcelable.Creator<Tickets> {
        override fun createFromParcel(parcel: Parcel): Tickets {
            val size = parcel.readInt()
            // Reads exactly size tickets in sequence, which relies on each Ticket read consuming
            // only its own fields; a count of zero gives an empty list.
            val sparse = MutableList(size) { Ticket.CREATOR.createFromParcel(parcel) }
            return Tickets(
                sparse
            )
        }

        override fun newArray(size: Int): Array<Tickets?> {
            return Array(size) {null}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.tickets.size)
        this.tickets.forEach { it.writeToParcel(out, flags) }
    }
}
