/*
 * A screen with two actions: one button returns to home, and the showTickets button is made
 * visible and opens the tab named by the injected configuration. Navigation goes through the
 * injected WalletNavigator. Reading isEnabled also navigates home.
 */
package app.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.events.databinding.FragmentSuccesTicketBuyingBinding
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.show
import res.IdRes
import res.LayoutResources
import res.StringRes
import javax.inject.Inject
import wallet.WalletNavigator

class SuccessTicketFragment : BaseAppBarFragment(), Toggleable {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSuccesTicketBuyingBinding =
        FragmentSuccesTicketBuyingBinding::inflate
    private var backEnabled = true
    @Inject lateinit var presenter: WalletNavigator
    @Inject lateinit var configuration: BrineRenModule.Configuration

    override fun onInitialized() {
        // presenter and configuration are lateinit, so this inject call must have run before
        // either click listener fires or isEnabled is read.
        BrineRenModule.instance.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener {
            presenter.navigateToHome()
        }

        binding.showTickets.show()
        binding.showTickets.setOnClickListener {
            // The target tab is not fixed here; it comes from configuration.showTicketsMenuItem.
            presenter.navigateToTab(configuration.showTicketsMenuItem)
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutResources.a, parent) { appbar ->
            appbar.findViewById<MaterialToolbar>(IdRes.g2).setTitle(StringRes.w)
        }
    }

    /**
     * backEnabled is only set at its declaration, so this reports true.
     */
    override val isFullscreen: Boolean get() = backEnabled

    override fun isAppBarSupported(): Boolean = false

    override val binding: FragmentSuccesTicketBuyingBinding get() = viewBinding as FragmentSuccesTicketBuyingBinding

    /**
     * Reading this property sends the user home as a side effect, and it always reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.navigateToHome()
        return true
    }
}
