/*
 * Describes credential load and save as Observables of the sealed Result type, so callers can
 * handle every case in an exhaustive when. ResolutionRequired keeps the request code and exception
 * needed to ask the user, and the later outcome returns through handleSmartLockResult.
 */
package auth.smartlock

import auth.LoginCredentials
import com.google.android.gms.common.api.ResolvableApiException
import io.reactivex.rxjava3.core.Observable

interface SmartLockRepository {

    sealed class Result {
        data class LoadSuccess(val loginCredentials: LoginCredentials) : Result()
        object SaveFinished : Result()
        object LoadFailed : Result()
        data class ResolutionRequired(val requestCode: Int, val resolvableApiException: ResolvableApiException) : Result()
    }

    fun saveCredentials(loginCredentials: LoginCredentials): Observable<Result>

    fun loadCredentials(): Observable<Result>

    fun handleSmartLockResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials? = null): Observable<Result>
}
