/*
 * Maps a login reply into app models. parseLogin, also reachable through map, decodes the raw
 * payload with Moshi, then toLogin converts form fields with toFormField and card info with
 * toHceCardInfo. Tokens, name and balance are copied as they are.
 */
package app.mapping3

import app.model.HceCardInfo
import app.model.HceCardStatus
import app.model.LoginResponse
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.HceCardInfoDto
import com.obrevik.selrora.network.dto.LoginResponseDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object LoginMapper {
    fun HceCardInfoDto.toHceCardInfo() = HceCardInfo(
        cardNumber = cardNumber,
        hceCardStatus = when (status) {
            null -> HceCardStatus.NOT_REQUESTED
            "" -> HceCardStatus.NOT_REQUESTED
            "E" -> HceCardStatus.ACTIVE
            "F" -> HceCardStatus.SUSPENDED
            else -> HceCardStatus.PENDING
        }
    )

    fun LoginResponseDto.toLogin() = LoginResponse(
        sessionId = sessionId,
        form = form?.map { it.toFormField() },
        nameOnCard = nameOnCard,
        balance = balance,
        hceCardInfo = hceCardInfo?.toHceCardInfo(),
        accessToken = accessToken,
        refreshToken = refreshToken,
    )

    fun map(dto: LoginResponseWrapperDto) = dto.parseLogin()

    fun LoginResponseWrapperDto.parseLogin() = SelroRaResponseWrapper(
        meta = meta.toMeta(), response = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(LoginResponseDto::class.java).fromJsonValue(response)
        } catch (ex: Exception) {
            null
        }?.toLogin()
    )
}
