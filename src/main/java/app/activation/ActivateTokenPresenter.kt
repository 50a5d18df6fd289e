/*
 * Drives an account activation screen: activateToken pushes the email and SMS code into
 * activationCache, whose factory calls activateAccount and turns the outcome into a UiModel stream
 * that state exposes. Each run starts with Loading. It ends with Idle when activation completes or
 * Error when it fails. On success, getHistory is subscribed and a present token's card number is
 * registered.
 */
package app.activation

import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import option.Option
import option.Some
import survey.card.SurveyRepository as DownloadInteractor
import tabs.TabId
import hce.HceTokenData

class ActivateTokenPresenter(
    private val interactor: DownloadInteractor,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<ActivateTokenPresenter.UiModel> {

    sealed class UiModel {
        object Idle : UiModel()
        object Loading : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }

    private val activationCache = ReplayingObservable<UiModel, Pair<String, String>> { (email, smsCode) ->
        interactor
            .activateAccount(email, smsCode)
            .toSingle { observeLoyalty() }
            .onErrorReturn(::toErrorState)
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    override val state: Observable<UiModel> by activationCache

    fun openLanlaTo() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(TabId.menuItemTextId)
    }

    fun cancel() {
        interactor.clearCards()
    }

    fun activateToken(email: String, smsCode: String) =
        activationCache.emit(email to smsCode)

    /**
     * Runs inside toSingle once activation completes. It returns Idle at once, without waiting for
     * getHistory to emit or for registerCard to run.
     */
    private fun observeLoyalty(): UiModel {
        interactor.getHistory().subscribe(::onLoyaltyLoaded)

        return UiModel.Idle
    }

    private fun onLoyaltyLoaded(tokenData: Option<HceTokenData>) {
        if (tokenData is Some) {
            interactor.registerCard(tokenData.value.cardNumber)
        }
    }

    private fun toErrorState(throwable: Throwable): UiModel {
        return UiModel.Error(throwable)
    }
}
