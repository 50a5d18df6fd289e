/*
 * Parcelable pair of non-null strings: writeToParcel writes identifierId then identifierName, and
 * the Parcel constructor reads them back in that order. The constructor throws
 * NullPointerException through !! if either slot holds null.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable

data class RequiredIdentifier (val identifierId: String,
                               val identifierName: String): Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(identifierId)
        writeString(identifierName)
    }

    companion object CREATOR : Parcelable.Creator<RequiredIdentifier> {
        override fun createFromParcel(parcel: Parcel): RequiredIdentifier {
            return RequiredIdentifier(parcel)
        }

        override fun newArray(size: Int): Array<RequiredIdentifier?> {
            return arrayOfNulls(size)
        }
    }
}
