/*
 * Builds the registration status response. The raw status string goes through
 * RegistrationStatusParser and the saga id is copied. The nested error is mapped only when
 * present; otherwise it stays null.
 */
package app.mapper

import auth.RegistrationStatusParser
import auth.RegistrationStatusResponse
import com.obrevik.user.network.dto.RegistrationStatusResponseDto

fun RegistrationStatusResponseDto.toRegistrationStatusResponse(): RegistrationStatusResponse {
    return RegistrationStatusResponse(
        status = RegistrationStatusParser.parse(status),
        sagaId = sagaId,
        error = error?.toRegistrationStatusError(),
    )
}
