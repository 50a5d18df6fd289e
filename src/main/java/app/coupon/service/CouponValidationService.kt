/*
 * Exposes a LoginState stream and accepts actions that turn a code into a Completable or Single,
 * returning the same Rx type.
 */
package app.coupon.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CouponValidationService {
    val state: Observable<LoginState>
    fun submitCodeForCompletable(action: (code: String) -> Completable): Completable
    fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>): Single<T>
}
