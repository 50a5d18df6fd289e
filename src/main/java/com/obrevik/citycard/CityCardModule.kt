/*
 * Wires the city card feature into the host app. The constructor builds a dependency component
 * from the given context, services, navigators, HTTP client and configuration, and the class then
 * serves as a MenuProvider. actions maps route strings to fragment factories, while refresh
 * injects this object, links the presenter's states to the wallet and adds dashboard entries.
 * Configuration flags decide whether the wifi and parking routes and dashboard entries exist, and
 * whether a wallet item is kept.
 */
package com.obrevik.citycard

import android.content.Context
import app.talravik.ApplicationTypeRequirements
import app.talravik.CityCard
import app.citycard.details.CityCardDetailsFragment
import app.citycard.injection.CityCardComponent
import app.citycard.injection.CityCardConfigurationHolder
import app.citycard.injection.CityCardDependencies
import app.citycard.injection.CityCardNetworkModule
import app.citycard.injection.CityCardComponentBuilder as DaggerCityCardComponent
import app.citycard.wifi.WifiAccessFragment
import app.citycard4.CityCardPresenter
import app.coupon.model.ApprovalStatus
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.PlaceNavigator
import app.navigation3.TabNavigator
import app.request.personal.RequestDescriptionFragment
import app.request.personal.RequestFinishFragment
import app.request.personal.RequestFormFragment
import app.ui.BaseAppBarFragment
import app.ui.BarcodeFormat
import app.ui.DashboardItems
import app.ui.MenuProvider
import app.ui.WalletItemRepository
import citycard.ui.CityCardViewFactory
import okhttp3.OkHttpClient
import webview.WebViewFragment

class CityCardModule(applicationContext: Context, userService: CouponValidationService, private var wallet: WalletItemRepository?, private val dashboard: DashboardItems?, okHttpClient: OkHttpClient, private val configuration: CityCardConfiguration, cityCardModuleNavigator: CardNavigator, lanlaToModuleNavigator: TabNavigator, userModuleNavigator: AccountNavigator, governmentModuleNavigator: PlaceNavigator) : MenuProvider {
    /**
     * The class name serves as the title, which also keys the wallet refresh lambda.
     */
    private val simpleName = this::class.java.simpleName
    val component: CityCardComponent = DaggerCityCardComponent.builder()
        .cityCardDependencies(CityCardDependencies(applicationContext, this, userService, cityCardModuleNavigator, lanlaToModuleNavigator, userModuleNavigator, governmentModuleNavigator))
        .cityCardConfigurationHolder(CityCardConfigurationHolder(configuration))
        .cityCardNetworkModule(CityCardNetworkModule(configuration, okHttpClient, userService))
        .build()
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * refresh calls inject before touching it.
     */
    lateinit var cityCardWalletItemPresenter: CityCardPresenter

    /**
     * Rebuilt on every read. The four city card routes are always present, while /wifi and
     * /parking_webview follow the configuration; for example, an empty discountedParkingUrl leaves
     * out the parking route.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() {
            val result = mutableMapOf<String, () -> BaseAppBarFragment>()
            result["/city-card/details"] = { CityCardDetailsFragment() }
            result["/city-card/enroll-description"] = { RequestDescriptionFragment() }
            result["/city-card/enroll-form"] = { RequestFormFragment() }
            result["/city-card/enroll-completed"] = { RequestFinishFragment() }

            if (configuration.wifiServiceEnabled) {
                result["/wifi"] = { WifiAccessFragment() }
            }

            if (configuration.discountedParkingUrl.isNotEmpty()) {
                result["/parking_webview"] = { WebViewFragment() }
            }
            return result
        }

    override fun refresh() {
        // Published through the companion before injection, so later reads of
        // CityCardModule.instance see the most recently refreshed module.
        instance = this
        component.inject(this)

        if (configuration.walletItemAvailable) {
            // The wallet pulls fresh state through the presenter's stateFunction, registered under
            // this module's title. The matching states below reach updateWalletItem on the Android
            // main thread.
            wallet?.addRefreshLambda(title) { cityCardWalletItemPresenter.stateFunction }
            // Only states that have something to show update the wallet item
            cityCardWalletItemPresenter.state.filter { it is CityCardPresenter.CityCardState.EmptyState || it is CityCardPresenter.CityCardState.CityCardLoaded || it is CityCardPresenter.CityCardState.ErrorCityCard }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { updateWalletItem(it) }
        }

        // The settings entry is added whenever a dashboard exists. The wifi and parking entries
        // below use the same checks as actions, so routes and dashboard buttons appear together.
        dashboard?.add(component.cityCardSettings.interactor())
        if (configuration.wifiServiceEnabled) {
            dashboard?.add(component.userNavigator.repository())
        }
        if (configuration.discountedParkingUrl.isNotEmpty()) {
            dashboard?.add(component.governmentNavigator.address)
        }
    }

    override val title get() = simpleName
    private fun updateWalletItem(state: CityCardPresenter.CityCardState) {
        wallet?.run {
            // Nothing happens when wallet is null. Only a loaded state carries card data;
            // EmptyState and ErrorCityCard both map to a card with no number and NOT_REQUESTED
            // status.
            val result: CityCard = when (state) {
                is CityCardPresenter.CityCardState.CityCardLoaded -> CityCard(state.cityCard.cardNumber, state.cityCard.status, state.cityCard.cardHolderFirstName, state.cityCard.cardHolderLastName)
                else -> CityCard(null, ApprovalStatus.NOT_REQUESTED)
            }
            // Replaces every wallet item of this type with the single new one, so repeated updates
            // never stack cards.
            addItemAndRemoveAllOthersByType(CityCardViewFactory(result, component, configuration))
        }
    }

    companion object {
        /**
         * Set by refresh, so reading it before the first refresh throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: CityCardModule
    }

    /**
     * Passed into the component's configuration holder and network module. walletItemAvailable
     * gates the wallet link in refresh, and wifiServiceEnabled gates the wifi route and its
     * dashboard entry.
     */
    interface CityCardConfiguration {
        val serverBaseUrl: String
        val applicationRoles: List<ApplicationTypeRequirements>
        val walletItemAvailable: Boolean
        val showCityCardTitleOnCard: Boolean
        val wifiServiceEnabled: Boolean
        val barcodeTypes: List<BarcodeFormat>

        /**
         * Url to the discounted parking service. Filling this url will show a button in the dashboard.
         */
        val discountedParkingUrl: String

        val addressAutocompletionCountry: String
        val addressAutocompletionLanguage: String
    }
}
