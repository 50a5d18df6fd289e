/*
 * Declares the profile operations as RxJava results: fetching articles by group, updating a
 * profile, loading it with a token, and deleting the account.
 */
package profile

import app.coupon.model.Article
import com.obrevik.common.user.domain.model.Token
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import option.Option

interface ProfileService {
    fun getArticles(groupLabel: String): Single<Option<Article>>
    fun updateProfile(profileIntent: ProfileIntent): Completable
    fun getProfile(token: Token): Single<LoginState.LoggedIn>
    fun selfDelete(): Completable
}
