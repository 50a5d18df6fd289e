/*
 * Carries the Android context, the module, the user service and four navigators for the city card
 * feature, and binds two concrete implementations to their interfaces. Each provide method returns
 * its argument unchanged, only upcast, so the instance handed in is the one used under the
 * interface type.
 */
package app.citycard.injection

import android.content.Context
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.PlaceNavigator
import app.navigation3.TabNavigator
import app.wifi.EncryptedWifiAccessStorage
import app.wifi.WifiAccessStorage
import citycard.CityCardRepository
import citycard.CityCardRepositoryImpl
import com.obrevik.citycard.CityCardModule

public class CityCardDependencies(
    public val context: Context,
    private val module: CityCardModule,
    public val userService: CouponValidationService,
    public val cityCardModuleNavigator: CardNavigator,
    public val lanlaToModuleNavigator: TabNavigator,
    public val userModuleNavigator: AccountNavigator,
    public val governmentModuleNavigator: PlaceNavigator,
) {
    /**
     * The same CityCardRepositoryImpl instance serves as the CityCardRepository binding, with no
     * wrapping.
     */
    public fun provideDefaultCityCardWalletItemInteractor(
        defaultCityCardWalletItemInteractor: CityCardRepositoryImpl,
    ): CityCardRepository = defaultCityCardWalletItemInteractor

    /**
     * The EncryptedWifiAccessStorage instance passed in serves as the WifiAccessStorage binding.
     */
    public fun providePreferenceWifiAccessItemRepository(
        preferenceWifiAccessItemRepository: EncryptedWifiAccessStorage,
    ): WifiAccessStorage = preferenceWifiAccessItemRepository
}
