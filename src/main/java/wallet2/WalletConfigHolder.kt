/*
 * Wraps the wallet module configuration in a single holder object.
 */
package wallet2

import com.obrevik.wallet.WalletModule

class WalletConfigHolder(val configuration: WalletModule.Configuration)
