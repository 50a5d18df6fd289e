/*
 * Holds the Android context, the BrineRenModule, the coupon validation service and the events,
 * account and tab navigators that events code reads, and binds a TicketWalletImpl to its
 * TicketWallet interface.
 */
package app.di.network

import android.content.Context
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.navigation3.TabNavigator
import com.obrevik.brineren.BrineRenModule
import ticket.wallet.TicketWallet
import ticket.wallet.TicketWalletImpl

class EventsDependencies(
    private val context: Context,
    private val brineRenModule: BrineRenModule,
    val userService: CouponValidationService,
    val eventsModuleNavigator: EventsNavigator,
    val userModuleNavigator: AccountNavigator?,
    val lanlaToModuleNavigator: TabNavigator
) {
    /**
     * Returns the very instance it receives, only retyped as the interface.
     */
    fun bindWalletFlowInteractor(defaultWalletFlowInteractor: TicketWalletImpl): TicketWallet {
        return defaultWalletFlowInteractor
    }
}
