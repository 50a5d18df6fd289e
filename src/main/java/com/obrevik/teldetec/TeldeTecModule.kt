/*
 * Wires the ticket feature into the app. The constructor feeds its dependencies into a component
 * built from TicketComponentBuilder, and as a MenuProvider the class supplies a title, menu items
 * and a map from route to fragment factory. refresh stores this object in the companion's lateinit
 * instance and hands the component's session to the dashboard. getInstance throws
 * UninitializedPropertyAccessException if it is called before any refresh. The action keys are the
 * routes that RouterDispatcherTeldeTecModuleNavigator dispatches.
 */
package com.obrevik.teldetec

import android.content.Context
import app.billing.BillingService
import app.coupon.service.CouponValidationService
import app.di.billing.TicketComponentBuilder as DaggerAppComponent
import app.di.billing.TeldeTecDependencies
import app.di.billing.TicketApiModule
import app.navigation3.BillingNavigator
import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator as LanlaToModuleNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.teldetec.productlist.ProductTypeListFragment
import app.purchase.result2.SuccessfulPurchaseFragment
import app.purchase.result2.UnsuccessfulPurchaseFragment
import app.ticket4.TicketFragment
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem
import app.ui.MenuProvider
import billing.setters.MetroStationListFragment
import com.obrevik.billing.BillingModule
import okhttp3.OkHttpClient
import productlist.ProductListFragment2 as ProductFragment
import productlist.ProductListFragment
import torvirio.ui.TorviRioFragment
import elnotor.ui.ElnoTorFragment
import purchasesummary.PurchaseSummaryFragment
import ticket.refund.RefundFragment
import ticket.ui.TicketStartFragment
import ticket.ui.purchase.PurchasePrepareFragment
import ticketpayment.TicketPaymentFragment
import drasalio.DrasaLioFragment

class TeldeTecModule(
    context : Context,
    okHttpClient : OkHttpClient,
    configuration : Configuration,
    billingConfiguration: BillingModule.BillingConfiguration,
    userService : CouponValidationService,
    dashboard : DashboardItems?,
    userModuleNavigator: UserModuleNavigator,
    lanlaToModuleNavigator : LanlaToModuleNavigator,
    ticketModuleNavigator: PurchaseNavigator,
    billingService : BillingService,
    billingModuleNavigator : BillingNavigator
) : MenuProvider{

    companion object {
        /**
         * Assigned only in refresh. A refresh on another instance overwrites the stored value.
         */
        internal lateinit var instance : TeldeTecModule

        fun getInstance() = instance
    }

    /**
     * Kept as properties because items and refresh read them after construction.
     */
    private val configuration = configuration
    private val dashboard = dashboard

    /**
     * The runtime simple class name, returned as the menu title.
     */
    private val className = this::class.java.simpleName

    /**
     * Built once, when the module is constructed. context, userService and configuration go to
     * both TeldeTecDependencies and TicketApiModule, while okHttpClient goes only to
     * TicketApiModule.
     */
    val component = DaggerAppComponent
        .builder().teldeTecDependencies(
            TeldeTecDependencies(
                context = context,
                userService = userService,
                userModuleNavigator = userModuleNavigator,
                configuration = configuration,
                billingConfiguration = billingConfiguration,
                lanlaToModuleNavigator = lanlaToModuleNavigator,
                ticketModuleNavigator = ticketModuleNavigator,
                billingService = billingService,
                billingModuleNavigator = billingModuleNavigator
            )
        )
        .ticketApiModule(
            TicketApiModule(
                context, userService, configuration, okHttpClient
            )
        )
        .build()

    override fun refresh() {
        TeldeTecModule.instance = this

        // With a null dashboard nothing is added, but instance has already been set. Every call
        // passes the current session to add again.
        dashboard?.add(component.sessionProvider.getSession())
    }

    override val title: String
        get() = className

    /**
     * listOfNotNull turns a null getModule() into an empty list.
     */
    override val items: List<MenuItem>
        // The menu has the one item supplied by the configuration.
        get() = listOfNotNull(configuration.getModule())

    /**
     * This is a getter, so a new map is built on each read, and each lambda creates a new fragment
     * when invoked. ProductFragment is an alias for ProductListFragment2, so /ticket/products and
     * /ticket/products_sub map to different classes.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() = mapOf(
        "/nmfr_ticket" to { TicketStartFragment() },
        "/ticket/details" to { ElnoTorFragment() },
        "/purchase/refund" to { RefundFragment() },
        "/ticket/scanner" to { DrasaLioFragment() },
        "/ticket/producttypes" to { ProductTypeListFragment() },
        "/ticket/products" to { ProductFragment() },
        "/ticket/products_sub" to { ProductListFragment() },
        "/city/lists" to { TorviRioFragment() },
        "/purchase/prepare" to { PurchasePrepareFragment() },
        "/purchase/summary" to { PurchaseSummaryFragment() },
        "/ticket/payment" to { TicketPaymentFragment() },
        "/purchase/successful" to { SuccessfulPurchaseFragment() },
        "/purchase/unsuccessful" to { UnsuccessfulPurchaseFragment() },
        "/ticket/metrostation" to { MetroStationListFragment() },
        "/ticket/secret_screen" to { TicketFragment() }
    )

    /**
     * Supplied by the host and passed to both TeldeTecDependencies and TicketApiModule. Within
     * this class, only getModule is called.
     */
    interface Configuration {
        fun getModule(): MenuItem?

        fun getKeyValuePairs(): List<Pair<String, String>>

        fun getIdentifier(): String

        fun getServerBaseUrl(): String
    }
}
