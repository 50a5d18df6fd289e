/*
 * Maps a registration status error DTO to its domain error, copying the correlation id and
 * function code.
 */
package app.mapper

import auth.RegistrationStatusResponseError
import com.obrevik.user.network.dto.RegistrationStatusResponseErrorDto

fun RegistrationStatusResponseErrorDto.toRegistrationStatusError(): RegistrationStatusResponseError {
    // Null entries are dropped from messages. A null list stays null and does not become an empty
    // list.
    return RegistrationStatusResponseError(
        correlationId = correlationId,
        functionCode = functionCode,
        messages = messages?.filterNotNull(),
    )
}
