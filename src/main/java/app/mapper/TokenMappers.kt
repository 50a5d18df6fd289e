/*
 * Copies the access token, token type, refresh token and expiry from the token DTO into the domain
 * Token unchanged.
 */
package app.mapper

import com.obrevik.common.user.domain.model.Token
import com.obrevik.user.network.dto.TokenDto

fun TokenDto.toToken(): Token {
    return Token(
        accessToken = accessToken,
        tokenType = tokenType,
        refreshToken = refreshToken,
        expiresIn = expiresIn,
    )
}
