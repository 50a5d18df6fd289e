package auth.repository

import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import io.reactivex.rxjava3.core.p_2

interface CredentialsRepository {

    fun saveCredentials(loginCredentials: LoginCredentials): p_2<SmartLockRepository.Result>

    fun requestCredentials(): p_2<SmartLockRepository.Result>

    /**
     * Forwards an activity result to the credentials flow; loginCredentials may be null.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        loginCredentials: LoginCredentials?,
    ): p_2<SmartLockRepository.Result>
}
