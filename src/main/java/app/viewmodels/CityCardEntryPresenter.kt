/*
 * Turns the user's login state and city card status into one screen state, and forwards the
 * screen's actions to the navigators. The stream starts with Loading. A logged-in user then gets a
 * card lookup whose approval status picks NotEligible or AlreadyAppliedOrPending. Any other login
 * state gives LoggedOut. Failures become Error items instead of ending the stream.
 */
package app.viewmodels

import app.talravik.CityCard
import app.coupon.model.ApprovalStatus
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import citycard.domain.CityCardInteractor
import io.reactivex.rxjava3.core.Observable
import session.LoginState

class CityCardEntryPresenter(
    private val interactor: CityCardInteractor,
    private val cityCardModuleNavigator: CardNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<CityCardEntryPresenter.UiState> {

    sealed class UiState {
        object Loading : UiState()
        object LoggedOut : UiState()
        object NotEligible : UiState()
        data class AlreadyAppliedOrPending(val cityCard: CityCard) : UiState()
        data class Error(val throwable: Throwable) : UiState()
    }

    /**
     * The inner onErrorReturn covers a failed card lookup for one login emission; the outer one
     * covers a failure of getUser itself. Each login emission starts its own lookup, and flatMap
     * merges their results.
     */
    private val uiState = replaying<UiState> {
        interactor.getUser()
            .flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> interactor.getCityCard()
                        .map { cityCard ->
                            val status = cityCard.status
                            // Only these two statuses let the user apply; every other
                            // ApprovalStatus value counts as applied or pending and carries the
                            // card along.
                            if (status == ApprovalStatus.NOT_REQUESTED || status == ApprovalStatus.DENIED) {
                                UiState.NotEligible
                            } else {
                                UiState.AlreadyAppliedOrPending(cityCard)
                            }
                        }
                        .toObservable()
                        .onErrorReturn { UiState.Error(it) }

                    else -> Observable.just(UiState.LoggedOut)
                }
            }
            .onErrorReturn { UiState.Error(it) }
            .startWithItem(UiState.Loading)
    }

    override val state: Observable<UiState> by uiState.emit(Unit)

    fun openRequestForm() {
        cityCardModuleNavigator.requestForm()
    }

    fun openCardDetails(cityCard: CityCard) {
        cityCardModuleNavigator.cardDetailsReplace(cityCard)
    }

    fun openLogin() {
        userModuleNavigator.login()
    }
}
