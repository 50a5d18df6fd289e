/*
 * Wraps the saga id from a registration response DTO in the registration result type.
 */
package app.mapper

import auth.RegistrationResult as RegistrationResponse
import com.obrevik.user.network.dto.RegistrationResponseDto

fun RegistrationResponseDto.toRegistrationResponse(): RegistrationResponse {
    return RegistrationResponse(sagaId = sagaId)
}
