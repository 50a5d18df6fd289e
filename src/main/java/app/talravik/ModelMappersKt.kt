/*
 * Converts request-card data in both directions. One side is a parcel that uses "" and 0 for
 * missing values; the other is a cache entity that uses null. Enum fields travel as their names
 * and are parsed back by two private helpers, which turn any unknown name into null.
 */
package app.talravik

import java.util.Date

/**
 * Blank optional strings, including whitespace-only ones, become null, and a birthDate of 0
 * becomes no date. firstName, lastName, email, street and houseNumber are copied unchanged, and
 * two positional arguments are always null.
 */
fun RequestCardParcel.toCacheEntity(): RequestCard =
    RequestCard(
        firstName,
        lastName,
        gender.parseKind(),
        if (birthDate == 0L) null else Date(birthDate),
        birthPlace.takeUnless { it.isBlank() },
        nameDay.takeUnless { it.isBlank() },
        motherName.takeUnless { it.isBlank() },
        maidenName.takeUnless { it.isBlank() },
        email,
        mobile.takeUnless { it.isBlank() },
        phone.takeUnless { it.isBlank() },
        city.takeUnless { it.isBlank() },
        zipCode.takeUnless { it.isBlank() },
        street,
        houseNumber,
        building.takeUnless { it.isBlank() },
        floor.takeUnless { it.isBlank() },
        door.takeUnless { it.isBlank() },
        comment.takeUnless { it.isBlank() },
        applicationType.parseStatus(),
        null,
        null,
        cardNumber.takeUnless { it.isBlank() }
    )


/**
 * Reverses toCacheEntity: null strings become "" and a null date becomes 0. A null gender or type
 * becomes the text "null" through toString, and parsing that text back yields null. A round trip
 * is not exact, because "  " comes back as "".
 */
fun RequestCard.toApiModel(): RequestCardParcel =
    RequestCardParcel(
        firstName,
        lastName,
        gender.toString(),
        birthDate?.time ?: 0,
        birthPlace ?: "",
        nameDay ?: "",
        motherName ?: "",
        maidenName ?: "",
        email,
        mobile ?: "",
        phone ?: "",
        city ?: "",
        zipCode ?: "",
        street,
        houseNumber,
        building ?: "",
        floor ?: "",
        door ?: "",
        comment ?: "",
        applicationType.toString(),
        cardNumber ?: ""
    )

/**
 * A null receiver is tried as "", and valueOf throws IllegalArgumentException for any name that is
 * not an exact, case-sensitive constant name. That exception is turned into null, so "foo" gives
 * null.
 */
private fun String?.parseStatus(): ApplicationType? =
    try {
        ApplicationType.valueOf(this ?: "")
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * Works like parseStatus but for Gender: an unknown or null name gives null instead of throwing.
 */
private fun String?.parseKind(): Gender? =
    try {
        Gender.valueOf(this ?: "")
    } catch (e: IllegalArgumentException) {
        null
    }
