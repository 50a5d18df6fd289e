/*
 * Runs a parking payment inside a web view while a countdown shows how long the prepared payment
 * stays valid. onCreate subscribes to the presenter's state stream, checks the arguments and asks
 * the presenter to load the payment state. onViewCreated installs the web view client and starts
 * the timer. Redirects seen by the web view and each rendered PaymentState drive the navigation
 * and cancel the timer before leaving the screen. parkingTransactionId, expirationTime and
 * countDownTimer are shared by all of these steps.
 */
package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.parking.res.Ids
import app.parking.res.LayoutIds
import app.parking.res.OwnerTag
import app.parking.res.ParkingTab
import app.transport.showConfirmDialog
import app.ui.BaseAppBarFragment
import app.ui.PaymentWebViewClient
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.getSelectedLocale
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.databinding.FragmentPaymentBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import parking.notice.ExpirationTimer
import norvizo.NorviZoViewModel
import norvizo.NorviZoViewModel.PaymentState

class PaymentFragment : BaseAppBarFragment(), Toggleable {

  @Inject
  lateinit var presenter: NorviZoViewModel

  @Inject
  lateinit var configuration: GalbeNixModule.GalbeNixConfiguration

  /**
   * Epoch milliseconds from the arguments; zero means the argument was missing.
   */
  private var expirationTime: Long? = null
  /**
   * Only assigned when onCreate finds a non-empty parking id.
   */
  lateinit var parkingTransactionId : String
  lateinit var countDownTimer: ExpirationTimer

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentBinding = FragmentPaymentBinding::inflate
  override fun shouldUseKeyboardObserver(): Boolean = true
  override val isFullscreen: Boolean get() = true
  override val binding get() = viewBinding as FragmentPaymentBinding
  /**
   * Each read of this property navigates home before returning true.
   */
  override val isEnabled: Boolean get() {
    presenter.openHome()
    return true
  }

  override fun onInitialized() = GalbeNixModule.instance.component.fragmentComponent().inject(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Subscribes before loadPaymentState below, so render receives the states that load produces,
    // on the main thread.
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { render(it) }
    }

    val parkingIdArg = requireArguments().getString("ARGUMENT_PARKING_ID")
    // Bundle.getLong yields 0 when the key is absent, which the check below treats as missing.
    expirationTime = requireArguments().getLong("ARGUMENT_PREPARE_EXPIRATION")

    // Without a parking id or an expiration the screen cannot load a payment, so it shows the
    // dialog and leaves.
    if (parkingIdArg.isNullOrEmpty() || expirationTime == 0L) {
      showConfirmDialog(requireContext())
      presenter.navigateBack()

      return
    }

    parkingTransactionId = parkingIdArg

    presenter.loadPaymentState(parkingTransactionId, false)
  }

  override fun onDestroyView() {
    // Stops the timer so its callback cannot open home after the view is gone.
    countDownTimer.cancel()

    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.webView.webViewClient = PaymentWebViewClient(
      context = requireContext(),
      webView = binding.webView,
      pageStartedAction = ::pageStartedAction,
      pageFinishedAction = null,
      overrideUrlLoading = ::overrideUrlLoading
    )

    val now = Calendar.getInstance()
    // Example: an expiration of 1,000,000 with a clock at 940,000 gives 60,000 ms, one minute, on
    // the timer.
    val remainingMillis = expirationTime!! - now.time.time

    // When the countdown runs out, the callback sends the user home.
    countDownTimer = ExpirationTimer(
      countDown = remainingMillis,
      expirationTextView = binding.expirationTimer.expirationTime,
      context = requireContext(),
      callback = { presenter.openHome() },
    ).apply {
      start()
    }
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(LayoutIds.appbar, parent) {
    it.findViewById<MaterialToolbar>(Ids.toolbar).apply {
      title = context.getString(ParkingTab.title)
      navigationIcon = parent.context.getDrawableCompat(OwnerTag.backIcon)
    }
  }

  // Intercepts the payment provider's fail and cancel redirects.
  private fun overrideUrlLoading(webView: WebView?, urlString: String?): Boolean {
    when {
      // Checks run in order, so a URL containing both "/fail/" and "/cancel/" triggers the retry.
      // Returning true stops the web view loading the URL. Returning false lets it load.
      urlString?.lowercase(getSelectedLocale())?.contains("/fail/") == true -> submitBillingRetry()
      urlString?.lowercase(getSelectedLocale())?.contains("/cancel/") == true -> presenter.openHome()
      else -> return false
    }

    return true
  }

  // Once the configured return URL starts loading, hides the web view and reloads the payment state.
  private fun pageStartedAction(urlString: String?) {
    // The second argument of loadPaymentState is true here and false on the first load.
    if (urlString?.lowercase(getSelectedLocale())?.contains(configuration.currency) == true) {
      binding.webView.fadeOut()
      binding.loadingText.fadeIn()

      presenter.loadPaymentState(parkingTransactionId, true)
    }
  }

  private fun submitBillingRetry() {
    // Without a billing id there is nothing to retry, so only the dialog is shown.
    val billingId = requireArguments().getString("ARGUMENT_PARKING_BILLING_ID")

    if (billingId == null) {
      showConfirmDialog(requireContext())
    } else {
      // The timer is cancelled first so it cannot send the user home while the failure is handled.
      countDownTimer.cancel()
      presenter.onPaymentFailed(parkingTransactionId, billingId, expirationTime!!)
    }
  }

  private fun render(state: PaymentState) {
    when (state) {
      PaymentState.LoginRequired -> hideLoading()
      is PaymentState.Error -> {
        hideLoading()
        showSnackbar(requireContext().getErrorMessage(state.throwable))
      }
      PaymentState.Loading -> showLoading()
      is PaymentState.PaymentUrlLoaded -> {
        hideLoading()
        binding.loadingText.fadeOut()
        binding.webView.fadeIn()
        binding.webView.loadUrl(state.paymentUrl)
      }
      PaymentState.NotReady -> {
        hideLoading()
        // The login view replaces the payment, so the countdown is stopped.
        countDownTimer.cancel()
        showLoginMessageView({ presenter.openUserProfile() })
      }
      PaymentState.Done -> showConfirmDialog(requireContext())
      PaymentState.Failed -> submitBillingRetry()
      // Stopped and Running both leave this screen, each cancelling the timer before navigating.
      PaymentState.Stopped -> {
        countDownTimer.cancel()
        presenter.openParkingDetails(parkingTransactionId)
      }
      PaymentState.Running -> {
        countDownTimer.cancel()
        presenter.onParkingStarted(parkingTransactionId)
      }
      else -> Unit
    }
  }
}
