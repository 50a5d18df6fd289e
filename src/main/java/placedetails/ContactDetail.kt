/*
 * Parcelable pair of a value string and a type string, which are written and read in that order.
 */
package placedetails

import android.os.Parcel
import android.os.Parcelable

data class ContactDetail(val value: String, val type: String) : Parcelable {
    /**
     * Both strings are required, so a null in either slot of the parcel throws
     * NullPointerException at !! when it is read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactDetail> = object : Parcelable.Creator<ContactDetail> {
            override fun createFromParcel(parcel: Parcel): ContactDetail {
                return ContactDetail(parcel)
            }

            override fun newArray(size: Int): Array<ContactDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
