/*
 * Shows a full-screen completion screen whose action button hands control to the navigator to open
 * a tab. Dependencies are injected in onInitialized from the step2stop module's payment-flow
 * component. The presenter is therefore only usable after that hook runs, and the click listener
 * set in onViewCreated depends on it. The app bar is built separately from a wallet layout, with a
 * titled toolbar and a back icon.
 */
package completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.tabs.LanlaToNavigator
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.step2stop.R
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.step2stop.databinding.FragmentStep2stopCompletedBinding
import javax.inject.Inject

class CompletedFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: LanlaToNavigator

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStep2stopCompletedBinding =
        FragmentStep2stopCompletedBinding::inflate

    override val binding: FragmentStep2stopCompletedBinding
        get() = viewBinding as FragmentStep2stopCompletedBinding

    override val isFullscreen: Boolean = true

    override fun onInitialized() {
        Step2StopModule.instance
            .component
            .paymentFlow
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener { view -> onCompleteClicked(view) }
    }

    /**
     * The clicked view is passed through but not read; every tap opens the tab through the
     * presenter.
     */
    private fun onCompleteClicked(view: View) {
        presenter.openTab()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.app_bar_wallet, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).also { view ->
                view.title = view.context.getString(R.string.sms_payment)
                // The icon is resolved from the parent's context, while the title uses the
                // toolbar's own context.
                view.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_icon_back)
            }

        }
    }
}
