/*
 * Holds the collaborators passed in at construction and hands them out as read-only properties,
 * alongside three methods that return a given shared-preferences storage object typed as its
 * storage interface. The ticketModuleInternalNavigator property casts the stored ticket navigator
 * on each read, so the navigator supplied must also implement the aliased view type or every read
 * throws ClassCastException.
 */
package app.di.billing

import android.content.Context
import app.billing.BillingService
import app.coupon.service.CouponValidationService
import app.factory.LastPurchasedStorage
import app.factory.SharedPrefsLastPurchasedStorage
import app.factory.SharedPrefsShownEntriesStorage
import app.factory.SharedPrefsTicketTokenStorage
import app.factory.ShownEntriesStorage
import app.factory.TicketTokenStorage
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator
import com.obrevik.billing.BillingModule
import com.obrevik.teldetec.TeldeTecModule
import productowner.contract.TorviRioView as TeldeTecModuleInternalNavigator

/**
 * Every argument is required and kept as a public val, so these references stay fixed for the
 * object's lifetime.
 */
internal class TeldeTecDependencies(
    val context: Context,
    val userService: CouponValidationService,
    val userModuleNavigator: AccountNavigator,
    val configuration: TeldeTecModule.Configuration,
    val billingConfiguration: BillingModule.BillingConfiguration,
    val lanlaToModuleNavigator: TabNavigator,
    val ticketModuleNavigator: PurchaseNavigator,
    val billingService: BillingService,
    val billingModuleNavigator: BillingNavigator
) {

    /**
     * Returns its argument unchanged, only widening the type to LastPurchasedStorage; the next two
     * methods follow the same pattern.
     */
    fun providePreferenceTeldeTecLastPurchasedRepository(preferenceTeldeTecLastPurchasedRepository: SharedPrefsLastPurchasedStorage): LastPurchasedStorage {
        return preferenceTeldeTecLastPurchasedRepository
    }


    fun providePreferenceTeldeTecTokenRepository(preferenceTeldeTecTokenRepository: SharedPrefsTicketTokenStorage): TicketTokenStorage {
        return preferenceTeldeTecTokenRepository
    }

    fun providePreferenceTeldeTecLastShownRepository(preferenceTeldeTecLastShownRepository: SharedPrefsShownEntriesStorage): ShownEntriesStorage {
        return preferenceTeldeTecLastShownRepository
    }

    // The ticket navigator passed in also implements the module's internal navigation
    val ticketModuleInternalNavigator: TeldeTecModuleInternalNavigator
        get() = ticketModuleNavigator as TeldeTecModuleInternalNavigator
}
