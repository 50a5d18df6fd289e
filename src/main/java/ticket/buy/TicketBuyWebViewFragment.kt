/*
 * Shows the ticket purchase site in a WebView, driven by the presenter's state stream. A LoadUrl
 * state builds the purchase URL from the fragment arguments, the client id and the device
 * language. The page-finished callback finds order confirmation pages, tints the back icon and
 * clears tinted. The back handling reads tinted to choose between the exit dialog and WebView
 * history. A success URL tells the presenter that the order succeeded.
 */
package ticket.buy

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ui.BaseAppBarFragment
import app.ui.PaymentWebViewClient
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.showConfirmDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.events.EventsModule
import com.obrevik.events.EventsModule.Configuration as EventsConfig
import com.obrevik.events.R
import com.obrevik.events.databinding.TicketBuyWebViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import permissions.getLanguage as getLanguage2
import presenter.TicketBuyPresenter

class TicketBuyWebViewFragment :
  BaseAppBarFragment(), Toggleable {

  /**
   * Must be assigned before onCreate subscribes to its state, or the lateinit access throws.
   */
  lateinit var presenter: TicketBuyPresenter

  lateinit var configuration: EventsConfig

  override fun shouldUseKeyboardObserver() = true

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TicketBuyWebViewBinding =
    TicketBuyWebViewBinding::inflate

  override val binding: TicketBuyWebViewBinding
    get() = viewBinding as TicketBuyWebViewBinding

  /**
   * Kept so it can be tinted and cleared later; until createAppBar runs it is null and the tint
   * calls do nothing.
   */
  private var navigationIcon: Drawable? = null

  /**
   * The path is appended directly, so baseUrl needs its own trailing slash. It is lazy, so
   * configuration must be set before the first URL load.
   */
  private val programBaseUrl by lazy { configuration.baseUrl + "program/" }

  // False while the order confirmation page is shown; back then opens the exit dialog.
  private var tinted = true

  private val toolbarColor by lazy {
    ContextCompat.getColor(requireContext(), R.color.toolbarColor)
  }

  override val isFullscreen: Boolean = true

  override fun onInitialized() {
    EventsModule.instance.component.getTicketsComponent()
      .render(this)
  }

  /**
   * Reading this has side effects: it shows the exit dialog or steps the WebView back. It returns
   * false only when there is no history to go back to.
   */
  override val isEnabled: Boolean get() =
    if (!tinted) {
      showExitDialog()
      true
    } else if (!binding.webView.canGoBack()) {
      false
    } else {
      binding.webView.goBack()
      true
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Observed on the main thread because render touches views. The subscription is tied to the
    // lifecycle.
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { render(it) }
    }
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout =
    inflateAppBarLayout(R.layout.appbar_toolbar, parent) {
      it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
        navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
        // The qualified this is needed because inside apply, navigationIcon means the toolbar's
        // own property.
        this@TicketBuyWebViewFragment.navigationIcon = navigationIcon
        setTitle(R.string.ticketBuyTitle)
      }
    }

  /**
   * LoadUrl leaves the loader showing, and pageFinishedAction hides it once the page finishes.
   */
  private fun render(state: TicketBuyPresenter.State) {
    if (state is TicketBuyPresenter.State.LoadUrl) {
      binding.loadTicketBuyUrl(state)
    } else if (state is TicketBuyPresenter.State.ConfirmDialog) {
      hideLoading()
      showConfirmDialog(
        requireContext(),
        isWarning = true,
        positiveAction = { presenter.confirm() },
        negativeAction = { presenter.cancel() }
      )
    } else if (state == TicketBuyPresenter.State.Loaded) {
      hideLoading()
    } else if (state == TicketBuyPresenter.State.Loading) {
      showLoading()
    } else if (state is TicketBuyPresenter.State.Error) {
      hideLoading()
      showSnackbar(
        requireContext()
          .getString(R.string.errorGeneral)
      )
    }
  }

  private fun TicketBuyWebViewBinding.loadTicketBuyUrl(state: TicketBuyPresenter.State.LoadUrl) {
    showLoading()
    // The IDs are stored as strings. A missing key throws NullPointerException, and a non-numeric
    // value throws NumberFormatException.
    val programId = requireArguments().getString("programId")!!.toInt()
    val eventId = requireArguments().getString("eventId")!!.toInt()
    // A new client is installed on each LoadUrl state, replacing the previous one.
    webView.webViewClient = PaymentWebViewClient(
      context = requireContext(),
      webView = webView,
      pageStartedAction = null,
      pageFinishedAction = ::pageFinishedAction
    )
    // For programId 12 and eventId 34, the result is baseUrl +
    // "program/12/34/?clientext_id=…&lang=…".
    webView.loadUrl(
      "${programBaseUrl}" + "${programId}/${eventId}/?" +
        "clientext_id=${state.clientExtId}&" +
        "lang=${webView.resources.configuration.getLanguage2()}",
    )
  }

  private fun pageFinishedAction(view: WebView?, url: String?) {
    hideLoading()
    if (url != null) {
      // The icon is tinted, and back is intercepted, only for confirmation pages under baseUrl;
      // any other page resets both.
      val isEventPage = url.startsWith(configuration.baseUrl)
      val isConfirmationPage =
        url.contains("order_confirmation", ignoreCase = true)
      if (isEventPage && isConfirmationPage) {
        tintNavigationIcon()
      } else {
        resetNavigationIcon()
      }
      // The success and failure pages are recognised by their path anywhere in the URL.
      if (url.contains("order_confirmation/success")) {
        presenter.orderSucceeded()
      } else if (url.contains("order_confirmation/failed")) {
        // Clearing history leaves canGoBack false, so back can no longer return to the earlier
        // payment pages.
        if (view != null) {
          view.clearHistory()
        }
      }
    }
  }

  private fun tintNavigationIcon() {
    tinted = false
    navigationIcon?.colorFilter =
      BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        toolbarColor, BlendModeCompat.SRC_IN
      )
  }

  private fun resetNavigationIcon() {
    tinted = true
    navigationIcon?.clearColorFilter()
  }

  /**
   * The dialog has only a dismissing button and does not leave the screen.
   */
  private fun showExitDialog() {
    AlertDialog.Builder(requireContext())
      .setTitle(getString(R.string.exitDialogTitle))
      .setPositiveButton(
        getString(R.string.exitDialogPositive),
        ::ignoreDialogClick
      )
      .show()
  }

  // The button only dismisses the dialog.
  private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
  }
}
