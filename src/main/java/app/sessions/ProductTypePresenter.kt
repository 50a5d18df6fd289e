package app.sessions

import app.billing2.Product
import app.di.pair.ProductRepository
import app.navigation3.AccountNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import productowner.contract.TorviRioView
import retrofit2.HttpException
import session.LoginState

/** A product type of the chosen city: the products sharing the first tag, and their owners. */
data class ValidProduct(val id: String, val name: String, val ownerIds: List<String>)

/**
 * Loads the products of a city, keeps those of the chosen owners (all when none is chosen) and
 * lists them by product type; a type opens the product list of that type.
 */
class ProductTypePresenter(
    private val interactor: ProductRepository,
    private val userModuleNavigator: AccountNavigator,
    private val navigator: TorviRioView
) : StateHolder<ProductTypePresenter.State> {

    sealed class State {
        object Idle : State()
        object Loading : State()
        /** A network failure; the screen offers a retry. */
        object Error : State()
        data class Loaded(val productTypes: Map<String, ValidProduct>, val description: String?) : State()
        /** The server refused the call. */
        data class Failed(val error: Throwable) : State()
    }

    private var products: Map<String, List<Product>> = emptyMap()
    private var lastLoad: Pair<String, List<String>>? = null

    private val stateHolder = ReplayingObservable<State, Pair<String, List<String>>> { (cityId, ownerIds) ->
        interactor.observeUser().take(1).flatMap { loginState ->
            when (loginState) {
                is LoginState.LoggedIn -> interactor.getProducts("", "", cityId).map<State> { list ->
                    val byType = list.filter { ownerIds.isEmpty() || it.ownerId in ownerIds }
                        .groupBy { it.relatedTags.firstOrNull()?.tag.orEmpty() }
                    products = byType
                    State.Loaded(
                        byType.mapValues { (type, items) -> ValidProduct(type, type, items.map { it.ownerId }.distinct()) },
                        list.firstOrNull()?.productShortDescription?.takeIf { it.isNotEmpty() }
                    )
                }
                else -> {
                    userModuleNavigator.openUserModule()
                    Single.just(State.Idle)
                }
            }.toObservable()
        }
            .onErrorReturn { if (it is HttpException) State.Failed(it) else State.Error }
            .startWithItem(State.Loading)
    }

    override val state: Observable<State> by stateHolder

    fun load(cityId: String, ownerIds: List<String>) {
        lastLoad = cityId to ownerIds
        stateHolder.emit(cityId to ownerIds)
    }

    fun retry() {
        lastLoad?.let { stateHolder.emit(it) }
    }

    fun selectProductType(id: String, ownerIds: ArrayList<String>) {
        val ofType = products[id].orEmpty().filter { it.ownerId in ownerIds }
        navigator.productList(id, ArrayList(ofType))
    }

    /** The city panel above the list goes back to the city choice. */
    fun primaryClicked() = navigator.navigateBackToTorviRio()
}
