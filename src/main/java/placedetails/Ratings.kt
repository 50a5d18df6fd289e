/*
 * Parcelable set of three optional scores. Each one is written as an int flag, followed by the
 * value only when that score is present.
 */
package placedetails

import android.os.Parcel
import android.os.Parcelable

data class Ratings(val allTime: Float?, val periodic: Float?, val myScore: Int?) : Parcelable {
    /**
     * Reads a flag and then a value three times, in write order. For example, flags 1, 0 and 1
     * with the values 4.5f and 3 give Ratings(4.5f, null, 3).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null score with no value after it. A null therefore takes one int, and a
        // present float takes an int plus the float.
        if (allTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(allTime)
        }
        if (periodic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(periodic)
        }
        if (myScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(myScore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ratings> = object : Parcelable.Creator<Ratings> {
            override fun createFromParcel(parcel: Parcel): Ratings {
                return Ratings(parcel)
            }

            override fun newArray(size: Int): Array<Ratings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
