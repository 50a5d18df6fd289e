/*
 * Declares a credentials store whose save, load and activity-result calls each return an
 * Observable of SmartLockRepository.Result for callers to subscribe to.
 */
package auth.repository

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import io.reactivex.rxjava3.core.Observable

interface CredentialsRepository {

    fun saveCredentials(loginCredentials: LoginCredentials): Observable<SmartLockRepository.Result>

    fun requestCredentials(): Observable<SmartLockRepository.Result>

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        loginCredentials: LoginCredentials?,
    ): Observable<SmartLockRepository.Result>
}
