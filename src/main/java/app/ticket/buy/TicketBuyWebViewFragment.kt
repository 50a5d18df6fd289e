/*
 * Hosts the ticket purchase web page and drives it from the guid-check state stream. onCreate
 * subscribes to presenter state, and render loads the program URL once a guid is available, or
 * toggles loading, dialogs and errors. Each finished page goes through pageFinishedAction, which
 * tints the back icon and sets navigationTintActive on order confirmation pages. isEnabled then
 * reads that flag to choose between a leave dialog and WebView back navigation.
 */
package app.ticket.buy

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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.events.databinding.TicketBuyWebViewBinding
import app.events.guid.GuidCheckViewModel
import app.events.guid.GuidCheckViewModel.GuidCheckState.Dismissed
import app.events.guid.GuidCheckViewModel.GuidCheckState.Error
import app.events.guid.GuidCheckViewModel.GuidCheckState.GuidAvailable
import app.events.guid.GuidCheckViewModel.GuidCheckState.Ignored
import app.events.guid.GuidCheckViewModel.GuidCheckState.Loading
import app.ui.BaseAppBarFragment
import app.ui.PaymentWebViewClient
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.showConfirmDialog
import app.ui.showError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import permissions.getLanguage as getLanguage2

/**
 * Shows the ticket-buy page in a WebView.
 *
 * @see GuidCheckViewModel
 */
class TicketBuyWebViewFragment : BaseAppBarFragment(),
  Toggleable {
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TicketBuyWebViewBinding = TicketBuyWebViewBinding::inflate

  /**
   * Read in onCreate and pageFinishedAction, so it must be assigned before onCreate runs, here by
   * the component injection in onInitialized.
   */
  lateinit var presenter: GuidCheckViewModel

  lateinit var configuration: BrineRenModule.Configuration

  private val tintColor by lazy { ContextCompat.getColor(requireContext(), R.color.tintColor) }

  /**
   * Lazy, so configuration is read on the first URL build and not at construction. No slash is
   * added, so baseUrl needs its own trailing slash.
   */
  private val programBaseUrl by lazy { configuration.baseUrl + "program/" }

  private var appBarVisible = true

  private val toolbarVisible = true

  private var navigationIcon: Drawable? = null
  /**
   * False while the back icon is tinted on an order confirmation page and true otherwise, and
   * isEnabled reads it.
   */
  private var navigationTintActive = true

  override fun onInitialized() {
    BrineRenModule.instance.component.inject(this)
  }

  override val isFullscreen get() = appBarVisible

  override fun shouldUseKeyboardObserver() = toolbarVisible

  /**
   * Each read has side effects. When tinted it opens the leave dialog and claims the press.
   * Otherwise it steps back in WebView history if possible, and returns false when there is no
   * history.
   */
  override val isEnabled get() =
    if (!navigationTintActive) {
      showLeaveDialog()
      true
    } else {
      if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        true
      } else {
        false
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.bindDisposable {
      // Observed on the main thread because render touches views and shows dialogs.
      presenter.state.observeOn(AndroidSchedulers.mainThread())
        .subscribe { render(it) }
    }
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout =
    inflateAppBarLayout(R.layout.app_bar, parent) {
      val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
      // Set back arrow icon as a navigation icon
      toolbar.navigationIcon =
        parent.context.getDrawableCompat(R.drawable.ic_back)
      navigationIcon = toolbar.navigationIcon
      toolbar.setTitle(R.string.ticketBuy)
    }

  override val binding get() = viewBinding as TicketBuyWebViewBinding

  private fun render(state: GuidCheckViewModel.GuidCheckState) {
    when (state) {
      is GuidAvailable -> loadTicketUrl(state)

      is Dismissed -> {
        hideLoading()
        showConfirmDialog(requireContext(), { presenter.navigateToLogin() }, { presenter.goBack() })
      }

      Ignored -> hideLoading()

      Loading -> showLoading()

      is Error -> {
        hideLoading()
        val errorString =
          requireContext().getString(R.string.errorGeneral)
        showError(errorString)
      }
    }
  }

  private fun showLeaveDialog() {
    AlertDialog.Builder(requireContext())
      .setMessage(getString(R.string.leaveMessage))
      .setPositiveButton(
        getString(R.string.leaveButton),
      ) { dialog, which -> ignoreDialogClick(dialog, which) }
      .show()
  }

  private fun loadTicketUrl(state: GuidAvailable) {
    showLoading()
    // Both arguments must be present and parse as integers, or this throws before anything loads.
    val programId = requireArguments().getString("programId")!!.toInt()
    val eventId = requireArguments().getString("eventId")!!.toInt()
    with(binding.webView) {
      // Set before loadUrl so pageFinishedAction receives this load's finish events.
      webViewClient =
        PaymentWebViewClient(requireContext(), this, null, this@TicketBuyWebViewFragment::pageFinishedAction)

      // With programId 12, eventId 345 and guid g, the result is baseUrl +
      // "program/12/345/?clientext_id=g&lang=" followed by the configured language.
      loadUrl(
        programBaseUrl +
          "$programId" +
          "/$eventId" +
          "/?clientext_id=" +
          "${state.guid}" +
          "&lang=${resources.configuration.getLanguage2()}",
      )
    }
  }

  private fun pageFinishedAction(
    view: WebView?,
    url: String?,
  ) {
    hideLoading()
    url?.let {
      // Tinting needs both a URL under baseUrl and "order_confirmation" in any letter case. Any
      // other finished page clears the tint, which restores normal back handling.
      val containsBaseUrl = url.startsWith(configuration.baseUrl)
      val containsTicketType =
        url.contains("order_confirmation", true)
      if (containsBaseUrl && containsTicketType) {
        tintNavigationIcon()
      } else {
        clearNavigationTint()
      }

      // The success and failure pages are recognised by their path anywhere in the URL.
      if (url.contains("order_confirmation/success")) {
        // Unlike the tint check, these path matches are case-sensitive and ignore which host
        // served the page.
        presenter.onPurchaseSuccessful()
      } else {
        if (url.contains("order_confirmation/failed")) {
          // Drops the earlier pages so WebView back navigation cannot step back into them.
          view?.clearHistory()
        }
      }
    }
  }

  private fun tintNavigationIcon() {
    navigationTintActive = false
    navigationIcon?.setColorFilter(
      BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_IN),
    )
  }

  private fun clearNavigationTint() {
    navigationTintActive = true
    navigationIcon?.clearColorFilter()
  }

  /**
   * Does nothing, and the positive button still closes the dialog, so the leave dialog only
   * dismisses.
   */
  private fun ignoreDialogClick(
    di: DialogInterface,
    i: Int,
  ) {
  }
}
