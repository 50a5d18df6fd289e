/*
 * Parcelable card record that pairs a possibly missing card number with its approval status and
 * optional holder names, where writing and reading must follow the same field order.
 */
package app.talravik

import android.os.Parcel
import android.os.Parcelable
import app.coupon.model.ApprovalStatus

data class CityCard(
    val cardNumber: String?,
    val status: ApprovalStatus,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cardNumber)
            // Status travels as its enum name, so it is never null here.
            writeString(status.name)
            writeString(cardHolderFirstName)
            writeString(cardHolderLastName)
        }
    }

    companion object CREATOR : Parcelable.Creator<CityCard> {
        /**
         * valueOf rebuilds status from that name, and an unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel) =
             CityCard(
                parcel.readString(),
                 ApprovalStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<CityCard?>(size)
    }

}
