/*
 * Holds the data for a coupon and turns it into a Parcel and back by hand. writeToParcel and
 * CouponCreator.createFromParcel read and write the same fields in the same order, and that order
 * is the whole format. Enums travel as their names, Calendars as Serializable, and booleans as 1
 * or 0. The nullable places list is written as a presence flag, then a count, then each place
 * through CouponPlace's own parceling.
 */
package app.coupon4

import android.os.Parcel
import android.os.Parcelable
import app.coupon.model.CouponCodeType
import java.util.Calendar

data class Coupon(
    val id: String,
    val title: String,
    val discount: String,
    val imageUrl: String,
    val logoUrl: String?,
    val couponCode: String,
    val couponCodeType: CouponCodeType,
    val validFrom: Calendar?,
    val validUntil: Calendar,
    val requestFrom: Calendar?,
    val requestUntil: Calendar?,
    val acceptancePoints: List<String>?,
    val requestStatus: RequestStatus,
    val splitCount: Int,
    val attachDocument: Boolean,
    val description: String?,
    val places: List<CouponPlace>?,
    val isFavorite: Boolean,
    val surveyGuid: String?,
    val termsAndConditionsGuid: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must have a read at the same position in createFromParcel; adding or
     * reordering a field on one side only misaligns every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(discount)
        out.writeString(imageUrl)
        out.writeString(logoUrl)
        out.writeString(couponCode)
        // Enums are stored by constant name, so renaming a constant makes valueOf throw when an
        // older parcel is read.
        out.writeString(couponCodeType.name)
        out.writeSerializable(validFrom)
        out.writeSerializable(validUntil)
        out.writeSerializable(requestFrom)
        out.writeSerializable(requestUntil)
        out.writeStringList(acceptancePoints)
        out.writeString(requestStatus.name)
        out.writeInt(splitCount)
        out.writeInt(if (attachDocument) 1 else 0)
        out.writeString(description)

        // The flag keeps null apart from empty: null writes just 0, while an empty list writes 1
        // and then a size of 0.
        if (places == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(places.size)

            for (item in places) {
                item.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(surveyGuid)
        out.writeString(termsAndConditionsGuid)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = CouponCreator()
    }
}

class CouponCreator : Parcelable.Creator<Coupon> {
    override fun createFromParcel(parcel: Parcel): Coupon {
        // These reads assert non-null for properties declared non-null, so reading a misaligned
        // parcel fails here with an exception.
        val id = parcel.readString()!!
        val title = parcel.readString()!!
        val discount = parcel.readString()!!
        val imageUrl = parcel.readString()!!
        val logoUrl = parcel.readString()
        val couponCode = parcel.readString()!!
        val couponCodeType = CouponCodeType.valueOf(parcel.readString()!!)
        val validFrom = parcel.readSerializable() as Calendar?
        val validUntil = parcel.readSerializable() as Calendar
        val requestFrom = parcel.readSerializable() as Calendar?
        val requestUntil = parcel.readSerializable() as Calendar?
        val acceptancePoints = parcel.createStringArrayList()
        val requestStatus = RequestStatus.valueOf(parcel.readString()!!)
        val splitCount = parcel.readInt()
        val attachDocument = parcel.readInt() != 0
        val description = parcel.readString()

        // For example, a flag of 1 and a size of 2 produce an ArrayList of two places, read one
        // after another from the following bytes.
        val places = if (parcel.readInt() == 0) {
            null
        } else {
            val placesSize = parcel.readInt()
            val places = ArrayList<CouponPlace>(placesSize)

            for (i in 0 until placesSize) {
                places.add(CouponPlace.CREATOR.createFromParcel(parcel))
            }

            places
        }

        val isFavorite = parcel.readInt() != 0
        val surveyGuid = parcel.readString()
        val termsAndConditionsGuid = parcel.readString()
        return Coupon(
            id,
            title,
            discount,
            imageUrl,
            logoUrl,
            couponCode,
            couponCodeType,
            validFrom,
            validUntil,
            requestFrom,
            requestUntil,
            acceptancePoints,
            requestStatus,
            splitCount,
            attachDocument,
            description,
            places,
            isFavorite,
            surveyGuid,
            termsAndConditionsGuid
        )
    }

    /**
     * Returns a sized array of nulls, which the Parcelable contract uses when it reads arrays of
     * coupons.
     */
    override fun newArray(size: Int): Array<Coupon?> {
        return arrayOfNulls(size)
    }
}
