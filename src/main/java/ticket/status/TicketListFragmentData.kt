/*
 * Wraps one ValidityState so it can travel in a Parcel. writeToParcel stores the enum's name, and
 * the CREATOR reads that name back through valueOf. Equality and hashing depend only on the
 * wrapped state.
 */
package ticket.status

import android.os.Parcel
import android.os.Parcelable
import app.billing2.ValidityState

class TicketListFragmentData(val productStatus: ValidityState) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant's name is written, so reading needs that same name to still exist in
        // ValidityState.
        out.writeString(productStatus.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketListFragmentData> = ProductStatusCreator()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TicketListFragmentData -> false
            else -> productStatus == other.productStatus
        }
    }

    override fun hashCode(): Int = productStatus.hashCode()

    override fun toString(): String = "TicketListFragmentData(productStatus=${productStatus})"

    class ProductStatusCreator : Parcelable.Creator<TicketListFragmentData> {

        override fun createFromParcel(parcel: Parcel): TicketListFragmentData {
            // valueOf throws IllegalArgumentException for a name that is not a ValidityState
            // constant, and the !! throws when the parcel yields a null string.
            val productStatus = ValidityState.valueOf(parcel.readString()!!)
            return TicketListFragmentData(productStatus)
        }

        override fun newArray(size: Int): Array<out TicketListFragmentData?> = arrayOfNulls(size)
    }
}
