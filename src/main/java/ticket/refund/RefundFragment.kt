/*
 * Shows the result of a ticket refund. With no error message in its arguments, it shows the
 * success icon and texts and a button that opens the home tab. Otherwise it shows the error icon,
 * the message itself, and a button that goes back. The message is read from the arguments in
 * onCreate, before onViewCreated picks the layout from it. Navigation goes through the injected
 * TabNavigationPresenter, both from the button and from the isEnabled property.
 */
package ticket.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation4.TabNavigationPresenter
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.R
import com.obrevik.teldetec.databinding.FragmentTicketRefundBinding
import javax.inject.Inject

class RefundFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    lateinit var presenter: TabNavigationPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketRefundBinding = FragmentTicketRefundBinding::inflate

    private var backEnabled = true
    private var errorMessage: String? = null

    override fun onInitialized() {
        TeldeTecModule.instance.component.itemCallback.onSelected(this)
    }

    /**
     * Reading this property navigates, in the same way as the primary button. It goes back when
     * there is an error message and opens the home tab otherwise. It returns true in both cases.
     */
    override val isEnabled: Boolean get() {
        if (errorMessage != null) {
            presenter.goBack()
        } else {
            presenter.openHomeTab()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without a Bundle. A Bundle that
        // lacks the key gives null, and null selects the success layout.
        errorMessage = requireArguments().getString("ARGUMENT_ERROR_MESSAGE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (errorMessage) {
            null -> binding.apply {
                iconImage.setImageResource(R.drawable.ic_refund_success)
                subtitleText.text = getString(R.string.refund_success_title)
                titleText.text = getString(R.string.refund_success_message)
                primaryButton.text = getString(R.string.refund_success_button)
                primaryButton.setOnClickListener(::onCancelClick)
            }
            else -> binding.apply {
                iconImage.setImageResource(R.drawable.ic_refund_error)
                subtitleText.text = getString(R.string.refund_error_title)
                titleText.text = errorMessage
                primaryButton.text = getString(R.string.refund_error_button)
                primaryButton.setOnClickListener(::onRetryClick)
            }
        }
    }

    private fun onRetryClick(view: View) {
        presenter.goBack()
    }

    private fun onCancelClick(view: View) {
        presenter.openHomeTab()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        // The toolbar gets the refund title and a back icon. No navigation click listener is set
        // here.
        return inflateAppBarLayout(R.layout.app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                setTitle(context.getString(R.string.refund_toolbar_title))
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
            }
        }
    }

    override val isFullscreen: Boolean get() = backEnabled

    /**
     * The cast assumes that viewBinding was produced by bindingInflater above.
     */
    override val binding: FragmentTicketRefundBinding
        get() = viewBinding as FragmentTicketRefundBinding
}
