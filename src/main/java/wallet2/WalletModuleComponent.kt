/*
 * Groups the wallet module, its navigator and the wallet item repository, and exposes only the
 * repository publicly.
 */
package wallet2

import app.navigation3.WalletNavigator as WalletModuleNavigator
import app.ui.WalletItemRepository
import com.obrevik.wallet.WalletModule

class WalletModuleComponent(
    private val walletModule: WalletModule,
    private val walletModuleNavigator: WalletModuleNavigator,
    val wallet: WalletItemRepository
)
