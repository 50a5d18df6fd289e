/*
 * Presenter that publishes product-list states through a replaying holder. loadProducts starts the
 * holder with a city id and an owner filter. The holder first emits Loading, then checks login
 * state. A logged-in user's products are fetched and grouped into a sorted map of product types
 * plus a combined owner-info string. Any other login state yields Idle, and any error becomes an
 * Error state. The remaining methods only forward to the two navigators.
 */
package app.sessions

import app.billing2.Product
import app.di.pair.PassType
import app.di.pair.ProductCategoryType
import app.di.pair.ProductListInteractor
import app.navigation3.AccountNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.SortedMap
import productowner.contract.TorviRioView
import productview.getViewDataImageUrl
import session.LoginState

class ProductListPresenter(
    private val interactor: ProductListInteractor,
    private val userModuleNavigator: AccountNavigator,
    private val navigator: TorviRioView
) : StateHolder<ProductListPresenter.ProductListState> {

    sealed class ProductListState {
        object Idle : ProductListState()
        object Loading : ProductListState()
        /**
         * productTypes is ordered by its String keys, so order-prefixed keys compare as text, not
         * as numbers.
         */
        data class ProductLoaded(
            val productTypes: SortedMap<String, ProductType>,
            val combinedOwnerInfo: String?
        ) : ProductListState()

        data class ProductType(
            val name: String,
            val products: MutableList<Product>
        )

        data class Error(
            val throwable: Throwable
        ) : ProductListState()
    }

    /**
     * The start argument is destructured into the city id and the list of owner ids used for
     * filtering.
     */
    private val stateHolder = ReplayingObservable<ProductListState, Pair<String, List<String>>> { (cityId, ownerIdList) ->
        interactor
            .getLoginState()
            .flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> interactor.getProducts(
                        brandId = null,
                        placeId = null,
                        cityId = cityId)
                        .map { products ->
                            val pair = products.groupProducts(ownerIdList)
                            // The owner-info string comes straight from groupProducts and is the
                            // concatenation built by combineOwnerInfo.
                            ProductListState.ProductLoaded(pair.first, pair.second)
                        }

                    // not logged in, do nothing
                    else -> Single.just(ProductListState.Idle)
                }.toObservable()
            }
            .onErrorReturn { ProductListState.Error(it) }
            .startWithItem(ProductListState.Loading)
    }

    /**
     * A stream of state updates.
     */
    override val state: Observable<ProductListState> by stateHolder

    fun goBack() {
        navigator.back()
    }

    fun openUserModule() = userModuleNavigator.openUserModule()

    fun showProductList(productType: String, products: ArrayList<Product>) = navigator.productList(productType, products)

    /**
     * Packs both arguments into the pair that the holder's lambda destructures.
     */
    fun loadProducts(cityId: String, ownerIdList: List<String>) = stateHolder.start(cityId to ownerIdList)

    /**
     * Only products with an image URL add owner info. The first such product of an owner adds a
     * bold owner-name entry, and each distinct URL is appended once. For example, two products of
     * owner A with the same URL give the list of A's bold name followed by that URL.
     */
    private fun addOwnerInfo(ownerIdToOwnerInfo: MutableMap<String, MutableList<String>>, product: Product) {
        getViewDataImageUrl(product.facadeElements)?.let { imgUrl ->
            if (!ownerIdToOwnerInfo.containsKey(product.ownerId)) {
                ownerIdToOwnerInfo.put(product.ownerId, mutableListOf("<strong>${product.ownerName}</strong>"))
            }
            ownerIdToOwnerInfo[product.ownerId]?.let { currentOwnerInfo ->
                if (!currentOwnerInfo.contains(imgUrl)) {
                    currentOwnerInfo.add(imgUrl)
                }
            }
        }
    }

    /**
     * Groups the products by their type key and collects the owner info of the grouped products.
     * When [ownerIdList] is not empty, products of other owners are skipped.
     * Products of the matching owner also get their order and group name inside the product group.
     */
    private fun List<Product>.groupProducts(ownerIdList: List<String>): Pair<SortedMap<String, ProductListState.ProductType>, String> {
        // An empty owner list disables filtering, so every product is grouped.
        val filterProductsPerOwner = ownerIdList.isNotEmpty()
        val productList: SortedMap<String, ProductListState.ProductType> = sortedMapOf()
        val ownerIdToOwnerInfo : MutableMap<String, MutableList<String>> = mutableMapOf()
        // return@forEach skips to the next product, not out of groupProducts.
        forEach { product ->
            if (filterProductsPerOwner && !(ownerIdList.contains(product.ownerId))) {
                return@forEach
            }

            addOwnerInfo(ownerIdToOwnerInfo, product)

            if (product.relatedTags.isEmpty()) {
                // If product doesn't have tag, put it under the empty key
                if (productList.containsKey("")) {
                    productList[""]!!.products.add(product)
                } else {
                    productList[""] = ProductListState.ProductType("", mutableListOf(product))
                }
            } else {
                // Only the first related tag decides the group.
                val productTagText: String = product.relatedTags[0].tag
                val productTypeKey: String
                var splitTags = productTagText.split(*charArrayOf())
                // Products of the matching owner are keyed by category order and category type
                if (product.ownerName.lowercase()
                        .contains("".lowercase())) {
                    // The category type comes from the second tag part when there is one; a
                    // single-part tag passes an empty string instead.
                    val productCategoryType =
                        ProductCategoryType.toTypeKey(
                            if (splitTags.size > 1) {
                                splitTags[1]
                            } else ""
                        )
                    // A pass subtype is looked up from the product name only for the private-pass
                    // category.
                    val productSubSubType: PassType? =
                        if (productCategoryType == ProductCategoryType.PRIVATE_PASS.productTagName) {
                            PassType.fromProductName(product.productName)
                        } else null

                    // The category's order number comes from the matching enum constant and falls
                    // back to 0 when none matches.
                    val productCategoryOrderNum =
                        ProductCategoryType.values().firstOrNull { it.productTagName == productCategoryType }
                    val currentOrderNum = productCategoryOrderNum?.orderNum ?: 0

                    // This mutates the shared Product: orderInGroup and groupName are set here for
                    // later display.
                    product.orderInGroup = productSubSubType?.orderNum ?: 0
                    // For example, order number 2 and category type abc give the key 2_abc.
                    val orderedTypeKey = "${currentOrderNum}_${productCategoryType}"
                    productSubSubType?.let {
                        product.groupName = it.productGroupName + "_" + it.icon
                    }
                    // A single-part tag reuses any existing key whose group has that name, so
                    // products with the same tag name share one bucket.
                    productTypeKey = if (splitTags.size == 1) {
                        productList.entries.firstOrNull{it.value.name == splitTags[0]}?.key ?: splitTags[0]
                    } else orderedTypeKey
                    // splitTags is re-derived from the ordered key, so the display name chosen
                    // further down comes from it.
                    splitTags = orderedTypeKey.split(*charArrayOf())
                } else {
                    if (splitTags.size == 1) {
                        // Without the ordering branch, a multi-part tag text is used unchanged as
                        // the key.
                        productTypeKey = productList.entries.firstOrNull{it.value.name == splitTags[0]}?.key ?: splitTags[0]
                    } else
                        productTypeKey = productTagText
                }

                // Create list of product types just by key names
                if (productList.containsKey(productTypeKey)) {
                    productList[productTypeKey]!!.products.add(product)
                } else {
                    // A new group's display name is the only part for one part, otherwise the
                    // second part.
                    var productTypeName: String = if (splitTags.size == 1) splitTags[0] else splitTags[1]
                    productList[productTypeKey] = ProductListState.ProductType(productTypeName, mutableListOf(product))
                }
            }
        }
        val combinedOwnerInfo = combineOwnerInfo(ownerIdToOwnerInfo)
        return Pair(productList, combinedOwnerInfo)
    }

    /**
     * Joins every owner's entries with no separators, in insertion order. For example, A's bold
     * name followed by URL u1 becomes one run-together string.
     */
    private fun combineOwnerInfo(ownerIdToOwnerInfo: MutableMap<String, MutableList<String>>): String {
        return ownerIdToOwnerInfo.values.joinToString("") { it.joinToString("") }
    }
}
