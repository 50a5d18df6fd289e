/*
 * Carries optional event-list filters and flattens them into an Android Parcel so they can be
 * passed between components. writeToParcel and createFromParcel must handle the fields in the same
 * order: the two integer lists, then cities, venues, dateFrom and dateTo.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable

data class EventListQueryParams(
    val categories: List<Int>? = null, val subCategories: List<Int>? = null,
    val cities: List<String>? = null, val venues: List<String>? = null,
    val dateFrom: String? = null, val dateTo: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks null and 1 marks present, so null and empty lists stay distinct; for
        // example, [3, 7] is written as 1, 2, 3, 7.
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (i in categories) {
                out.writeInt(i)
            }
        }
        if (subCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subCategories.size)
            for (i in subCategories) {
                out.writeInt(i)
            }
        }
        // writeStringList records null on its own, so these lists need no presence marker.
        out.writeStringList(cities)
        out.writeStringList(venues)
        out.writeString(dateFrom)
        out.writeString(dateTo)
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds the class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EventListQueryParams> {
        override fun createFromParcel(parcel: Parcel): EventListQueryParams {
            var categories: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                categories = ArrayList<Int>(n).also {
                    for (i in 0 until n)
                        it.add(parcel.readInt())
                }
            }
            var subCategories: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                subCategories = ArrayList<Int>(n).also {
                    for (i in 0 until n)
                        it.add(parcel.readInt())
                }
            }
            // Reads the string lists back in the order they were written; a null list comes back
            // as null.
            val cities = parcel.createStringArrayList()
            val venues = parcel.createStringArrayList()
            return EventListQueryParams(
                categories, subCategories, cities, venues,
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<EventListQueryParams>(size)
    }
}
