/*
 * Specializes the base LordeRelPresenter for the account profile flow by adding back navigation
 * and a way to discard edits. It publishes the base's public download, upload and user download
 * streams merged into one state stream.
 */
package user.profile2

import account.UserService
import app.lorderel.LordeRelRepository
import lorderel.LordeRelPresenter as BaseAreaOfInterestsPresenter
import io.reactivex.rxjava3.core.Observable
import app.navigation3.AccountNavigator
import com.squareup.moshi.Moshi

class LordeRelPresenter(
    userService: UserService,
    lordeRelInteractor: LordeRelRepository,
    moshi: Moshi,
    private val userModuleNavigator: AccountNavigator
) : BaseAreaOfInterestsPresenter<BaseAreaOfInterestsPresenter.UiModel>(
    lordeRelInteractor,
    moshi,
    userService
) {
    fun goBackToProfile() {
        userModuleNavigator.backToMyProfile()
    }

    /**
     * The current selection becomes the baseline, so hasChanges is false until the next change.
     */
    fun discardSelection() {
        selectionState.selected = selectionState.subject.value
    }

    /**
     * mergeArray interleaves all three streams, so each model reaches the UI as soon as any of
     * them emits.
     */
    override val state: Observable<BaseAreaOfInterestsPresenter.UiModel> =
        Observable.mergeArray(downloadPublicLordeRelObservable, uploadLordeRelObservable, downloadUserLordeRelObservable)
}
