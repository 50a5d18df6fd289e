/*
 * Parcelable description of a place: its address, name, images, opening hours, gallery, contacts,
 * ratings, services, coupon flag and media. writeToParcel and the Parcel constructor must keep a
 * single field order. Nullable contact and ratings fields are prefixed by an int presence flag, so
 * the reader knows whether data follows.
 */
package placedetails

import android.os.Parcel
import android.os.Parcelable
import app.coupon.model.Address2
import app.media.MediaItem

data class PlaceDetails(
    val address: Address2?,
    val name: String,
    val previewImageGuid: String?,
    val description: String?,
    val openingHours: List<String?>,
    val gallery: List<String>,
    val contact: List<Contact>?,
    val ratings: Ratings?,
    val services: List<String>?,
    val hasACoupon: Boolean,
    val media: List<MediaItem>
) : Parcelable {
    /**
     * Each read mirrors a write in writeToParcel. openingHours and gallery are required lists, so
     * if either reads back as null it fails at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlaceDetails::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else mutableListOf<Contact>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(Contact.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else Ratings.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        mutableListOf<MediaItem>().apply {
            val n = parcel.readInt()
            for (i in 0 until n)
                // Every item was written with writeParcelable, so it is read back with the
                // matching call, using this class's loader to resolve its class.
                add(parcel.readParcelable<MediaItem>(PlaceDetails::class.java.classLoader)!!)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(address, flags)
        parcel.writeString(name)
        parcel.writeString(previewImageGuid)
        parcel.writeString(description)
        parcel.writeStringList(openingHours)
        parcel.writeStringList(gallery)
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contact.size)
            contact.forEach { it.writeToParcel(parcel, flags) }
        }

        if (ratings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ratings.writeToParcel(parcel, flags)
        }
        // There is no presence flag here. A null list is written with length -1, which
        // createStringArrayList reads back as null.
        parcel.writeStringList(services)
        parcel.writeInt(if (hasACoupon) 1 else 0)
        parcel.writeInt(media.size)
        media.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceDetails> = object : Parcelable.Creator<PlaceDetails> {
            override fun createFromParcel(parcel: Parcel): PlaceDetails {
                return PlaceDetails(parcel)
            }

            override fun newArray(size: Int): Array<PlaceDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
