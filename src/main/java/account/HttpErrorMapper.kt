/*
 * Turns a Retrofit HttpException with status 401 into UnauthorizedUserException and 409 into
 * EmailAlreadyRegisteredDomainException; any other status, or any non-HTTP throwable, is returned
 * unchanged.
 */
package account

import com.obrevik.user.EmailAlreadyRegisteredDomainException
import com.obrevik.user.UnauthorizedUserException
import retrofit2.HttpException

private fun convertHttpError(throwable: Throwable): Throwable {
    return when {
        throwable !is HttpException -> {
            throwable
        }
        throwable.code() == 401 -> UnauthorizedUserException
        throwable.code() == 409 -> EmailAlreadyRegisteredDomainException
        else -> throwable
    }
}

fun mapError(e: Throwable): Throwable = convertHttpError(e)
