/*
 * Carries the same request fields as RequestCard, minus the images, in parcelable form. Here
 * gender and applicationType are plain strings and birthDate is a Long. A Parcel is read back by
 * position, so writeToParcel and createFromParcel must handle the fields in exactly the same order
 * and with the same types.
 */
package app.talravik

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is non-null here, so absent values have to be given as strings or a Long before
 * construction.
 */
data class RequestCardParcel(
    val firstName: String,
    val lastName: String,
    val gender: String,
    val birthDate: Long,
    val birthPlace: String,
    val nameDay: String,
    val motherName: String,
    val maidenName: String,
    val email: String,
    val mobile: String,
    val phone: String,
    val city: String,
    val zipCode: String,
    val street: String,
    val houseNumber: String,
    val building: String,
    val floor: String,
    val door: String,
    val comment: String,
    val applicationType: String,
    val cardNumber: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(firstName)
            writeString(lastName)
            writeString(gender)
            // This is the only non-string field, and it is read back with readLong at the matching
            // fourth position.
            writeLong(birthDate)
            writeString(birthPlace)
            writeString(nameDay)
            writeString(motherName)
            writeString(maidenName)
            writeString(email)
            writeString(mobile)
            writeString(phone)
            writeString(city)
            writeString(zipCode)
            writeString(street)
            writeString(houseNumber)
            writeString(building)
            writeString(floor)
            writeString(door)
            writeString(comment)
            writeString(applicationType)
            writeString(cardNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequestCardParcel> {
        /**
         * Each readString is forced non-null with !!, so a null in any slot or a reordered write
         * makes unparceling throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            RequestCardParcel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        /**
         * The array's slots start out null, ready to be filled.
         */
        override fun newArray(size: Int) = arrayOfNulls<RequestCardParcel?>(size)
    }

}
