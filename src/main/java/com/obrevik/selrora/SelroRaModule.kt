package com.obrevik.selrora

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.common.util.WidgetUpdater
import app.navigation3.CardEnrollNavigator
import app.navigation3.TabNavigator as TabbedFrameModuleNavigator
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.WalletItemRepository
import app.ui.WalletItemType
import ui.downloadhce.DownloadHceFragment
import selrora.enroll.form.EnrollFragment
import selrora.login.SelroRaLoginFragment
import okhttp3.OkHttpClient
import app.events.factory.DaggerSelroRaComponent
import selrora.di.NfcActivationProvider
import selrora.di.SelroRaComponent
import selrora.di.SelroRaConfigHolder
import selrora.di.SelroRaNetworkModule
import selrora.di.SelroRaProvidesModule
import teldarex.SelroRaCardViewModel
import selrora.details.SelroRaDetailsFragment
import wallet.Event2
import java.net.CookieManager

/**
 * Wires the SelroRa feature into the host app: the DI graph, menu routes, wallet item and
 * dashboard widget. Wallet and dashboard are optional and skipped when null.
 */
class SelroRaModule(
    private val context: Context,
    private val wallet: WalletItemRepository?,
    okHttpClient: OkHttpClient,
    cookieManager: CookieManager,
    configuration: SelroRaConfiguration,
    private val dashboard: DashboardItems?,
    private val selroRaNavigator: CardEnrollNavigator,
    lanlaToModuleNavigator: TabbedFrameModuleNavigator
) : MenuProvider {

    interface SelroRaConfiguration {
        val clientId: String
        val apiKey: String
        val serverBaseUrl: String
    }

    /**
     * Filled by component.inject in refresh(). Any use before refresh() throws.
     */
    lateinit var selroRaWalletItemPresenter: SelroRaCardViewModel

    companion object {
        /**
         * Holds an application Context statically. It is assigned only in refresh(), so reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SelroRaModule
    }

    private val simpleName = javaClass.simpleName

    /**
     * Built during construction and handed `this` before the constructor finishes, so the modules
     * must not read module state eagerly.
     */
    val component: SelroRaComponent = DaggerSelroRaComponent.builder()
        .selroRaProvidesModule(
            SelroRaProvidesModule(
                context,
                this,
                selroRaNavigator,
                lanlaToModuleNavigator
            )
        )
        .selroRaConfigHolder(SelroRaConfigHolder(configuration))
        .selroRaNetworkModule(SelroRaNetworkModule(configuration, okHttpClient, cookieManager))
        .nfcActivationProvider(NfcActivationProvider(context, configuration))
        .build()

    private fun updateWalletItem(state: SelroRaCardViewModel.SelroRaCardState) {
        if (wallet != null) {
            WidgetUpdater.updateSelroRaWidgets(context)
            val walletItemType = WalletItemType(
                itemTypeName = "selrora",
                name = {
                    context.getString(R.string.selroRaCardWalletItemType)
                },
                enroll = {
                    selroRaNavigator.garlaZo()
                }
            )

            // A loaded card replaces every wallet item of its type, and the enroll entry is
            // removed. Any other visible state shows a card-less item and offers the enroll
            // operation instead.
            if (state is SelroRaCardViewModel.SelroRaCardState.SelroRaCardLoaded) {
                wallet.addItemAndRemoveAllOthersByType(
                    Event2(
                        state.selroRaCard,
                        context,
                        component
                    )
                )
                wallet.removeItemType(walletItemType)
            } else {
                wallet.addItemAndRemoveAllOthersByType(Event2(null, context, component))
                wallet.addItemType(walletItemType)
            }
        }
    }

    /**
     * Only loaded, idle and error states reach the wallet. Every other state is filtered out and
     * leaves the wallet unchanged.
     */
    private fun isVisibleState(state: SelroRaCardViewModel.SelroRaCardState): Boolean {
        return state is SelroRaCardViewModel.SelroRaCardState.SelroRaCardLoaded
                || state is SelroRaCardViewModel.SelroRaCardState.IdleState
                || state is SelroRaCardViewModel.SelroRaCardState.Error
    }

    override fun refresh() {
        instance = this
        component.inject(this)
        if (wallet != null) {
            // Title is the class simple name, so it is the key this refresh lambda is registered
            // under.
            wallet.addRefreshLambda(title) {
                selroRaWalletItemPresenter.refresh()
            }
        }
        // Updates arrive on the main thread because the wallet and widgets are UI-facing.
        selroRaWalletItemPresenter.state
            .filter { state -> isVisibleState(state) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                onStateChanged(state)
            }
        // Triggers the first state emission after the subscription exists, so the initial result
        // is not missed.
        selroRaWalletItemPresenter.refresh()

        if (dashboard != null) {
            // Each refresh() call adds another dashboard widget.
            dashboard.add(component.widgetComponent.dashboardWidget())
        }
    }

    /**
     * Each lambda builds a new fragment per navigation. The keys are the routes used by the
     * navigator.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/selrora/enroll" to { EnrollFragment() },
            "/selrora/download_hce_card" to { DownloadHceFragment() },
            "/selrora/login" to { SelroRaLoginFragment() },
            "/selrora/details" to { SelroRaDetailsFragment() },
        )
    override val title: String
        get() = simpleName

    override val items: List<MenuItem2>
        get() = super.items

    private fun onStateChanged(state: SelroRaCardViewModel.SelroRaCardState) {
        updateWalletItem(state)
    }
}
