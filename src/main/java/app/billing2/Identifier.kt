/*
 * Moves an id, name and value triple through an Android Parcel. The three strings are written and
 * read in the same fixed order.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable

data class Identifier(
        val identifierId: String,
        val identifierName: String,
        val identifierValue: String) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifierId)
        out.writeString(identifierName)
        out.writeString(identifierValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Identifier> {
            override fun createFromParcel(source: Parcel): Identifier {
                // Reads run left to right in write order, so swapping two writes would silently
                // swap the fields. The !! throws if the parcel holds a null string.
                return Identifier(source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Identifier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
