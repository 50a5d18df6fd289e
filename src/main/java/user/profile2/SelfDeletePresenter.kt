/*
 * Drives the account self-deletion screen: one pipeline loads the account-deletion information
 * article, another performs the deletion, and their UI models are merged into one state stream.
 * Both pipelines emit LoadingState first and turn errors into Error models instead of failing the
 * stream. The screen requests content with contentInput and deletion with selfDeletionInput. It
 * then uses the navigation methods to go back, go home or report completion.
 */
package user.profile2

import app.coupon.model.LegalDocumentType
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import profile.ProfileService

class SelfDeletePresenter constructor(
        private val interactor: ProfileService,
        private val userModuleNavigator: AccountNavigator,
        private val lanlaToModuleNavigator: TabNavigator

) : StateHolder<SelfDeletePresenter.SelfDeleteUiModel> {

    sealed class SelfDeleteUiModel {
        object LoadingState : SelfDeleteUiModel()

        object IdleState : SelfDeleteUiModel()

        data class ContentLoaded(val articleContent: String) : SelfDeleteUiModel()

        data class Error(val throwable: Throwable) : SelfDeleteUiModel()
    }

    private val selfDeletionRelay: ParameterizedObservable<SelfDeleteUiModel, Unit> =
            parameterizedObservable {
                interactor.selfDelete()
                        .toSingleDefault(SelfDeleteUiModel.IdleState as SelfDeleteUiModel)
                        .onErrorReturn {
                            SelfDeleteUiModel.Error(it)
                        }.toObservable()
                        .startWithItem(SelfDeleteUiModel.LoadingState)
            }

    /**
     * The enum constant's name is the article key passed to getArticles.
     */
    private val contentKey = LegalDocumentType.ACCOUNT_DELETION_INFORMATION.name

    private val contentServiceRelay: ReplayingObservable<SelfDeleteUiModel, Unit> =
            replayingObservable {
                interactor.getArticles(contentKey)
                        .map<SelfDeleteUiModel> {
                            // A missing result or missing content still yields ContentLoaded, with
                            // an empty string.
                            SelfDeleteUiModel.ContentLoaded(it.getOrNull()?.content ?: "")
                        }.onErrorReturn {
                            SelfDeleteUiModel.Error(it)
                        }.toObservable()
                        .startWithItem(SelfDeleteUiModel.LoadingState)
            }

    /**
     * Each delegated property exposes its relay's output, and both outputs are merged into state.
     */
    private val selfDeletionObservable by selfDeletionRelay

    private val contentServiceObservable by contentServiceRelay

    override val state: Observable<SelfDeleteUiModel> =
        Observable.merge(selfDeletionObservable, contentServiceObservable)

    fun selfDeletionInput() =
            selfDeletionRelay.submitParam(Unit)

    fun contentInput() =
            contentServiceRelay.emit(Unit)

    fun navigateBack() {
        userModuleNavigator.back()
    }

    fun navigateHome() {
        lanlaToModuleNavigator.homeScreen()
    }

    fun onSelfDeleteCompleted() {
        userModuleNavigator.selfDeleteCompleted()
    }
}
