/*
 * Builds the city list screen state from the login stream. Each login state is switched either to
 * a logged-out state or to a zip of the city list and the ticket list. The result reaches state
 * with Loading first, and any error becomes Error. setSearchQuery only stores a lowercased query
 * that filterCities reads the next time a state is built; setting it does not emit a new state by
 * itself. The navigation methods pass city and product details straight to the navigators.
 */
package app.citylist

import app.billing2.Product
import app.billing2.CityProductOwners as ProductCity
import app.factory.TicketRepository
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.PurchaseNavigator
import app.ui.StateHolder
import app.ui.getSelectedLocale
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ticket.city.CityRepository

class CityListPresenter(
    private val interactor: CityRepository,
    private val lastPurchaseInteractor: TicketRepository,
    private val navigator: PurchaseNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<CityListPresenter.ViewState> {
    /**
     * Kept lowercased in the selected locale; a blank value means no filtering.
     */
    private var searchQuery: String = ""

    // Loads the city list again each time refresh() is called
    private val stateSource =
        replayingObservable<ViewState> {
            // switchMap drops a load still running when a newer login state arrives, so an older
            // result cannot overwrite a newer one.
            interactor.loginState
                .switchMap { loginState ->
                    getViewState(loginState)
                        .toObservable()
                }
                .onErrorReturn(ViewState::Error)
                .startWithItem(ViewState.Loading)
        }

    /**
     * Delegated to stateSource, so observers receive the states built by the block above.
     */
    override val state: Observable<ViewState> by stateSource


    fun setSearchQuery(searchQuery: String) {
        // For example, "Osl" becomes "osl", to match city names lowercased the same way in
        // filterCities.
        this.searchQuery = searchQuery.toLowerCase(getSelectedLocale())

    }


    private fun getViewState(loginState: LoginState): Single<ViewState> {
        return if (loginState is LoginState.LoggedIn) {
            // Both sources must succeed: if either fails, the zip fails and onErrorReturn turns it
            // into Error. Only the first ticket is kept, and it is null when there are none.
            Single.zip(interactor.cities,
                lastPurchaseInteractor.getTickets(),
                { cities, lastPurchasedTicket ->
                    ViewState.CityListLoaded(
                        filterCities(cities),
                        lastPurchasedTicket.firstOrNull()
                    )
                }
            )
        } else {
            Single.just(ViewState.LoggedOut)
        }
    }

    /**
     * Sorting happens before filtering, so matches keep alphabetical order. For example, the query
     * "er" on Oslo and Bergen leaves only Bergen.
     */
    private fun filterCities(cityList: List<ProductCity>): List<ProductCity> =
        cityList.sortedWith(CityNameComparator())
            .run {
                // A blank query such as "  " returns the whole sorted list.
                if (searchQuery.isNotBlank()) {
                    filter { it.cityName.toLowerCase(getSelectedLocale()).contains(searchQuery) }
                } else this
            }


    /**
     * Only the owner ids of the city's product owners are passed on.
     */
    fun navigateToProductTypes(productCity: ProductCity) =
        navigator.navigateToProductTypeList(
            cityTitle = productCity.cityName,
            cityId = productCity.cityId,
            productTypeOwners = productCity.productOwners.map { it.ownerId }
        )

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun purchasePrepare(cityId: String?, productId: String?) {
        navigator.purchasePrepare(cityId, productId)
    }

    fun refresh() = stateSource.emit(Unit)

    sealed class ViewState {
        object LoggedOut : ViewState()
        object Loading : ViewState()
        // lastPurchasedTicket is null when the ticket list is empty.
        data class CityListLoaded(val cityList: List<ProductCity>, val lastPurchasedTicket: Product?) :
            ViewState()

        data class Error(val throwable: Throwable) : ViewState()
    }

    class CityNameComparator : Comparator<ProductCity> {

        override fun compare(left: ProductCity?, right: ProductCity?): Int {
            // compareValues puts a null city or name before any non-null name, and orders names by
            // case-sensitive String order.
            return compareValues(left?.cityName, right?.cityName)
        }
    }

}
