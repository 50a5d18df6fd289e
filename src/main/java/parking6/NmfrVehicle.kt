/*
 * Lets a vehicle travel between Android components by writing its six fields to a Parcel and
 * reading them back in the same order.
 */
package parking6

import android.os.Parcel
import android.os.Parcelable

/**
 * Object which represents a vehicle.
 *
 */
data class Vehicle(
  var id: String,
  var name: String,
  var vehicleType: VehicleType,
  var licensePlateNumber: String,
  var countryCode: String,
  var isDefault: Boolean
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    // The enum is stored by name and rebuilt with valueOf, so the constant names must match on
    // both sides.
    out.writeString(vehicleType.name)
    out.writeString(licensePlateNumber)
    out.writeString(countryCode)
    out.writeInt(if (isDefault) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<Vehicle> {
    override fun createFromParcel(parcel: Parcel): Vehicle {
      // Reads must follow the exact write order; each string is asserted non-null.
      return Vehicle(
        parcel.readString()!!,
        parcel.readString()!!,
        VehicleType.valueOf(parcel.readString()!!),
        parcel.readString()!!, parcel.readString()!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<Vehicle?> {
      return arrayOfNulls(size)
    }
  }
}
