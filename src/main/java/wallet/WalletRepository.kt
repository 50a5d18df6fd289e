package wallet

import app.citycard.details.CityCardDetailsFragment

/**
 * Injects the city card details screen (the component's walletRepository).
 */
interface WalletRepository {
    fun inject(fragment: CityCardDetailsFragment)
}
