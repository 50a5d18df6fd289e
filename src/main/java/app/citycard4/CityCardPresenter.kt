/*
 * Publishes a stream of city card screen states and forwards navigation requests to a
 * CardNavigator. The state follows the repository's userCards stream. A logged-in state switches
 * to loading that user's card, named with the profile's first and last names, and any other login
 * state yields EmptyState. The stream starts with LoadingCityCard, and an upstream error is turned
 * into one ErrorCityCard, after which the stream completes. It is built by the imported cacheState
 * helper and exposed both as state and, through submitParam(Unit), as stateFunction.
 */
package app.citycard4

import app.talravik.CityCard
import session.LoginState
import app.navigation3.CardNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable as cacheState
import citycard.CityCardRepository
import io.reactivex.rxjava3.core.Observable

class CityCardPresenter(
    private val interactor: CityCardRepository,
    private val cityCardModuleNavigator: CardNavigator,
) : StateHolder<CityCardPresenter.CityCardState> {

    sealed class CityCardState {
        object LoadingCityCard : CityCardState()
        object EmptyState : CityCardState()
        data class ErrorCityCard(private val throwable: Throwable) : CityCardState()
        data class CityCardLoaded(val cityCard: CityCard) : CityCardState()
    }

    /**
     * switchMap drops the previous card load whenever a new login state arrives. The input
     * parameter is never read.
     */
    private val stateCache = cacheState { input ->
        interactor.userCards
            .switchMap { loginState -> loadCityCard(this, loginState) }
            .onErrorReturn(::mapErrorToState)
            .startWithItem(CityCardState.LoadingCityCard)
    }

    override val state: Observable<CityCardState> by stateCache

    val stateFunction: ParameterizedObservable<CityCardState, Unit>
        get() = stateCache.submitParam(Unit)

    private fun loadCityCard(
        presenter: CityCardPresenter,
        loginState: LoginState
    ): Observable<CityCardState> {
        return when (loginState) {
            is LoginState.LoggedIn -> {
                presenter.interactor.cityCards
                    .map { cityCard -> mapToCityCardState(loginState, cityCard) }
                    .toObservable()
            }
            else -> Observable.just(CityCardState.EmptyState)
        }
    }

    /**
     * Valid only for a LoggedIn state, since both casts throw ClassCastException otherwise;
     * loadCityCard calls it only from that branch.
     */
    private fun mapToCityCardState(
        loginState: LoginState,
        cityCard: CityCard
    ): CityCardState = CityCardState.CityCardLoaded(
        cityCard.copy(
            cardHolderFirstName = (loginState as LoginState.LoggedIn).user.profile.firstName,
            cardHolderLastName = (loginState as LoginState.LoggedIn).user.profile.lastName
        )
    )

    private fun mapErrorToState(throwable: Throwable): CityCardState =
        CityCardState.ErrorCityCard(throwable)

    fun showCardDetails(cityCard: CityCard) {
        cityCardModuleNavigator.cardDetails(cityCard)
    }

    fun requestCityCardDescription() {
        cityCardModuleNavigator.requestDescription()
    }
}
