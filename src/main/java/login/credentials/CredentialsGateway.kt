/*
 * Declares saving login credentials and handling the matching activity result, with each outcome
 * reported as an Observable of SmartLockRepository results.
 */
package login.credentials

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository.Result
import io.reactivex.rxjava3.core.Observable

interface CredentialsGateway {

    fun saveCredentials(loginCredentials: LoginCredentials): Observable<Result>
    fun handleActivityResult(requestCode: Int, resultCode: Int): Observable<Result>

}
