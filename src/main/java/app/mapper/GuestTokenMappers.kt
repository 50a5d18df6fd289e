package app.mapper

import com.obrevik.user.network.dto.GuestTokenDto
import token.AuthToken

/**
 * Strips a "Bearer " prefix so the token is stored bare, without its scheme.
 */
fun GuestTokenDto.toAuthToken(): AuthToken {
    return AuthToken(
        token = accessToken.replace("Bearer ", ""),
        uuid = userId,
    )
}
