package wallet2

import app.wallet.WalletPresenter
import app.wallet2.WalletFragment
import com.obrevik.wallet.WalletModule
import wallet.ui.WalletScreen

/**
 * Builds the wallet module's entry point: each wallet screen gets a presenter over the module's
 * item repository.
 */
class WalletEntryPointBuilder private constructor() : WalletModule.ComponentBuilder {
    private var configHolder: WalletConfigHolder? = null
    private var module: WalletModuleComponent? = null

    fun configHolder(holder: WalletConfigHolder) = apply { configHolder = holder }
    fun module(module: WalletModuleComponent) = apply { this.module = module }

    fun build(): WalletEntryPoint {
        checkNotNull(configHolder)
        val module = checkNotNull(module)
        val screen = object : WalletScreen {
            override fun inject(fragment: WalletFragment) {
                fragment.presenter = WalletPresenter(module.wallet)
                fragment.walletComponentBuilder = this@WalletEntryPointBuilder
            }
        }
        return object : WalletEntryPoint {
            override fun getWalletScreen(): WalletScreen = screen
        }
    }

    companion object {
        fun builder() = WalletEntryPointBuilder()
    }
}
