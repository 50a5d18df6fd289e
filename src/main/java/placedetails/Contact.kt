/*
 * Parcelable contact made of an optional name and a list of ContactDetail entries. It is written
 * as the name, then a count, then each detail in turn.
 */
package placedetails

import android.os.Parcel
import android.os.Parcelable

data class Contact(val name: String?, val details: List<ContactDetail>) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        mutableListOf<ContactDetail>().apply {
            // The count written by writeToParcel tells how many ContactDetail records follow. For
            // example, 2 reads two value/type pairs, and 0 gives an empty list.
            val n = parcel.readInt()
            for (i in 0 until n) add(ContactDetail.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(details.size)
        details.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                return Contact(parcel)
            }

            override fun newArray(size: Int): Array<Contact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
