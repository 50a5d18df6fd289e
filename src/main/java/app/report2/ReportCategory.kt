/*
 * Describes a report category with an id, an icon name and per-language titles, and makes it
 * Parcelable. Its string form is the title for the selected locale's language, falling back to
 * English and then to an empty string. Parceling writes the id and the icon name, then the titles'
 * own entries, and createFromParcel reads them back in that same order.
 */
package app.report2

import android.os.Parcel
import android.os.Parcelable
import app.ui.getSelectedLocale

class ReportCategory(
    val id: String,
    val iconName: String,
    val titles: ReportCategoryTitles
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReportCategory) {
            return false
        }
        return id == other.id && iconName == other.iconName && titles == other.titles
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using multiplier 31.
        return 31 * (31 * id.hashCode() + iconName.hashCode()) + titles.hashCode()
    }

    override fun toString(): String {
        // With language "de" and titles holding only "en" to "Noise", this returns "Noise"; when
        // neither key is present it returns "".
        return titles.getLocalizedTitleFor(getSelectedLocale().language) ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(iconName)
        titles.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReportCategory> {
        override fun createFromParcel(parcel: Parcel): ReportCategory {
            // The !! throws if a null string is read; writeToParcel writes the non-null id and
            // iconName, so a parcel it produced yields two strings here.
            return ReportCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                ReportCategoryTitles.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReportCategory?> {
            return arrayOfNulls(size)
        }
    }
}
