/*
 * Turns wallet navigation requests into router calls on the "/wallet" route: reset the stack to
 * it, replace the current screen, or go back until it.
 */
package com.obrevik.wallet

import androidx.annotation.Keep
import app.navigation3.WalletNavigator as LanlaToModuleNavigator
import app.ui.Navigator

@Keep
internal class RouterDispatcherWalletModuleNavigator internal constructor(
    private val router: Navigator,
) : LanlaToModuleNavigator {

    fun wallet() {
        router.resetStack("/wallet")
    }

    fun backToWallet() {
        router.replace("/wallet")
    }

    fun walletRefreshed() {
        router.backUntil("/wallet")
    }

}
