/*
 * Carries the context, module, coupon validation service and three navigators used in step2stop
 * setup, and binds the default card repository implementation to its interface by returning it
 * unchanged.
 */
package app.step2stop

import android.content.Context
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.StopCardNavigator
import app.navigation3.TabNavigator
import app.step2stop2.Step2StopCardRepository
import app.step2stop2.Step2StopCardRepositoryImpl
import com.obrevik.step2stop.Step2StopModule

/**
 * Only the service and navigators are public; the context and module stay private to this class.
 */
class Step2StopRepositoryModule(
    private val context: Context,
    private val step2StopModule: Step2StopModule,
    val userService: CouponValidationService,
    val lanlaToModuleNavigator: TabNavigator,
    val userModuleNavigator: AccountNavigator,
    val step2StopNavigator: StopCardNavigator,
) {

    /**
     * Exposes the default card wallet item interactor under its interface type.
     */
    fun bindCardWalletItemInteractor(defaultStep2StopCardWalletItemInteractor: Step2StopCardRepositoryImpl): Step2StopCardRepository = defaultStep2StopCardWalletItemInteractor

}
