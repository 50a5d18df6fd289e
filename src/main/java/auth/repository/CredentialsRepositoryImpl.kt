/*
 * Implements CredentialsRepository by forwarding each call unchanged to the SmartLockRepository.
 * Each result is moved onto the io scheduler with subscribeOn, so the underlying work starts away
 * from the subscribing thread.
 */
package auth.repository

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class CredentialsRepositoryImpl(
    private val credentialsManager: SmartLockRepository,
) : CredentialsRepository {


    override fun saveCredentials(loginCredentials: LoginCredentials): Observable<SmartLockRepository.Result> =
        credentialsManager.saveCredentials(loginCredentials)
            .subscribeOn(Schedulers.io())


    override fun requestCredentials(): Observable<SmartLockRepository.Result> =
        credentialsManager.loadCredentials()
            .subscribeOn(Schedulers.io())


    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        loginCredentials: LoginCredentials?,
    ): Observable<SmartLockRepository.Result> {
        // The nullable credentials pass through untouched, and handleSmartLockResult decides what
        // a null means.
        return credentialsManager.handleSmartLockResult(requestCode, resultCode, loginCredentials)
            .subscribeOn(Schedulers.io())
    }

}
