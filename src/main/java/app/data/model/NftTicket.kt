/*
 * Describes a ticket record that can be written to and restored from an Android Parcel.
 * writeToParcel writes the fields in constructor order, with the dates going through
 * writeSerializable. NftTicketCreator, exposed as CREATOR, reads them back in that same order, so
 * the two sequences must stay aligned.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NftTicket(
    val nftTicketId: String,
    val nftType: String,
    val eventName: String?,
    val eventStartDate: Date,
    val venue: String?,
    val seat: String?,
    val address: String?,
    val ticketType: String?,
    val issuer: String?,
    val dateOfIssuance: Date,
    val blockchainUrl: String,
    val blockExplorerUrl: String
) : Parcelable {
    /**
     * writeString accepts null, so the optional fields come back as null when read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nftTicketId)
        out.writeString(nftType)
        out.writeString(eventName)
        out.writeSerializable(eventStartDate)
        out.writeString(venue)
        out.writeString(seat)
        out.writeString(address)
        out.writeString(ticketType)
        out.writeString(issuer)
        out.writeSerializable(dateOfIssuance)
        out.writeString(blockchainUrl)
        out.writeString(blockExplorerUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NftTicket> = NftTicketCreator()
    }
    class NftTicketCreator : Parcelable.Creator<NftTicket> {
        override fun createFromParcel(parcel: Parcel): NftTicket {
            // Reads in the order writeToParcel wrote. The !! calls throw if a non-null field comes
            // back null, and a null date fails the cast to Date.
            return NftTicket(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NftTicket?> {
            return arrayOfNulls(size)
        }
    }
}
