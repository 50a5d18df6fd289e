/*
 * Shows an email and SMS-code form whose download button starts token activation through the
 * injected ActivateTokenPresenter, and reflects the presenter's state stream in the UI. The
 * presenter is injected in onInitialized, its state is subscribed to in onCreate, and the click
 * handler and form button binding are set up in onViewCreated. Each click validates both fields
 * first, and only a valid form calls activateToken. The resulting Loading, Idle and Error states
 * drive the loading indicator, the snackbars and the call to openLanlaTo.
 */
package ui.downloadhce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activation.ActivateTokenPresenter
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.formbinding.FragmentDownloadHceBinding
import app.ui.getDrawableCompat
import app.ui.getTextString
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.selrora.SelroRaModule
import downloadhce.res.AppBarLayouts
import downloadhce.res.StepStrings
import downloadhce.res.ToolbarIcons
import downloadhce.res.ToolbarIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import validation2.ValidationResult
import validation2.createValidator
import validation3.emailRule
import validation3.createNotEmptyRule
import validation3.minLength
import validation2.showErrors

class DownloadHceFragment : BaseAppBarFragment(), Toggleable {

    /**
     * Set by the injection call in onInitialized; reading it before then throws.
     */
    @Inject lateinit var presenter: ActivateTokenPresenter
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDownloadHceBinding =
        FragmentDownloadHceBinding::inflate

    /**
     * Casts the base class's viewBinding, so it is only usable while that holds a
     * FragmentDownloadHceBinding.
     */
    override val binding: FragmentDownloadHceBinding
        get() = viewBinding as FragmentDownloadHceBinding

    /**
     * Each field reads its value and view lazily through binding, so the validator can be built
     * when the fragment is constructed, before any view exists.
     */
    private val form = createValidator {
        addStringField {
            setValueProvider { binding.downloadHceEmail.getTextString() }
            setViewProvider { binding.downloadHceEmail }
            setErrorApplier { errorMessages -> showErrors(binding.downloadHceEmailWrapper, errorMessages) }
            // The email field must match the email rule and must not be empty.
            emailRule().addRule()
            createNotEmptyRule().addRule()
        }

        addStringField {
            setValueProvider { binding.downloadHceSmsCode.getTextString() }
            setViewProvider { binding.downloadHceSmsCode }
            setErrorApplier { showErrors(binding.downloadHceSmsCodeWrapper, it) }
            createNotEmptyRule().addRule()
            // The SMS code must not be empty and must be at least 8 characters long, so a
            // 7-character code fails.
            minLength(8).addRule()
        }
    }

    override val isFullscreen = true

    override fun onInitialized() {
        SelroRaModule.instance.component.fragmentComponent().inject(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(AppBarLayouts.toolbarAppBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ToolbarIds.toolbar)
            with(toolbar) {
                navigationIcon = parent.context.getDrawableCompat(ToolbarIcons.back)
                title = getString(StepStrings.toolbarTitle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // listen to presenter state updates
        lifecycle.bindDisposable {
            // The subscription is tied to the fragment lifecycle through bindDisposable, and
            // states are delivered on the main thread because render touches views.
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onDestroyView() {
        // The field providers read binding, so the listeners are cleared here, before the base
        // class tears down the view.
        form.clearListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.downloadHceButton.setOnClickListener(::onDownloadClick)
        form.bindButton(binding.downloadHceButton)
    }

    /**
     * Reading isEnabled cancels any presenter work and always reports false.
     */
    override val isEnabled: Boolean get() {
        presenter.cancel()
        return false
    }

    private fun onDownloadClick(v: View?) {
        // Any result other than Valid ends the click with no further action; when valid, the texts
        // are read again from the views.
        when (form.collectErrors()) {
            is ValidationResult.Valid -> {
                presenter.activateToken(binding.downloadHceEmail.getTextString(), binding.downloadHceSmsCode.getTextString())
            }
            else -> {}
        }
    }

    private fun render(state: ActivateTokenPresenter.UiModel) {
        when (state) {
            // A new load dismisses any earlier result snackbar before the loading state is shown.
            ActivateTokenPresenter.UiModel.Loading -> {
                dismissSnackbar()
                showLoading()
            }
            // Idle is handled as success: loading is hidden, a success message is shown, and then
            // openLanlaTo is called.
            ActivateTokenPresenter.UiModel.Idle -> {
                hideLoading()

                val text = getString(StepStrings.downloadSuccessLabel)
                showSnackbar(text)

                presenter.openLanlaTo()
            }
            is ActivateTokenPresenter.UiModel.Error -> {
                // The Error payload is not used; only a fixed failure message is shown.
                hideLoading()

                val text = getString(StepStrings.downloadFailureLabel)
                showSnackbar(text)
            }
        }
    }
}
