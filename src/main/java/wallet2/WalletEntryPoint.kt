/*
 * Exposes a way to obtain the wallet screen.
 */
package wallet2

import wallet.ui.WalletScreen

interface WalletEntryPoint {
  fun getWalletScreen(): WalletScreen
}
