/*
 * Shows a screen once a ticket purchase finishes, with buttons that move the user to wallet tabs
 * through presenter. presenter and configuration are lateinit and never set in this class, so they
 * must be assigned before onViewCreated or a tap reads them. If they are not, an
 * UninitializedPropertyAccessException is thrown. onInitialized hands this fragment to the
 * checkout component's onResult.
 */
package app.injection.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.events.EventsModule
import com.obrevik.events.R
import com.obrevik.events.databinding.FragmentSuccesTicketBuyingBinding
import app.navigation.wallet.WalletTabNavigator
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.setVisible

class TicketSuccessFragment : BaseAppBarFragment(), Toggleable {
    lateinit var presenter: WalletTabNavigator

    private var backEnabled = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSuccesTicketBuyingBinding =
        FragmentSuccesTicketBuyingBinding::inflate
    override val binding: FragmentSuccesTicketBuyingBinding
        get() = viewBinding as FragmentSuccesTicketBuyingBinding
    lateinit var configuration: EventsModule.Configuration

    override fun onInitialized() {
        EventsModule.instance.component.getCheckoutComponent().onResult(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            firstButton.setOnClickListener { presenter.openDefaultTab() }
            // The showTickets button is hidden when showTicketsMenuItem is null. Its listener is
            // still attached, but it cannot be tapped while the button is hidden.
            showTickets.setVisible(configuration.showTicketsMenuItem != null)
            showTickets.setOnClickListener { presenter.openTab(configuration.showTicketsMenuItem) }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(R.layout.fragment_success_app_bar, parent) {
        it.findViewById<MaterialToolbar>(R.id.toolbar).setTitle(R.string.ticket_success_title)
    }

    /**
     * Nothing in this class changes backEnabled, so this always returns true.
     */
    override val isFullscreen get() = backEnabled

    override fun isAppBarSupported() = false

    /**
     * Every read of this property opens the default tab as a side effect and then reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.openDefaultTab()
        return true
    }
}
