/*
 * Holds a billing address with optional tax, plate and storage fields, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor, which is reached
 * through CREATOR, must handle all thirteen fields in the same order. A Parcel is read back in
 * sequence and carries no field names.
 */
package app.billing.model

import android.os.Parcel
import android.os.Parcelable

data class BillingInformation(
    val billingId: String? = null,
    val name: String,
    val country: String,
    val postalCode: String,
    val city: String,
    val publicSpaceName: String,
    val publicSpaceType: String,
    val houseNumber: String,
    val taxId: String? = null,
    val taxIdEu: String? = null,
    val licensePlate: String? = null,
    val dbId: Long? = null,
    val creationDate: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The seven required strings
     * use !!, so a parcel holding null in any of those slots throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billingId)
        parcel.writeString(name)
        parcel.writeString(country)
        parcel.writeString(postalCode)
        parcel.writeString(city)
        parcel.writeString(publicSpaceName)
        parcel.writeString(publicSpaceType)
        parcel.writeString(houseNumber)
        parcel.writeString(taxId)
        parcel.writeString(taxIdEu)
        parcel.writeString(licensePlate)
        // A Long cannot be written as null, so an int flag comes before it: 0 means null, and 1
        // means a long follows. The constructor reads this flag before deciding whether to read
        // the long.
        if (dbId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dbId)
        }
        parcel.writeString(creationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingInformation> = object : Parcelable.Creator<BillingInformation> {
            override fun createFromParcel(parcel: Parcel): BillingInformation {
                return BillingInformation(parcel)
            }

            override fun newArray(size: Int): Array<BillingInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
