/*
 * Copies a registration model's email, password and names into the request DTO.
 */
package app.mapper

import auth.RegistrationModel
import com.obrevik.user.network.dto.RegistrationDto

fun RegistrationModel.toRegistrationDto(): RegistrationDto {
    return RegistrationDto(
        email = email,
        password = password,
        firstName = firstName,
        lastName = lastName,
    )
}
