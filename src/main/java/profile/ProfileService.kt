package profile

import app.coupon.model.Article
import com.obrevik.common.user.domain.model.Token
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.y_2
import login.LoginState
import option.Option

/**
 * Profile reads, avatar-aware profile updates, article lookup by group and account self-deletion.
 */
interface ProfileService {
    fun getArticles(groupLabel: String): y_2<Option<Article>>
    fun updateProfile(profileIntent: ProfileIntent): Completable
    fun getProfile(token: Token): y_2<LoginState.LoggedIn>
    fun selfDelete(): Completable
}
