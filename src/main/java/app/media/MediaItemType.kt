/*
 * Pairs a source-type name with an optional label and parcels both as two strings, name first. The
 * Parcel constructor reads them back in that same order, so both sides must change together;
 * MediaItem nests this right after its presence flag.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

data class MediaItemType(
    val name: String?,
    val label: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItemType> {

            override fun createFromParcel(parcel: Parcel): MediaItemType {
                return MediaItemType(parcel)
            }

            override fun newArray(size: Int): Array<MediaItemType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
