package citycard.ui2

import android.content.Context
import android.webkit.WebSettings
import app.navigation3.CardNavigator
import app.talravik.CityCard
import citycard.CityCardRepository
import com.obrevik.citycard.CityCardModule
import io.reactivex.rxjava3.core.Observable
import session.LoginState

/**
 * State of a city card dashboard shortcut: the signed-in user's card, or Idle when signed out or
 * when the card cannot be read.
 */
class CityCardPresenter(
    private val repository: CityCardRepository,
    private val navigator: CardNavigator,
    private val configuration: CityCardModule.CityCardConfiguration,
) {
    sealed class State {
        object Loading : State()
        object Idle : State()
        data class Loaded(val cityCard: CityCard) : State()
    }

    val state: Observable<State> = repository.userCards
        .switchMap { loginState ->
            if (loginState is LoginState.LoggedIn) {
                repository.cityCards.map<State> { State.Loaded(it) }.onErrorReturnItem(State.Idle).toObservable()
            } else {
                Observable.just(State.Idle)
            }
        }
        .startWithItem(State.Loading)

    fun showCardDetails(cityCard: CityCard) = navigator.cardDetails(cityCard)

    fun requestDescription() = navigator.requestDescription()

    /** Opens the discounted-parking page, which logs in with the card number. */
    fun showParking(cityCard: CityCard, context: Context) = navigator.parkingWebView(
        cityCard.cardNumber.orEmpty(), configuration.discountedParkingUrl, WebSettings.getDefaultUserAgent(context)
    )
}
