/*
 * Shows a vignette payment page in a web view and turns payment states into screen changes and
 * navigation. onCreate reads the purchase id and a PurchaseVignette summary from the arguments,
 * subscribes to the view model's state stream and requests the purchase state. States reach
 * renderState on the main thread. When the web view starts a page on the configured server,
 * pageStartedAction hides the web view and reloads the state with afterPayment set.
 */
package elsaza

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.Context
import app.payment.result.PaymentResultViewModel
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.PaymentWebViewClient
import app.ui.Toggleable as ToggleableBackPress
import app.ui.bindDisposable as bindLifecycleDisposable
import app.ui.fadeOut
import app.ui.requireLogin as runWhenAuthenticated
import app.ui.showErrorDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.R
import com.obrevik.nmfrvignette.databinding.FragmentNmfrElsaZaBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import motorway.vignette.PurchaseVignette

class ElsaZaFragment :
    BaseAppBarFragment(),
    ToggleableBackPress {

    @Inject
    lateinit var configuration: NmfrVignetteModule.Configuration2

    @Inject
    lateinit var presenter: PaymentResultViewModel

    override val isFullscreen: Boolean = true
    override fun shouldUseKeyboardObserver(): Boolean = true

    /**
     * Set only in onCreate, where a null value stops setup; the PaymentFailed branch dereferences
     * it with !!.
     */
    private var summary: PurchaseVignette? = null
    /**
     * Assigned in onCreate only after the arguments pass validation, and reading it earlier
     * throws; pageStartedAction reads it.
     */
    private lateinit var purchaseId: String

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrElsaZaBinding =
        FragmentNmfrElsaZaBinding::inflate

    override val binding: FragmentNmfrElsaZaBinding
        get() = viewBinding as FragmentNmfrElsaZaBinding

    private fun pageStartedAction(url: String?) {
        // A null URL counts as no match. Only the page URL is lowercased, so a match needs the
        // configured base URL to be in lower case.
        val allow = url?.lowercase()?.contains(configuration.getServerBaseUrl()) ?: false

        if (allow) {
            binding.webView.fadeOut()
            presenter.loadPurchaseState(purchaseId, afterPayment = true)
        }
    }

    private fun renderState(state: PaymentResultViewModel.PaymentState) {
        when (state) {
            PaymentResultViewModel.PaymentState.Loading -> {
                showLoading()
            }
            is PaymentResultViewModel.PaymentState.PaymentUrlLoaded -> {
                hideLoading()
                binding.webView.loadUrl(state.paymentUrl)
            }
            PaymentResultViewModel.PaymentState.Pending -> {
                hideLoading()
            }
            PaymentResultViewModel.PaymentState.Empty -> {
                hideLoading()
                this@ElsaZaFragment.runWhenAuthenticated {
                    presenter.navigateToUserModule()
                }
            }
            PaymentResultViewModel.PaymentState.Ready -> {
                // Nothing to update
            }
            is PaymentResultViewModel.PaymentState.PaymentSuccess -> {
                presenter.navigateToSuccess(
                    state.response.item.vignetteType,
                    state.response.item.total,
                    state.response.purchaseId,
                    state.response.externalPaymentId
                )
            }
            is PaymentResultViewModel.PaymentState.PaymentFailed -> {
                presenter.navigateToFailed(
                    state.response.errorMessage,
                    state.response.externalPaymentId,
                    summary!!
                )
            }
            PaymentResultViewModel.PaymentState.Dismissed -> {
                showGenericError(requireContext())
            }
            is PaymentResultViewModel.PaymentState.PaymentError -> {
                hideLoading()
                // Errors hide loading and show a dialog whose text getAuthErrorMessage derives
                // from the throwable.
                showErrorDialog(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    override fun onInitialized() {
        // Fills the @Inject fields from the module component; configuration and presenter are
        // lateinit, so reading them before this runs throws.
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The state subscription is set up before any load is requested below, and its disposable
        // is handed to bindLifecycleDisposable with this lifecycle.
        lifecycle.bindLifecycleDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> renderState(state) }
        }

        val purchaseId = requireArguments().getString("ARGUMENT_PURCHASEID")
        // On API 33 and later the typed getParcelable is used and any exception becomes null;
        // older versions use the deprecated call with a safe cast, so a value of another type also
        // gives null.
        summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            requireArguments().getParcelable("ARGUMENT_VIGNETTE_SUMMARY", PurchaseVignette::class.java)
                        } catch (e : Exception) {
                            null
                        }
                      } else
                          @Suppress("DEPRECATION") requireArguments().getParcelable<Parcelable>("ARGUMENT_VIGNETTE_SUMMARY") as? PurchaseVignette

        // A missing or empty id or a missing summary shows a toast, goes back and skips the load,
        // leaving purchaseId unassigned.
        if (purchaseId.isNullOrEmpty() || summary == null) {
            showGenericError(requireContext())
            presenter.goBack()
            return
        }

        this.purchaseId = purchaseId
        // The first load uses afterPayment false; pageStartedAction repeats it with true once the
        // web view starts a page on the server base URL.
        presenter.loadPurchaseState(purchaseId, afterPayment = false)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.appbar_layout, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {

                this.title = this.context.getString(R.string.vignette_payment_title)
            }
        }
    }

    /**
     * Each read calls presenter.goBack() and reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // pageStartedAction is handed to PaymentWebViewClient as the page-start callback.
        binding.webView.webViewClient = PaymentWebViewClient(requireContext(), binding.webView, ::pageStartedAction)
    }
}

/**
 * Shows the general error string as a long toast; used by the argument check and the Dismissed
 * state.
 */
private fun showGenericError(context: Context) =
    Toast.makeText(context, R.string.errorGeneral, Toast.LENGTH_LONG).show()
