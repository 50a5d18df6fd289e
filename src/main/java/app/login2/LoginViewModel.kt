/*
 * Drives the login screen as one merged stream of LoginState values. Loading the form and
 * submitting field values each run a repository call that starts with Loading, maps the server
 * status to a state, and turns any failure into Error. A successful submit also stores the card
 * and widget details before it reports Success. The navigation methods only forward to the two
 * navigators.
 */
package app.login2

import app.navigation3.CardEnrollNavigator
import app.navigation3.TabNavigator
import tabs.TabId
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import selrora.data.SelroRaRepository
import app.model.LoginResponse
import app.model.SelroRaCard
import app.model.SelroRaFormField
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo

class LoginViewModel(
    private val interactor: SelroRaRepository,
    private val navigator: CardEnrollNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
) :
    StateHolder<LoginViewModel.LoginState> {

    /**
     * Errors are mapped inside this inner stream, so a failed fetch arrives as an Error item
     * rather than as an error signal.
     */
    private val formLoader: ReplayingObservable<LoginState, Unit> = replayingObservable { _ ->
        interactor.fetchLogin()
            .map { mapResponse(it) }
            .onErrorReturn { LoginState.Error(it) }
            .toObservable()
            .startWithItem(LoginState.Loading)
    }

    private val loginSubmitter: ParameterizedObservable<LoginState, Map<String, String>> =
        ParameterizedObservable { values ->
            interactor.login(values)
                .map { mapSubmitResponse(values,it) }
                .onErrorReturn { LoginState.Error(it) }
                .toObservable()
                .startWithItem(LoginState.Loading)
        }

    private val getLoginFormObservable: Observable<LoginState> by formLoader

    private val loginObservable: Observable<LoginState> by loginSubmitter

    /**
     * Both sources feed one stream, so the view sees form-load and submit states interleaved in
     * the order they arrive.
     */
    override val state: Observable<LoginState> = Observable.merge(
        listOf(
            getLoginFormObservable,
            loginObservable
        )
    )

    fun navigateToTab() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(TabId.menuItemTextId)
    }

    fun replaceWithDetails() {
        navigator.detailsReplace()
    }

    fun getFormLoader(): ReplayingObservable<LoginState, Unit> {
        return formLoader.emit(Unit)
    }

    fun getLoginSubmitter(values: Map<String, String>): ParameterizedObservable<LoginState, Map<String, String>> {
        return loginSubmitter.submitParam(values)
    }

    // 201 delivers the login form, 502 returns it with rejected fields
    private fun mapResponse(
        response: SelroRaResponseWrapper<*>
    ): LoginState {
        // Any status other than 200, 201 or 502, and a 201 or 502 reply that carries no form, maps
        // to Idle.
        return when (response.meta.status) {
            200 -> LoginState.Success
            201 -> response.response?.form?.let {
                LoginState.SuccessInitForm(it)
            } ?: LoginState.Idle
            502 -> response.response?.form?.let {
                LoginState.InvalidForm(it)
            } ?: LoginState.Idle
            else -> LoginState.Idle
        }
    }

    private fun mapSubmitResponse(
        values: Map<String, String>,
        t: SelroRaResponseWrapper<*>,
    ): LoginState {
        // Example: status 200 with a null response skips both saves and falls through to
        // mapResponse, which still yields Success. If the values have no cardnumber key, the card
        // and widget info are stored with a null number.
        return if (t.meta.status == 200 && t.response != null) {
            // The cast assumes a 200 reply carries a LoginResponse. Any other type throws inside
            // map, and onErrorReturn turns that into an Error state.
            interactor.saveCard(SelroRaCard(values["cardnumber"], (t.response as LoginResponse).balance))
            interactor.saveWidgetInfo(
                SelroRaWidgetInfo(
                    (t.response as LoginResponse).nameOnCard,
                    values["cardnumber"]
                )
            )
            LoginState.Success
        } else {
            mapResponse(t)
        }
    }

    sealed class LoginState {
        object Idle : LoginState()
        data class InvalidForm(val fields: List<SelroRaFormField>) : LoginState()
        object Loading : LoginState()
        data class SuccessInitForm(val fields: List<SelroRaFormField>) : LoginState()
        object Success : LoginState()
        data class Error(val throwable: Throwable) : LoginState()
    }
}
