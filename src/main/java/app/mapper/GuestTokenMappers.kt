/*
 * Maps a guest token DTO to the session token. Every "Bearer " in the access token is removed, so
 * "Bearer abc" gives "abc".
 */
package app.mapper

import com.obrevik.user.network.dto.GuestTokenDto
import session.GuestToken as AuthToken

fun GuestTokenDto.toAuthToken(): AuthToken {
    return AuthToken(
        accessToken = accessToken.replace("Bearer ", ""),
        userId = userId,
    )
}
