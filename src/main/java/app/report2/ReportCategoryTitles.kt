/*
 * Holds category titles keyed by language code and makes them Parcelable. The parcel layout is an
 * entry count followed by alternating key and value strings, and createFromParcel depends on
 * reading exactly that sequence. Equality and hashing delegate to the map.
 */
package app.report2

import android.os.Parcel
import android.os.Parcelable

class ReportCategoryTitles(val titles: Map<String, String>) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReportCategoryTitles) {
            return false
        }
        return titles == other.titles
    }

    override fun hashCode(): Int {
        return titles.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many pairs follow; an empty map writes
        // only 0.
        parcel.writeInt(titles.size)
        for ((key, value) in titles) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun toString(): String {
        return "ReportCategoryTitles(titles=$titles)"
    }

    companion object CREATOR : Parcelable.Creator<ReportCategoryTitles> {
        override fun createFromParcel(parcel: Parcel): ReportCategoryTitles {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, and the size is used
            // as the initial capacity.
            val titles = LinkedHashMap<String?, String?>(size)

            repeat(size) {
                // The key is read before the value because the index is evaluated first; a
                // repeated key keeps only its last value.
                titles[parcel.readString()] = parcel.readString()
            }

            // The map is typed nullable while it is filled because readString returns String?;
            // this cast does not check for nulls.
            @Suppress("UNCHECKED_CAST")
            return ReportCategoryTitles(titles as Map<String, String>)
        }

        override fun newArray(size: Int): Array<ReportCategoryTitles?> {
            return arrayOfNulls(size)
        }
    }
}
