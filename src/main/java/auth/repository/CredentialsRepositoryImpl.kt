package auth.repository

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Delegates every call to SmartLockRepository and subscribes on the io scheduler, so subscription
 * work runs off the caller's thread.
 */
class CredentialsRepositoryImpl(
    private val credentialsManager: SmartLockRepository,
) : CredentialsRepository {


    override fun saveCredentials(loginCredentials: LoginCredentials): p_2<SmartLockRepository.Result> =
        credentialsManager.saveCredentials(loginCredentials)
            .subscribeOn(Schedulers.io())


    override fun requestCredentials(): p_2<SmartLockRepository.Result> =
        credentialsManager.loadCredentials()
            .subscribeOn(Schedulers.io())


    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        loginCredentials: LoginCredentials?,
    ): p_2<SmartLockRepository.Result> {
        // Request and result codes are passed through unchanged; SmartLockRepository decides how
        // to match them.
        return credentialsManager.handleSmartLockResult(requestCode, resultCode, loginCredentials)
            .subscribeOn(Schedulers.io())
    }

}
