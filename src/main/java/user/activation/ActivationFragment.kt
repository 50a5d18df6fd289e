/*
 * Screen that runs account activation: on first creation it hands the token and email arguments to
 * the presenter and renders the presenter's state stream. Each state closes any open dialog, then
 * shows the loader or a result dialog whose buttons route to login or back through the presenter.
 * The app bar is inflated with its toolbar hidden.
 */
package user.activation

import account.LayoutIds
import account.StringRes
import account.ViewIds
import com.obrevik.user.activation.presentation.ActivateUserPresenter as ActivatePresenter
import com.obrevik.user.activation.presentation.ActivateUserPresenter.UiModel as ActivationUiModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.hide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.user.UserModule
import com.obrevik.user.databinding.FragmentActivationBinding
import javax.inject.Inject

class ActivationFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: ActivatePresenter

    /**
     * Shared stateless inflater, exposed to the base class through bindingInflater.
     */
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationBinding =
        ActivationBindingInflater.instance
    /**
     * Holds the dialog currently on screen so the next rendered state can close it before showing
     * another.
     */
    private var dialog: AlertDialog? = null
    private val statusBarStyle = AppBarStyle.TRANSPARENT

    private var showToolbar = true

    override fun onInitialized() {
        // The presenter is lateinit, so it must be injected before onCreate reads it, or access
        // throws UninitializedPropertyAccessException.
        UserModule.instance.component.activationFeatureInjector().inject(this)
    }

    override val isFullscreen get() = showToolbar

    /**
     * Casts the base class's viewBinding, so reading this while no binding is set throws.
     */
    override val binding: FragmentActivationBinding get() = viewBinding as FragmentActivationBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationBinding get() = inflater

    override val appBarStyle: AppBarStyle get() = statusBarStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is handed to bindDisposable with the lifecycle, and each state is
        // rendered on the scheduler from AndroidSchedulers.mainThread().
        lifecycle.bindDisposable {
            return@bindDisposable presenter.state.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }

        // Activation starts only on first creation, not on restore. Without a token argument nothing is sent,
        // and a null email is passed on as is.
        if (savedInstanceState == null) {
            // The email is null when that argument is absent; requireArguments throws if the
            // fragment has no arguments bundle at all.
            val email = requireArguments().getString("email")
            requireArguments().getString("token")?.let {
                presenter.activate(it, email)
            }
        }
    }

    /**
     * Every state first closes the dialog from the previous state, so at most one is open; e.g.
     * Error then Loading removes the failure dialog and shows the loader.
     */
    private fun renderState(uiModel: ActivationUiModel) {
        dismissDialog()
        when (uiModel) {
            is ActivationUiModel.Loading -> {
                showLoading()
            }
            is ActivationUiModel.Success -> {
                hideLoading()
                // Success goes through the same dialog builder as failure, so it also offers
                // go-to-login and back.
                showErrorDialog(StringRes.activationSuccess)
            }
            is ActivationUiModel.Error -> {
                hideLoading()
                showErrorDialog(StringRes.activationFailed)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button; the shown dialog is kept so
     * dismissDialog can close it later.
     */
    private fun showErrorDialog(@androidx.annotation.StringRes messageId: Int) {
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(messageId))
            .setPositiveButton(StringRes.goToLogin) { _, _ ->
                presenter.goToLogin()
            }
            .setNegativeButton(StringRes.back) { _, _ ->
                presenter.goBack()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * With no dialog open this only clears the field; nulling it stops a later call from
     * dismissing the same dialog twice.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Inflates the activation app bar layout and runs ActivationToolbarSetup on it.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout? =
        inflateAppBarLayout(LayoutIds.activationAppBar, parent, ActivationToolbarSetup.instance)

    /**
     * Stateless, so the one companion instance serves every fragment.
     */
    private class ActivationToolbarSetup : (AppBarLayout) -> Unit {
        override fun invoke(appBar: AppBarLayout) {
            // If the layout has no toolbar, findViewById gives null and ?. skips hiding.
            appBar.findViewById<MaterialToolbar>(ViewIds.toolbar)?.hide()
        }

        companion object {
            val instance = ActivationToolbarSetup()
        }
    }

    /**
     * Forwards all three arguments to the generated binding's inflate.
     */
    private class ActivationBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): FragmentActivationBinding = FragmentActivationBinding.inflate(inflater, container, attachToParent)

        companion object {
            val instance = ActivationBindingInflater()
        }
    }
}
