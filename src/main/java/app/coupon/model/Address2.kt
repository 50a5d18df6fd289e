/*
 * Carries an address made of ten optional text parts and optional coordinates, with value
 * equality, a string form and Parcelable support. writeToParcel and
 * AddressCreator.createFromParcel must agree on field order and on how nulls are encoded. CREATOR
 * exposes the creator where Android looks for it.
 */
package app.coupon.model

import android.os.Parcel
import android.os.Parcelable

class Address2(
	/**
	 * Szállítási cím irányítószáma.
	 */
	val zipCode: String?,
	/**
	 * Szállítási cím városa.
	 */
	val city: String?,
	/**
	 * Szállítási cím országa.
	 */
	private val country: String?,
	/**
	 * Szállítási cím utcája.
	 */
	val street: String?,
	/**
	 * Szállítási cím háznszáma.
	 */
	val houseNumber: String?,
	/**
	 * Szállítási cím állapota.
	 */
	private val state: String?,
	/**
	 * Szállítási cím megyéje.
	 */
	private val county: String?,
	/**
	 * Szállítási cím emelete.
	 */
	private val floor: String?,
	/**
	 * A szalítási cím ajtaja.
	 */
	private val door: String?,
	/**
	 * Szállítási cím megjegyzése.
	 */
	val comment: String?,
	val lat: Double?,
	val lng: Double?,
) : Parcelable {

	override fun describeContents() = 0

	/**
	 * Compares all twelve properties, private ones included, so two addresses that differ only in
	 * floor or door are not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Address2) return false

		if (zipCode != other.zipCode) return false
		if (city != other.city) return false
		if (country != other.country) return false
		if (street != other.street) return false
		if (houseNumber != other.houseNumber) return false
		if (state != other.state) return false
		if (county != other.county) return false
		if (floor != other.floor) return false
		if (door != other.door) return false
		if (comment != other.comment) return false
		if (lat != other.lat) return false
		if (lng != other.lng) return false

		return true
	}

	/**
	 * Combines the same twelve properties as equals using the multiply-by-31 scheme, with null
	 * counting as 0, so equal addresses hash alike.
	 */
	override fun hashCode(): Int {
		var result = zipCode?.hashCode() ?: 0
		result = 31 * result + (city?.hashCode() ?: 0)
		result = 31 * result + (country?.hashCode() ?: 0)
		result = 31 * result + (street?.hashCode() ?: 0)
		result = 31 * result + (houseNumber?.hashCode() ?: 0)
		result = 31 * result + (state?.hashCode() ?: 0)
		result = 31 * result + (county?.hashCode() ?: 0)
		result = 31 * result + (floor?.hashCode() ?: 0)
		result = 31 * result + (door?.hashCode() ?: 0)
		result = 31 * result + (comment?.hashCode() ?: 0)
		result = 31 * result + (lat?.hashCode() ?: 0)
		result = 31 * result + (lng?.hashCode() ?: 0)
		return result
	}

	/**
	 * The label reads Address, not Address2, and private parts such as door are printed as well.
	 */
	override fun toString() =
		"Address(zipCode=$zipCode, city=$city, country=$country, street=$street, houseNumber=$houseNumber, state=$state, county=$county, floor=$floor, door=$door, comment=$comment, lat=$lat, lng=$lng)"

	/**
	 * The ten strings are written first, in constructor order, and createFromParcel reads them
	 * back in that same order. Swapping two lines here without doing the same there shifts every
	 * later field.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(zipCode)
		out.writeString(city)
		out.writeString(country)
		out.writeString(street)
		out.writeString(houseNumber)
		out.writeString(state)
		out.writeString(county)
		out.writeString(floor)
		out.writeString(door)
		out.writeString(comment)
		// A nullable Double is written as a flag followed by the value. For example, lat = 47.5
		// writes 1 and then 47.5, while a null lat writes only 0.
		if (lat == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeDouble(lat)
		}
		if (lng == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeDouble(lng)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Address2> = AddressCreator()
	}

	class AddressCreator : Parcelable.Creator<Address2> {

		override fun createFromParcel(parcel: Parcel): Address2 {
			return Address2(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readDouble()
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<Address2?>(size)
	}
}
