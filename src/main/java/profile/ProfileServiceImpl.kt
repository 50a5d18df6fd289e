package profile

import account.UserService
import app.coupon.model.Article
import app.mapper.toProfileDto
import app.mapper4.ArticleMapper
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.user.domain.model.Token
import content.ArticleRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.y_2
import login.LoginState
import option.Option
import option.toOption
import z50.a_2

class ProfileServiceImpl(
    private val userService: UserService,
    private val contentService: ArticleRepository
) : ProfileService {

    override fun getArticles(groupLabel: String): y_2<Option<Article>> =
	    contentService
		    .getArticlesByGroup(groupLabel.lowercase())
		    .s { it.mapArticle() }
		    .B(a_2.b())

	override fun updateProfile(profileIntent: ProfileIntent): Completable {
		// Every intent resolves to one avatar id, so the profile save below runs the same way for
		// all three cases.
		val avatarGuidObservable: y_2<String> =
			when (profileIntent) {
				is ProfileIntent.KeepAvatar -> y_2.r(profileIntent.user.profile.avatarGuid ?: "")
				is ProfileIntent.ClearAvatar -> y_2.r("")
				is ProfileIntent.UploadAvatar -> userService.uploadAvatar(profileIntent.profilePicture)
			}
		// The profile is saved only after the avatar id is known, so an upload failure skips the
		// save.
		return avatarGuidObservable.n { guid ->
			saveAvatar(profileIntent, guid)
		}
	}

	/**
	 * Copies the user with the new avatar id and leaves every other profile field as it was.
	 */
	private fun saveAvatar(profileIntent: ProfileIntent, avatarGuid: String) =
		userService.updateProfile2(
			profileIntent.user.copy(
				profile = profileIntent.user.profile.copy(avatarGuid = avatarGuid)
			).toProfileDto()
		).w(a_2.b())

	/**
	 * An empty option stays empty; a present article is mapped with ArticleMapper.
	 */
	private fun Option<ArticleDto>.mapArticle(): Option<Article> =
		getOrNull()?.let { ArticleMapper.toArticle(it) }.toOption()

	override fun getProfile(token: Token): y_2<LoginState.LoggedIn> =
		userService.getProfile(token).B(a_2.b())

	override fun selfDelete() =
		userService.selfDelete()

}
