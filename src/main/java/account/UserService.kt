/*
 * Declares account operations, each returned as an RxJava Completable or Single so results and
 * errors travel through the stream; it extends CouponValidationService, so an implementation must
 * supply those members too. In the login flow, login's Boolean decides whether consent is
 * requested, and consent's Boolean decides whether the login continues.
 */
package account

import app.coupon.service.CouponValidationService
import com.obrevik.common.domain.model.Media
import com.obrevik.common.user.domain.model.Token
import com.obrevik.user.network.dto.ProfileDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface UserService : CouponValidationService {
    fun logout(): Completable

    fun register(email: String, password: String): Completable

    // logs in the user; emits whether consent is still required
    fun login(email: String, password: String): Single<Boolean>

    fun authenticateWithToken(token: Token): Single<LoginState.LoggedIn>

    fun forgottenPassword(email: String): Completable

    fun consent(): Single<Boolean>

    fun updateProfile2(profile: ProfileDto): Completable

    fun resetPassword(email: String, token: String, password: String): Completable

    fun changePassword2(oldPassword: String, newPassword: String): Completable

    fun uploadAvatar(avatar: Media): Single<String>

    fun selfDelete(): Completable
}
