/*
 * Exposes the city card feature's dependencies and an injection entry point for CityCardModule.
 */
package app.citycard.injection

import app.citycard3.CityCardListener
import app.di.provider.PlaceDetailsListener
import app.di2.InteractorComponent
import app.model.address.AddressHolder
import app.provider2.RepositoryComponent
import callback2.ResultListener
import com.obrevik.citycard.CityCardModule
import wallet.WalletRepository

public interface CityCardComponent {
    public val walletRepository: WalletRepository

    /**
     * Consumers get each property's declared type, not what its name suggests; for example, this
     * property yields a ResultListener.
     */
    public val cityCardRepository: ResultListener

    public val wifiRepository: PlaceDetailsListener

    public val userNavigator: RepositoryComponent

    public val governmentNavigator: AddressHolder

    public val lanlaToNavigator: CityCardListener

    public val cityCardSettings: InteractorComponent

    public fun inject(module: CityCardModule)
}
