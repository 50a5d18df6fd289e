/*
 * Shows a failed vignette purchase and offers a retry. Bundle arguments fill the footer and
 * subtitle and supply the vignette summary that is cached for the retry. Without that summary, a
 * dialog is shown and the screen navigates away. The retry button calls startPurchase, and the
 * presenter's state stream, subscribed in onCreate, drives the loading indicator, a login dialog
 * and error snackbars. After a purchase starts, that stream also triggers the pay call with the
 * same summary.
 */
package app.injection.field

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.purchase5.PurchasePresenter
import app.purchase5.PurchasePresenter.PurchaseState
import app.resources2.LayoutIds
import app.resources2.Strings
import app.resources2.ViewIds
import app.transport.showConfirmDialog as showDialog
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable as bindDisposables
import app.ui.getAuthErrorMessage
import app.ui.requireLogin as showActionDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.databinding.FragmentNmfrVignetteUnsuccessfulPurchaseBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import motorway.vignette.PurchaseVignette

class UnsuccessfulPurchaseFragment : BaseAppBarFragment(), Toggleable {
    
    /**
     * The presenter for this feature.
     */
    @Inject
    lateinit var presenter: PurchasePresenter
    
    /**
     * Cached vignette summary for retry.
     */
    private var vignetteSummary: PurchaseVignette? = null
    
    /**
     * Initializes the binding inflation method.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
    FragmentNmfrVignetteUnsuccessfulPurchaseBinding = FragmentNmfrVignetteUnsuccessfulPurchaseBinding::inflate
    
    /**
     * Declares that this screen occupies the full layout area.
     */
    override val isFullscreen: Boolean = true
    
    override val binding: FragmentNmfrVignetteUnsuccessfulPurchaseBinding
        get() = viewBinding as FragmentNmfrVignetteUnsuccessfulPurchaseBinding
    
    /**
     * Creates and configures the app bar for the screen.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.appBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.toolbar)
            toolbar.setTitle(toolbar.context.getString(Strings.UNSUCCESSFUL_PURCHASE_TITLE))
        }
    }
    
    /**
     * Injects the dependencies of this fragment.
     */
    override fun onInitialized() {
        // Fills the lateinit presenter, which every presenter use in this class depends on.
        NmfrVignetteModule.instance.component.inject(this)
    }
    
    /**
     * Opens the tabbed frame and reports the event as handled.
     */
    override val isEnabled: Boolean
        get() {
            // This runs on every read of the property, so each check of isEnabled navigates away
            // as a side effect.
            presenter.openLanlaTo()
            return true
        }
    
    /**
     * Lifecycle disposables.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindDisposables ties the subscription to the fragment lifecycle. Emissions move to the
        // main thread because render touches views.
        lifecycle.bindDisposables {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }
    
    /**
     * Setup view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.footerView.text = requireArguments().getString("ARGUMENT_TRANSACTION_RESULT")
        binding.subtitleView.text = requireArguments().getString("ARGUMENT_EXTERNALPAYMENTID", "")
        
        val args = requireArguments()
        // On API 33 and newer, the typed lookup is used and any exception yields null. Older
        // versions read an untyped Parcelable, and the safe cast turns a wrong type into null.
        vignetteSummary = if (Build.VERSION.SDK_INT >= 33) {
            try {
                args.getParcelable("ARGUMENT_VIGNETTE_SUMMARY", PurchaseVignette::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("ARGUMENT_VIGNETTE_SUMMARY") as? PurchaseVignette
        }
        
        // Without a summary there is nothing to retry, so the dialog is shown, the screen
        // navigates away, and the return skips setting the retry listener.
        if (vignetteSummary == null) {
            showDialog(requireContext())
            presenter.openLanlaTo()
            return
        }
        
        // Setup retry button click listener
        binding.actionButton.setOnClickListener {
            // The non-null assertion holds here because the listener is only set after the null
            // check above.
            presenter.startPurchase(vignetteSummary!!)
        }
    }
    
    /**
     * Render purchase state from the presenter.
     */
    private fun render(state: PurchaseState) {
        // A started purchase leads straight to pay with its purchase id and the cached summary.
        // Loading is not hidden in that branch, so the indicator stays as it was.
        when (state) {
            PurchaseState.Loading -> {
                showLoading()
            }
            
            PurchaseState.Empty -> {
                hideLoading()
                // The dialog's action opens the user module.
                showActionDialog { presenter.openUserModule() }
            }
            
            is PurchaseState.PurchaseStarted ->
                presenter.pay(
                    state.response.purchaseId,
                    vignetteSummary!!
                )
            
            is PurchaseState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }
}
