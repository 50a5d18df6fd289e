package events

import android.content.Context
import app.events.factory.TicketRepository
import app.events.factory.TicketRepositoryImpl
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.EventPurchaseNavigator
import app.navigation3.TabNavigator
import app.navigation3.WalletModuleNavigator
import com.obrevik.events.EventsModule

/**
 * Provides the dependencies of the [EventsModule] module.
 *
 * @param context The context of the application.
 * @param eventsModule The [EventsModule] object.
 * @param userService The [CouponValidationService] object.
 * @param eventModuleNavigator The [EventPurchaseNavigator] object.
 * @param walletModuleNavigator The [WalletModuleNavigator] object, if any.
 * @param userModuleNavigator The [AccountNavigator] object, if any.
 * @param lanlaToModuleNavigator The [TabNavigator] object.
 */
class EventsDependencies(
    private val context: Context,
    private val eventsModule: EventsModule,
    val userService: CouponValidationService,
    val eventModuleNavigator: EventPurchaseNavigator,
    private val walletModuleNavigator: WalletModuleNavigator?,
    val userModuleNavigator: AccountNavigator?,
    val lanlaToModuleNavigator: TabNavigator
) {

    /**
     * Returns the same instance typed as the interface, so callers depend on the abstraction only.
     */
    fun provideWalletFlow(defaultWalletFlowInteractor: TicketRepositoryImpl): TicketRepository {
        return defaultWalletFlowInteractor
    }

}
