/*
 * Implements the profile operations by delegating to the user service and the article repository,
 * subscribing most calls on Schedulers.io(). A profile update first resolves an avatar id from the
 * intent, then saves a copy of the user that carries that id.
 */
package profile

import account.UserService
import app.coupon.model.Article
import app.mapper.toProfileDto
import app.mapper4.toArticle
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.user.domain.model.Token
import app.article.group.ArticleRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import option.Option
import option.None
import option.Some
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileServiceImpl(
    private val userService: UserService,
    private val contentService: ArticleRepository
) : ProfileService {

    override fun getArticles(groupLabel: String): Single<Option<Article>> =
	    contentService
		    .getArticlesByGroup(groupLabel.lowercase())
		    .map { it.mapArticle() }
		    .subscribeOn(Schedulers.io())

	/**
	 * Keeping reuses the stored id or an empty string, clearing sends an empty string, and
	 * uploading waits for the upload's id before anything is saved.
	 */
	override fun updateProfile(profileIntent: ProfileIntent): Completable {
		val avatarGuidObservable: Single<String> =
			when (profileIntent) {
				is ProfileIntent.KeepAvatar -> Single.just(profileIntent.user.profile.avatarGuid ?: "")
				is ProfileIntent.ClearAvatar -> Single.just("")
				is ProfileIntent.UploadAvatar -> userService.uploadAvatar(profileIntent.profilePicture)
			}
		return avatarGuidObservable.flatMapCompletable { guid ->
			saveAvatar(profileIntent, guid)
		}
	}

	private fun saveAvatar(profileIntent: ProfileIntent, avatarGuid: String) =
		userService.updateProfile2(
			profileIntent.user.copy(
				profile = profileIntent.user.profile.copy(avatarGuid = avatarGuid)
			).toProfileDto()
		).subscribeOn(Schedulers.io())

	/**
	 * An empty option stays empty; a present article is mapped with toArticle.
	 */
	private fun Option<ArticleDto>.mapArticle(): Option<Article> =
		getOrNull()?.let { Some(it.toArticle()) } ?: None

	override fun getProfile(token: Token): Single<LoginState.LoggedIn> =
		userService.authenticateWithToken(token).subscribeOn(Schedulers.io())

	/**
	 * Unlike the other calls, this one sets no scheduler here.
	 */
	override fun selfDelete() =
		userService.selfDelete()

}
