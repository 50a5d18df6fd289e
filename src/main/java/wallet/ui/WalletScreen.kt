package wallet.ui

import app.wallet2.WalletFragment

/**
 * Supplies the wallet screen with its presenter.
 */
interface WalletScreen {
    fun inject(fragment: WalletFragment)
}
