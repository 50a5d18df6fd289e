/*
 * Wires the parking feature into the host app: the constructor builds a dependency component from
 * the host's services, navigators and configuration, and refresh() must run before the presenter
 * is used, because only refresh() injects it. refresh() also publishes the instance, adds the
 * parking tab to the dashboard, creates the notification channel and sends presenter states to the
 * notification scheduler on the main thread. As a MenuProvider it exposes a title, an optional
 * default menu item and a map from route strings to page factories.
 */
package com.obrevik.galbenix

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.billing.BillingService
import app.coupon.service.CouponValidationService
import app.galbenix.di.GalbeNixComponentBuilder as DaggerGalbeNixComponent
import app.galbenix.di.ParkingApiProvider
import app.galbenix.di.ParkingDependencies
import app.parking6.ActiveParkingViewModel
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.NotificationChannels
import com.obrevik.billing.BillingModule
import okhttp3.OkHttpClient
import parking.notification.ParkingNotificationScheduler
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.ParkingNavigator
import app.navigation3.TabNavigator
import app.navigation3.VehicleNavigator
import vehicle.api.VehicleService
import javax.inject.Inject

class GalbeNixModule(
    private val context: Context,
    okHttpClient: OkHttpClient,
    private val configuration: GalbeNixConfiguration,
    billingConfiguration: BillingModule.BillingConfiguration,
    userService: CouponValidationService,
    private val dashboard: DashboardItems?,
    vehicleService: VehicleService,
    billingService: BillingService,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator,
    vehicleModuleNavigator: VehicleNavigator,
    parkingModuleNavigator: ParkingNavigator,
    billingModuleNavigator: BillingNavigator
) : MenuProvider {
    /**
     * The class's simple name, returned unchanged as the menu title.
     */
    private val tag = javaClass.simpleName
    /**
     * Unset until component.inject(this) runs in refresh(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ActiveParkingViewModel

    /**
     * Built once for each module object at construction. ParkingDependencies carries the host's
     * services, navigators and configuration, and ParkingApiProvider additionally receives the
     * OkHttpClient.
     */
    val component = DaggerGalbeNixComponent.builder()
        .dependencies(
            ParkingDependencies(
                context, userService, userModuleNavigator, configuration,
                billingConfiguration, vehicleService, lanlaToModuleNavigator,
                vehicleModuleNavigator, parkingModuleNavigator, billingService,
                billingModuleNavigator
            )
        )
        .apiProvider(ParkingApiProvider(context, userService, configuration, okHttpClient))
        .build()

    /**
     * Only two states reach the scheduler. With active parkings it calls getNotificationWork and
     * then schedules notifications for state.parkingList. An empty state calls getNotificationWork
     * alone, and every other state is ignored.
     */
    private fun handlePresenterState(state: ActiveParkingViewModel.ActiveParkingState) {
        when (state) {
            is ActiveParkingViewModel.ActiveParkingState.ActiveParkingAvailable -> {
                ParkingNotificationScheduler.getNotificationWork(context)
                ParkingNotificationScheduler.scheduleNotifications(state.parkingList, context)
            }

            is ActiveParkingViewModel.ActiveParkingState.EmptyState -> ParkingNotificationScheduler.getNotificationWork(context)

            else -> Unit
        }
    }

    override val title: String
        get() = tag

    /**
     * Empty when the configuration has no defaultItem, otherwise a one-element list.
     */
    override val items: List<MenuItem2>
        get() = listOfNotNull(configuration.defaultItem)

    /**
     * Route keys must equal the strings RouterDispatcherGalbeNixModuleNavigator passes to the
     * router character for character, including "parking/payment-failed" with no leading slash.
     * Each read builds a new map over the shared factory singletons.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/parking/start" to ParkingStartPageFactory.factory,
            "/parking/start/zone" to ZoneSelectorPageFactory.factory,
            "/parking/lists" to ParkingListsPageFactory.factory,
            "/parking/successful-parking-start" to SuccessfulStartPageFactory.factory,
            "/parking/successful-parking-stop" to SuccessfulStopPageFactory.factory,
            "/parking/summary" to ParkingSummaryPageFactory.factory,
            "parking/payment-failed" to PaymentFailedPageFactory.factory,
            "/parking/payment" to PaymentPageFactory.factory,
            "/parking/details" to ParkingDetailsPageFactory.factory
        )

    /**
     * Injection comes before everything else so that presenter is set before it is read below.
     */
    override fun refresh() {
        instance = this
        component.inject(this)
        // With a null dashboard no tab is added, and the remaining steps still run.
        dashboard?.add(component.parkingTab.menuItem)

        val name = context.getString(R.string.menuItemGalbeNix)
        val description = context.getString(R.string.active_parking)
        NotificationChannels.createChannel(context, "PARKING_NOTIFICATION_CHANNEL_ID", name, description)

        // States are delivered on the main thread. The subscription is made before
        // presenter.refresh() is called.
        presenter.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handlePresenterState)

        presenter.refresh()
    }

    /**
     * Map centre, zoom, currency, map padding and zone type supplied by the host app. zoneType
     * and serverBaseUrl may be null.
     */
    interface GalbeNixConfiguration {
        /**
         * A null value makes items an empty list.
         */
        val defaultItem: MenuItem2?
        val centerLatitude: Double
        val centerLongitude: Double
        val currency: String
        val zoomLevel: Float
        val mapPadding: Int
        val zoneType: String?
        val serverBaseUrl: String?
    }

    companion object {
        /**
         * Assigned in refresh(); reading it before the first refresh throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: GalbeNixModule
    }
}
