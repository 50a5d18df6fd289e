/*
 * Holds every field of a card request form as one immutable value, including optional front and
 * back images as raw bytes. Data classes compare arrays by reference, so equals and hashCode are
 * written by hand here. Two requests with the same image bytes then count as equal and hash alike.
 * Both methods must cover the same fields in step, or equal objects could end up with different
 * hashes.
 */
package app.talravik

import java.util.Date

/**
 * Only firstName, lastName, email, street and houseNumber are non-null, and every other field,
 * including both images, may be absent.
 */
data class RequestCard(
    val firstName: String,
    val lastName: String,
    val gender: Gender?,
    val birthDate: Date?,
    val birthPlace: String?,
    val nameDay: String?,
    val motherName: String?,
    val maidenName: String?,
    val email: String,
    val mobile: String?,
    val phone: String?,
    val city: String?,
    val zipCode: String?,
    val street: String,
    val houseNumber: String,
    val building: String?,
    val floor: String?,
    val door: String?,
    val comment: String?,
    val applicationType: ApplicationType?,
    val frontImage: ByteArray?,
    val backImage: ByteArray?,
    val cardNumber: String?
) {

    // Image arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other or an object of any other class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as RequestCard

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (gender != other.gender) return false
        // Date equality compares the stored millisecond instant.
        if (birthDate != other.birthDate) return false
        if (birthPlace != other.birthPlace) return false
        if (nameDay != other.nameDay) return false
        if (motherName != other.motherName) return false
        if (maidenName != other.maidenName) return false
        if (email != other.email) return false
        if (mobile != other.mobile) return false
        if (phone != other.phone) return false
        if (city != other.city) return false
        if (zipCode != other.zipCode) return false
        if (street != other.street) return false
        if (houseNumber != other.houseNumber) return false
        if (building != other.building) return false
        if (floor != other.floor) return false
        if (door != other.door) return false
        if (comment != other.comment) return false
        if (applicationType != other.applicationType) return false
        // A null image and a non-null image differ, while two nulls count as equal, which matches
        // hashCode's 0 for a null array.
        if (frontImage != null) {
            if (other.frontImage == null) return false
            if (!frontImage.contentEquals(other.frontImage)) return false
        } else if (other.frontImage != null) return false
        if (backImage != null) {
            if (other.backImage == null) return false
            if (!backImage.contentEquals(other.backImage)) return false
        } else if (other.backImage != null) return false
        if (cardNumber != other.cardNumber) return false

        return true
    }

    /**
     * Uses the usual fold with multiplier 31 over all fields in declaration order. Nullable fields
     * add 0 when null, and the images add their content hash, so requests that are equal under
     * equals also get equal hashes. For example, if firstName hashes to 3 and lastName to 5, the
     * result after two steps is 31*3+5 = 98. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (birthPlace?.hashCode() ?: 0)
        result = 31 * result + (nameDay?.hashCode() ?: 0)
        result = 31 * result + (motherName?.hashCode() ?: 0)
        result = 31 * result + (maidenName?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + street.hashCode()
        result = 31 * result + houseNumber.hashCode()
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (door?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (applicationType?.hashCode() ?: 0)
        result = 31 * result + (frontImage?.contentHashCode() ?: 0)
        result = 31 * result + (backImage?.contentHashCode() ?: 0)
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        return result
    }
}
