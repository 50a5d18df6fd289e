/*
 * Holds a latitude/longitude pair that can be passed through Android parcels and converted to a
 * Google Maps LatLng. Equality and hashing use both doubles, so two instances with the same values
 * match as set or map keys. Writing and reading the parcel must keep the same order, latitude then
 * longitude.
 */
package app.report2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class Coordinates(val latitude: Double, val longitude: Double) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Coordinates) {
            return false
        }
        return latitude == other.latitude && longitude == other.longitude
    }

    override fun hashCode(): Int {
        return 31 * latitude.hashCode() + longitude.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun toString(): String {
        return "Coordinates(lat=$latitude, lng=$longitude)"
    }

    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // matching the order in writeToParcel.
            return Coordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
