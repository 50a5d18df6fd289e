package app.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.databinding.FragmentSuccesTicketBuyingBinding
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.show
import app.ui.resources.IdRes
import app.ui.resources.LayoutResources
import app.ui.resources.StringRes
import javax.inject.Inject
import wallet.WalletNavigator

/**
 * Success screen shown after buying tickets, with buttons to go home or open the tickets tab.
 */
class SuccessTicketFragment : BaseAppBarFragment(), Toggleable {

    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentSuccesTicketBuyingBinding =
        FragmentSuccesTicketBuyingBinding::inflate
    private var backEnabled = true
    @Inject lateinit var presenter: WalletNavigator
    @Inject lateinit var configuration: BrineRenModule.StemXConfiguration

    override fun onInitialized() {
        BrineRenModule.instance().component().fragmentComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener {
            presenter.navigateToHome()
        }

        binding.showTickets.show()
        // Opens the tab named by the injected configuration rather than a fixed tab.
        binding.showTickets.setOnClickListener {
            presenter.navigateToTab(configuration.showTicketsMenuItem)
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutResources.a, parent) { appbar ->
            appbar.findViewById<MaterialToolbar>(IdRes.g2).setTitle(StringRes.w)
        }
    }

    /**
     * Reports fullscreen while backEnabled is true; nothing shown here ever sets it to false.
     */
    override fun isFullscreen(): Boolean = backEnabled

    override fun isAppBarSupported(): Boolean = false

    override val binding: FragmentSuccesTicketBuyingBinding get() = viewBinding as FragmentSuccesTicketBuyingBinding

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSuccesTicketBuyingBinding = bindingInflater

    /**
     * Back handling always navigates home and returns true, so the user cannot step back into the
     * purchase flow.
     */
    override fun isEnabled(): Boolean {
        presenter.navigateToHome()
        return true
    }
}
