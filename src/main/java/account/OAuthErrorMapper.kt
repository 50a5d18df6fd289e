/*
 * Reads the error body of a Retrofit HttpException as an OAuthErrorDto with the given Retrofit's
 * converter, maps it through toOAuthError and wraps it in OAuthException; non-HTTP throwables pass
 * through unchanged. A missing response, error body or converted value makes a !! throw
 * NullPointerException.
 */
package account

import com.obrevik.common.OAuthException
import com.obrevik.user.network.dto.OAuthErrorDto
import app.mapper.toOAuthError
import retrofit2.HttpException
import retrofit2.Retrofit

private fun convertOAuthError(retrofit: Retrofit, throwable: Throwable): Throwable {
    return when {
        throwable !is HttpException -> {
            throwable
        }
        else -> {
            // if this is an http error, convert the body to an oauth error
            retrofit.responseBodyConverter<OAuthErrorDto>(
                OAuthErrorDto::class.java,
                arrayOfNulls(0)
            ).convert(
                throwable.response()!!.errorBody()!!
            )!!
                .toOAuthError()
                .let { OAuthException(it) }
        }
    }
}

fun mapOAuthError(retrofit: Retrofit, e: Throwable): Throwable {
    return convertOAuthError(retrofit, e)
}
