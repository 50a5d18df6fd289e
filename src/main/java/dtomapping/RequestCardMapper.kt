/*
 * Converts a card request model into the network DTO. Gender and application type are passed as
 * their lowercased string forms, and both images are wrapped as multipart parts named frontImage
 * and backImage.
 */
package dtomapping

import app.talravik.RequestCard
import app.ui.toMultipartBody
import com.obrevik.citycard.network.dto.RequestCardDto

fun RequestCard.toRequestCardDto(): RequestCardDto {
    val genderText = gender.toString().lowercase()
    val applicationTypeText = applicationType.toString().lowercase()

    // Arguments are positional, so their order must match the RequestCardDto constructor. Each !!
    // throws NullPointerException when that field is null; for example, a missing birthDate or
    // frontImage aborts the mapping.
    return RequestCardDto(
        firstName,
        lastName,
        genderText,
        birthDate!!,
        birthPlace!!,
        nameDay,
        motherName!!,
        maidenName,
        email,
        mobile!!,
        phone,
        city!!,
        zipCode!!,
        street,
        houseNumber,
        building,
        floor,
        door,
        comment,
        applicationTypeText,
        frontImage!!.toMultipartBody(partName = "frontImage"),
        backImage!!.toMultipartBody(partName = "backImage"),
        cardNumber
    )
}
