/*
 * Packs a product's validity rules, made up of time, quantity, usability and distance settings,
 * into an Android Parcel and back. Booleans travel as ints, and CREATOR must read every value with
 * the same type and in the same order as writeToParcel writes it. A mismatch shifts every later
 * field.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable

data class ValidityInfo(
        val timeBased: Boolean,
        val timeBasedData: String,
        val timeBasedValue: Int,
        val quantityBased: Boolean,
        val quantityValue: Long,
        val usabilityData: String,
        val usabilityValue: String,
        val validityStartType: String,
        val validityEndType: String,
        val presaleDays: Int,
        val fixType: String,
        val distanceBased: Boolean,
        val hasEvalField: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Boolean is written as 1 for true and 0 for false. The reader treats any nonzero int
        // as true.
        out.writeInt(if (timeBased) 1 else 0)
        out.writeString(timeBasedData)
        out.writeInt(timeBasedValue)
        out.writeInt(if (quantityBased) 1 else 0)
        out.writeLong(quantityValue)
        out.writeString(usabilityData)
        out.writeString(usabilityValue)
        out.writeString(validityStartType)
        out.writeString(validityEndType)
        out.writeInt(presaleDays)
        out.writeString(fixType)
        out.writeInt(if (distanceBased) 1 else 0)
        out.writeInt(if (hasEvalField) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValidityInfo> {
            override fun createFromParcel(source: Parcel): ValidityInfo {
                // The thirteen reads mirror the thirteen writes one to one. For example, the fifth
                // read is readLong to match writeLong(quantityValue), and reading it as an int
                // would misalign all eight values after it.
                return ValidityInfo(source.readInt() != 0, source.readString(), source.readInt(), source.readInt() != 0, source
                        .readLong(), source.readString(), source.readString(), source.readString(), source.readString(), source
                        .readInt(), source.readString(), source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ValidityInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
