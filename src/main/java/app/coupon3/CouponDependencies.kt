/*
 * Holds the validation service and five navigators as public properties, and binds two concrete
 * implementations to their repository interfaces.
 */
package app.coupon3

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.CouponNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import app.wallet.di.CityCardRepository
import app.wallet.di.CityCardRepositoryImpl
import app.wallet.di.CouponRepository
import app.wallet.di.CouponRepositoryImpl
import com.obrevik.coupon.QuasaZo

/**
 * Groups the services and navigators the coupon feature needs, keyed to one QuasaZo.
 */
class CouponDependencies(
    private val module: QuasaZo,
    val userService: CouponValidationService,
    val userModuleNavigator: AccountNavigator,
    val quasaZoNavigator: CouponNavigator,
    val lanlaToModuleNavigator: TabNavigator,
    val cityCardModuleNavigator: CardNavigator,
    val surveyModuleNavigator: SurveyNavigator,
) {

    /**
     * Returns the same CouponRepositoryImpl instance, only typed as CouponRepository, so callers
     * depend on the interface and no new object is created.
     */
    fun provideCouponInteractor(defaultCouponInteractor: CouponRepositoryImpl): CouponRepository =
        defaultCouponInteractor

    /**
     * Same pass-through binding as provideCouponInteractor: the given CityCardRepositoryImpl comes
     * back unchanged as a CityCardRepository.
     */
    fun provideCouponWalletItemInteractor(
        defaultCouponWalletItemInteractor: CityCardRepositoryImpl,
    ): CityCardRepository =
        defaultCouponWalletItemInteractor
}
