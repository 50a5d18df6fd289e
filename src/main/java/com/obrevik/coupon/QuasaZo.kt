/*
 * Connects the coupon feature to the app's menu and wallet. The constructor builds a Dagger
 * CouponComponent from the services, navigators and configuration passed in. refresh() then
 * publishes the object through the companion's instance, injects it and, only when
 * isRefreshEnabled is true, starts watching the coupon view model. Each terminal list state
 * rebuilds walletItems as one BillingHolder per coupon and hands the list to the wallet
 * repository. The reload callback registered with that repository under title asks the view model
 * to load again.
 */
package com.obrevik.coupon

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import app.ui.BarcodeFormat
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.WalletItemRepository
import app.coupon6.CouponListFragment
import coupon.detail.CouponDetailFragment
import app.coupon3.CouponComponent
import app.coupon3.CouponConfigHolder
import app.coupon3.CouponDataSourceFactory
import app.coupon3.CouponDependencies
import app.coupon3.CouponNetworkModule
import app.coupon3.DaggerCouponComponent
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.CouponNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.coupon.presentation.CouponListViewModel
import app.coupon.presentation.CouponListViewModel.CouponListState
import app.coupon.presentation.CouponListViewModel.CouponListState.EmptyState
import app.coupon.presentation.CouponListViewModel.CouponListState.ErrorState
import app.coupon.presentation.CouponListViewModel.CouponListState.LoadedState
import app.injection.coupon.CouponRequestFormFragment
import app.injection.coupon.RequestCompletedFragment
import app.injection.coupon.RequestTcFragment
import app.coupon.service.CouponValidationService
import app.billing.wiring.BillingHolder

/**
 * Menu provider for the coupon feature; holds the component built at construction and the wallet
 * items derived from the view model's state.
 */
@SuppressLint("RxSubscribeOnError")
class QuasaZo(
    private val userService: CouponValidationService,
    private var wallet: WalletItemRepository?,
    okHttpClient: OkHttpClient,
    private val configuration: CouponConfiguration,
    userModuleNavigator: AccountNavigator,
    quasaZoNavigator: CouponNavigator,
    lanlaToModuleNavigator: TabNavigator,
    cityCardModuleNavigator: CardNavigator,
    surveyModuleNavigator: SurveyNavigator,
) : MenuProvider {

    /**
     * Settings passed to every module built in init and to each BillingHolder; topBanner and
     * bottomBanner feed items, and isRefreshEnabled decides whether refresh observes state.
     */
    interface CouponConfiguration {
        val isAutoSyncEnabled: Boolean
        val topBanner: MenuItem2?
        val bottomBanner: MenuItem2?
        val isRefreshEnabled: Boolean
        val locale: String
        val isFavoritesEnabled: Boolean
        val barcodeTypes: List<BarcodeFormat>
        val serverBaseUrl: String
        val showBarcodeText: Boolean
    }
    companion object {
        /**
         * Set on every refresh call; reading it before the first refresh throws
         * UninitializedPropertyAccessException because it is lateinit.
         */
        lateinit var instance : QuasaZo
    }

    /**
     * The simple class name, which also serves as title and so as the key for the wallet's reload
     * callback.
     */
    private val tag = QuasaZo::class.java.simpleName

    /**
     * refresh calls component.inject(this) before observeState reads this, and any read before it
     * has been set throws.
     */
    lateinit var couponPresenter: CouponListViewModel
    /**
     * A single list reused on every render: it is cleared, then refilled, and the same object is
     * handed to the wallet each time.
     */
    private val walletItems: MutableList<BillingHolder> = mutableListOf()
    val component: CouponComponent

    /**
     * Registers the reload callback first, then subscribes, so a reload requested through the
     * wallet feeds back into this same state stream.
     */
    private fun observeState() {
        wallet?.addRefreshLambda(title) {
            couponPresenter.reload()
        }
        // Only terminal states pass the filter, so intermediate states never touch the wallet;
        // results are delivered on the scheduler from AndroidSchedulers.mainThread().
        couponPresenter.state
            .filter { it is EmptyState || it is LoadedState || it is ErrorState }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                renderItems(it) }
    }
    /**
     * Example: a LoadedState with three coupons yields three holders, while an EmptyState or
     * ErrorState leaves the list cleared, so the wallet receives an empty list.
     */
    private fun renderItems(it: CouponListState) {
        walletItems.clear()
        if (it is LoadedState) {
            it.couponList.forEach { couponDTO ->
                val couponModel = BillingHolder(couponDTO, configuration, component)
                walletItems.add(couponModel)
            }
        }
        wallet?.addAllItems(walletItems)
    }

    /**
     * Runs once per instance; passing this into CouponDependencies makes the object reachable from
     * the graph before refresh has run.
     */
    init {
        component = DaggerCouponComponent.builder()
            .dependencies(CouponDependencies(this, userService,
                userModuleNavigator,
                quasaZoNavigator, lanlaToModuleNavigator, cityCardModuleNavigator, surveyModuleNavigator))
            .couponConfigHolder(CouponConfigHolder(configuration))
            .couponNetworkModule(CouponNetworkModule(configuration, okHttpClient, userService))
            .couponDataSourceFactory(CouponDataSourceFactory(configuration, userService,
                okHttpClient))
            .build()
    }

    /**
     * The order matters: instance is set, then injection fills couponPresenter, then observation
     * reads it. With refreshing disabled, this object never pushes items to the wallet.
     */
    override fun refresh() {
        userService.state
        instance = this
        component.inject(this)
        if (configuration.isRefreshEnabled) {
            observeState()
        }
    }

    // Route paths mapped to the screens they open; a new map is built on every access.
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/coupon/tc" to { RequestTcFragment() },
            "/coupon/request" to { CouponRequestFormFragment() },
            "/coupon/request_completed" to { RequestCompletedFragment() },
            "/coupon/details" to { CouponDetailFragment() },
            "/coupon/list" to { CouponListFragment() },
            "/coupon/favorite_list" to { CouponListFragment.newInstance(true) },
        )

    override val title: String
        get() = tag
    /**
     * listOfNotNull drops missing banners: with both set this gives two items, with one null it
     * gives one, and with both null it gives an empty list.
     */
    override val items: List<MenuItem2>
        get() = listOfNotNull(configuration.topBanner, configuration.bottomBanner)


}
