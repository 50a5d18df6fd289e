/*
 * Implements CredentialsGateway by forwarding both calls to SmartLockRepository and subscribing
 * the returned streams on the RxJava io scheduler, so subscription work leaves the calling thread.
 */
package login.credentials

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import auth.smartlock.SmartLockRepository.Result
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class CredentialsGatewayImpl(
    private val credentialsManager: SmartLockRepository
) : CredentialsGateway {

    override fun saveCredentials(loginCredentials: LoginCredentials): Observable<Result> =
        credentialsManager
            .saveCredentials(loginCredentials)
            .subscribeOn(Schedulers.io())

    /**
     * Request and result codes are passed through unchanged for the repository to interpret.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int): Observable<Result> =
        credentialsManager
            .handleSmartLockResult(requestCode, resultCode)
            .subscribeOn(Schedulers.io())
}
