/*
 * Converts between the profile network DTO and the domain user, in both directions. toUser splits
 * the DTO's single address string on the separator into street, house number, building, floor and
 * door, and it turns blank phone and avatar values into null. toProfileDto joins those five parts
 * back into one string and passes the other optional text fields through trimToNull.
 */
package app.mapper

import app.ui.trimToNull
import com.obrevik.common.user.domain.model.Address
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.User
import com.obrevik.user.network.dto.ProfileAddressDto
import com.obrevik.user.network.dto.ProfileDto

fun ProfileDto.toUser(): User {
    // A missing address DTO gives a null address. A present DTO always yields an Address; if its
    // address string is null, all five street parts are null.
    val mappedAddress = address?.let { dto ->
        // Street address parts are stored in one string, separated by the file separator character
        val separatedAddress = dto.address?.split("\u001C")
        // getOrNull leaves the later parts null when the string has fewer pieces. For example, a
        // string holding only a street and a number fills street and houseNumber and nothing else.
        // Any pieces past the fifth are ignored.
        Address(
            zipCode = dto.zipCode,
            city = dto.city,
            country = dto.country,
            street = separatedAddress?.getOrNull(0),
            houseNumber = separatedAddress?.getOrNull(1),
            building = separatedAddress?.getOrNull(2),
            floor = separatedAddress?.getOrNull(3),
            door = separatedAddress?.getOrNull(4),
            county = dto.county,
            comment = dto.comment,
        )
    }

    // Blank phone and picture GUID values become null, so the domain never holds empty strings for
    // them.
    return User(
        email = email,
        externalId = userId,
        profile = Profile(
            lastName = lastName,
            firstName = firstName,
            birthName = birthName,
            birthDay = birthDay,
            nameDay = nameDay,
            motherName = motherName,
            gender = gender,
            birthPlace = birthPlace,
            address = mappedAddress,
            phone = phone?.takeIf { it.isNotBlank() },
            status = status,
            avatarGuid = profilePictureGuid?.takeIf { it.isNotBlank() },
        ),
    )
}

fun User.toProfileDto(): ProfileDto {
    val address = profile.address
    // An address DTO is always built, even when the profile has no address. In that case every
    // field is null and the joined string holds only four separators. A missing part becomes an
    // empty string so each part keeps its position. For example, street Main St with only building
    // B gives Main St, empty, B, empty, empty. When toUser reads this back, those parts return as
    // empty strings, not null.
    val mappedAddress = ProfileAddressDto(
        comment = address?.comment?.trimToNull(),
        address = listOf(
            address?.street?.trim() ?: "",
            address?.houseNumber?.trim() ?: "",
            address?.building?.trim() ?: "",
            address?.floor?.trim() ?: "",
            address?.door?.trim() ?: "",
        ).joinToString("\u001C"),
        city = address?.city?.trimToNull(),
        zipCode = address?.zipCode?.trimToNull(),
        country = address?.country?.trimToNull(),
        county = address?.county?.trimToNull(),
    )

    // First and last name are passed through untrimmed, unlike the other text fields.
    return ProfileDto(
        email = email,
        userId = externalId,
        lastName = profile.lastName,
        firstName = profile.firstName,
        birthName = profile.birthName?.trimToNull(),
        motherName = profile.motherName?.trimToNull(),
        gender = profile.gender?.trimToNull(),
        birthDay = profile.birthDay?.trimToNull(),
        nameDay = profile.nameDay?.trimToNull(),
        birthPlace = profile.birthPlace?.trimToNull(),
        address = mappedAddress,
        phone = profile.phone?.trimToNull(),
        profilePictureGuid = profile.avatarGuid?.trimToNull(),
    )
}
