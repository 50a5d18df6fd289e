/*
 * A coupon place with an optional address that can be put into a Parcel. The address is written as
 * a presence flag followed by its own parcel data. CouponPlaceCreator reads the ID, the name, the
 * flag and then the address in that same order.
 */
package app.coupon4

import android.os.Parcel
import android.os.Parcelable

data class CouponPlace(val placeGuid: String, val name: String, val address: CouponPlaceAddress?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeGuid)
        out.writeString(name)

        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponPlace> = CouponPlaceCreator()
    }
}

class CouponPlaceCreator: Parcelable.Creator<CouponPlace> {
    override fun createFromParcel(parcel: Parcel): CouponPlace {
        // Kotlin evaluates the arguments left to right, so the reads follow the write order; the
        // address is only read when the flag is not 0.
        return CouponPlace(parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<CouponPlaceAddress>().createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<CouponPlace?> {
        return arrayOfNulls(size)
    }
}
