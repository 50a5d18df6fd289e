/*
 * Shows a login screen whose form sits in a bottom sheet layered over a full-screen background
 * layout. Presenter states are subscribed to in onCreate and handled by render, which shows or
 * hides loading, shows snackbars, expands the consent panel or navigates back. Email and password,
 * and later the two consent checkboxes, are checked by validator forms before the presenter is
 * called with the typed credentials. For Smart Lock, the presenter asks for a resolution with
 * request code 1 (load) or 2 (save), the matching launcher runs it, and handleCredentialResult
 * hands the outcome back through onSmartLockResult. Each resume adds a layout listener that sets
 * the sheet's peek height once the content has been measured.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import auth.LoginCredentials
import auth.smartlock.SmartLockRepository
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.user.R
import com.obrevik.user.UserModule
import app.ui.binding7.CoordinatorBinding as FragmentSheetBackgroundBinding
import com.obrevik.user.databinding.LoginSheetBinding
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.copyToClipboard
import app.ui.attachFocusBehavior
import app.ui.getAppVersionName
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getLanguageIndex
import app.ui.getTextString
import app.ui.hide
import app.ui.isVisible
import app.ui.setClickableLink
import app.ui.setLanguage
import app.ui.setMargins
import app.ui.show
import app.ui.showLanguageDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.user.login.ConsentDeniedState
import app.user.login.ConsentRequiredState
import logic.LoginErrorState
import app.user.login.LoginPresenter
import logic.SmartLockState
import lorderel.LordeRelPresenter.UiModel
import timber.log.Timber
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.createTermsAcceptedRule as checkedRule
import validation3.emailRule
import validation3.isValidEmail
import validation3.createPasswordRules as passwordRule

/**
 * Acts as a Toggleable through isEnabled, whose getter can also collapse the consent panel.
 */
class LoginSheetFragment :
    BaseAppBarFragment(),
    Toggleable {

    /**
     * Nothing in this class assigns presenter or configuration, so both rely on the injection in
     * onInitialized having run before they are read; reading a lateinit earlier throws.
     */
    lateinit var presenter: LoginPresenter

    lateinit var configuration: UserModule.UserModuleConfiguration

    /**
     * Non-null only between onCreateView and onDestroyView; the sheetBinding getter throws outside
     * that window.
     */
    private var _sheetBinding: LoginSheetBinding? = null

    private val sheetBinding: LoginSheetBinding
        get() = _sheetBinding!!

    /**
     * Null when there is no view, and hidden while the consent panel is collapsed; isEnabled
     * relies on both cases.
     */
    private var consentView: View? = null
    private var bottomSheet: BottomSheetBehavior<ConstraintLayout>? = null
    private var languageDialog: AlertDialog? = null
    /**
     * onDestroyView does not reset this, so it survives view recreation, and onViewCreated
     * collapses the sheet only when it is false.
     */
    private var sheetExpanded = false
    /**
     * Added in onResume and removed in onPause or onDestroyView, so at most one listener is
     * registered at a time.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override val isFullscreen = true
    override val appBarStyle = AppBarStyle.TRANSPARENT
    override val isAdjustResize = true

    /**
     * Inflates only the background layout with its coordinator; the login sheet is inflated
     * separately in onCreateView and added into that coordinator.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentSheetBackgroundBinding = FragmentSheetBackgroundBinding::inflate

    // Request code 1: loading saved credentials
    private val loadLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        handleCredentialResult(result, 1)
    }

    // Request code 2: saving credentials
    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        handleCredentialResult(result, 2)
    }

    /**
     * The providers are lambdas that read sheetBinding only when called, so the form can be built
     * when the fragment is constructed, before any view exists.
     */
    private val emailForm = form {
        addStringField {
            setValueProvider { sheetBinding.email.getTextString() }
            setViewProvider { sheetBinding.email }
            setErrorApplier { showErrors(sheetBinding.emailWrapper, it) }
            emailRule().addRule()
        }
        addStringField {
            setValueProvider { sheetBinding.password.getTextString() }
            setViewProvider { sheetBinding.password }
            setErrorApplier { showErrors(sheetBinding.passwordWrapper, it) }
            passwordRule().addRule()
        }
    }

    /**
     * The checkboxes have no text-field wrapper, so each error applier shows a separate error view
     * when the error list is non-empty and hides it when it is empty.
     */
    private val consentForm = form {
        addField<Boolean> {
            setValueProvider { sheetBinding.consentLayout.acceptDPPolicyCheckbox.isChecked }
            setViewProvider { sheetBinding.consentLayout.acceptDPPolicyCheckbox }
            setErrorApplier {
                if (it.isNotEmpty()) {
                    sheetBinding.consentLayout.acceptDPPolicyCheckboxError.show()
                } else {
                    sheetBinding.consentLayout.acceptDPPolicyCheckboxError.hide()
                }
            }
            checkedRule().addRule()
        }
        addField<Boolean> {
            setValueProvider { sheetBinding.consentLayout.acceptTCCheckbox.isChecked }
            setViewProvider { sheetBinding.consentLayout.acceptTCCheckbox }
            setErrorApplier {
                if (it.isNotEmpty()) {
                    sheetBinding.consentLayout.acceptTCCheckboxError.show()
                } else {
                    sheetBinding.consentLayout.acceptTCCheckboxError.hide()
                }
            }
            checkedRule().addRule()
        }
    }

    override fun onInitialized() {
        UserModule.instance.component.loginFeatureInjector().inject(this)
    }

    /**
     * Loading counts as enabled, and a missing or hidden consent panel as disabled. When the panel
     * is visible, reading this collapses the sheet and returns true, so an immediate second read
     * returns false.
     */
    override val isEnabled: Boolean get() =
        when {
            isLoading -> true
            consentView == null -> false
            consentView?.isVisible == false -> false
            else -> {
                collapseSheet()
                true
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is tied to the fragment lifecycle rather than the view, so states can
        // arrive while no view exists; render and renderSmartLock check viewBinding where they
        // touch views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState).also {
        // The sheet is inflated without attaching and then added to the coordinator, so its
        // layoutParams become CoordinatorLayout.LayoutParams, which the cast below requires.
        _sheetBinding = LoginSheetBinding.inflate(inflater, container, false)
        binding.coordinatorLayout.addView(sheetBinding.root)
        (sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomSheetBehavior<ConstraintLayout>()
                .apply {
                    peekHeight = resources.getDimension(R.dimen.login_peek_height).toInt()
                    // With fit-to-contents off, the expanded state fills the parent rather than
                    // wrapping the sheet's content.
                    isFitToContents = false
                }
    }

    /**
     * Listeners and views are released before the bindings are nulled, because each step still
     * reads binding, and binding casts viewBinding.
     */
    override fun onDestroyView() {
        languageDialog?.dismiss()
        languageDialog = null
        layoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
        emailForm.clearListeners()
        consentForm.clearListeners()
        binding.contentLayout.removeAllViews()
        binding.coordinatorLayout.removeAllViews()
        bottomSheet = null
        consentView = null
        _sheetBinding = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Removing the listener here pairs with onResume adding a fresh one, so resuming never stacks
     * listeners.
     */
    override fun onPause() {
        binding.contentLayout.viewTreeObserver.run {
            layoutListener?.let { removeOnGlobalLayoutListener(it) }
        }
        layoutListener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            applyPeekHeightWhenLaidOut()
        }
        binding.contentLayout.viewTreeObserver.run {
            layoutListener?.let { addOnGlobalLayoutListener(it) }
        }
        // The logged-out dialog is stored in languageDialog and is not cleared when dismissed. A
        // later resume with the same view therefore skips it and calls start directly, while the
        // dialog's own dismiss listener starts the presenter the first time.
        val shouldShowLoggedOut = arguments
            ?.getBoolean("show_logged_out_message") == true

        if (shouldShowLoggedOut && languageDialog == null) {
            showLoggedOutDialog()
        } else {
            presenter.start()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Here binding still means the background layout. The fragment is full-screen, so the
        // coordinator is pushed below the status bar.
        binding.coordinatorLayout.setMargins(top = getStatusBarHeight())
        // From here on, the local binding shadows the property and refers to the login sheet.
        val binding = sheetBinding

        bottomSheet = BottomSheetBehavior.from(sheetBinding.bottomSheet)
        consentView = binding.consentLayout.consentContainer

        if (!sheetExpanded) {
            collapseSheet()
        }
        binding.consentLayout.infoText.text =
            getString(R.string.userConsentTitle, getString(R.string.userAppName))

        binding.loginButton.setOnClickListener { submitLogin() }
        binding.requestEmailCodeButton.setOnClickListener {
            // currentEmail passes an empty string when the typed text is not a valid email.
            presenter.openRegister(currentEmail())
        }
        binding.forgotEmailButton.setOnClickListener {
            presenter.openForgottenPassword(currentEmail())
        }
        emailForm.bindButton(binding.loginButton)

        // An email argument takes precedence over the presenter's email, even when it is an empty
        // string.
        val prefilledEmail = arguments?.getString("argument_email_form_value")
        if (prefilledEmail != null) {
            binding.email.setText(prefilledEmail)
        } else {
            binding.email.setText(presenter.email)
        }
        attachFocusBehavior(binding.email, binding.root)
        attachFocusBehavior(binding.password, binding.root)

        val partnerUrl = configuration.privacyPolicyUrl
        // Without a privacy policy URL, the partner text and link keep whatever visibility the
        // layout gives them.
        if (partnerUrl != null) {
            binding.businessPartnerText.show()
            binding.businessPartnerLink.show()
            binding.businessPartnerLink.setOnClickListener { openUrl(partnerUrl) }
        }

        setClickableLink(
            requireContext(),
            binding.consentLayout.acceptDPPolicyCheckboxText
        ) { presenter.openDataProcessingTerms() }
        setClickableLink(
            requireContext(),
            binding.consentLayout.acceptTCCheckboxText
        ) { presenter.openTermsAndConditions() }
        binding.consentLayout.submitButton.setOnClickListener { submitConsent() }
        binding.consentLayout.cancelButton.setOnClickListener { collapseSheet() }

        binding.infoText.text =
            getString(R.string.userVersionLabel, getAppVersionName(requireContext()))

        // The value from getLanguageIndex is used directly as a drawable resource id.
        binding.logo.setImageResource(getLanguageIndex(requireContext()))

        binding.languageButton.setOnClickListener { showLanguagePicker() }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.layout_login_app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_toolbar_navigation)
                // The title is cleared so that only the navigation icon shows on the transparent
                // bar.
                setTitle("")
            }
        }

    /**
     * The cast throws if viewBinding is null or of another type, so this is only usable while the
     * view exists.
     */
    override val binding: FragmentSheetBackgroundBinding
        get() = viewBinding as FragmentSheetBackgroundBinding

    private fun render(state: UiModel) {
        when (state) {
            is UiModel.Loading -> {
                hideKeyboard()
                showLoading()
            }

            is LoginErrorState -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

            is UiModel.Error -> {
                hideLoading()
                Timber.e(state.throwable)
            }

            is UiModel.Idle -> {
                hideLoading()
                // In debug mode the trimmed email is passed to clearSelection before navigating
                // back; the viewBinding check avoids the throwing sheetBinding getter when no view
                // exists.
                if (viewBinding != null && configuration.isDebugMode) {
                    presenter.clearSelection(sheetBinding.email.getTextString().trim())
                }
                presenter.navigateBack()
            }

            is SmartLockState -> renderSmartLock(state.result)

            is ConsentRequiredState -> {
                hideLoading()
                showRegisterUi()
            }

            is ConsentDeniedState -> {
                hideLoading()
                showSnackbar(getString(R.string.userConsentFailed))
            }
        }
    }

    /**
     * The sheet becomes hideable only when collapsed; showRegisterUi turns this off so the consent
     * panel cannot be swiped to the hidden state.
     */
    private fun collapseSheet() {
        consentView?.hide()
        sheetExpanded = false
        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet?.isHideable = true
    }

    private fun showRegisterUi() {
        consentView?.show()
        sheetExpanded = true
        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet?.isHideable = false
    }

    private fun submitConsent() {
        // collectErrors also applies the errors to the checkboxes, so an invalid submit reveals
        // the error views and sends nothing.
        if (consentForm.collectErrors() is ValidationResult.Valid) {
            presenter.requestConsent(currentCredentials())
        }
    }

    private fun submitLogin() {
        if (emailForm.collectErrors() is ValidationResult.Valid) {
            presenter.login(currentCredentials())
        }
    }

    /**
     * The email is trimmed and the password is left exactly as typed, since spaces may belong to
     * it.
     */
    private fun currentCredentials(): LoginCredentials {
        val binding = sheetBinding
        return LoginCredentials(
            email = binding.email.getTextString().trim(),
            password = binding.password.getTextString()
        )
    }

    private fun currentEmail(): String =
        sheetBinding.email
            .getTextString()
            .takeIf(String::isValidEmail)
            .orEmpty()

    private fun showLanguagePicker() {
        languageDialog = showLanguageDialog(requireActivity()) { languageTag ->
            setLanguage(languageTag) {
                // After the language is set, the activity's intent is replaced with one carrying
                // the "/login" extra, so any later reader of that intent can tell where the change
                // was made.
                requireActivity().intent = Intent().apply {
                    putExtra("language_changed_from", "/login")
                }
            }
        }
    }

    private fun showLoggedOutDialog() {
        languageDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.userLoggedOutTitle))
            .setMessage(getString(R.string.userLoggedOutMessage))
            .setPositiveButton(getString(R.string.userLoggedOutConfirm), null)
            .setOnDismissListener { presenter.start() }
            .show()
    }

    private fun renderSmartLock(responseModel: SmartLockRepository.Result) {
        when (responseModel) {
            SmartLockRepository.Result.LoadFailed -> {
                showSnackbar(getString(R.string.userLoginSmartLockFailedLabel))
            }

            SmartLockRepository.Result.SaveFinished -> {
                // In debug mode the screen closes after a save only when loadUserSelection returns
                // false for the trimmed email; otherwise the presenter keeps the user here.
                if (viewBinding != null && configuration.isDebugMode) {
                    if (!presenter.loadUserSelection(sheetBinding.email.getTextString().trim())) {
                        presenter.navigateBack()
                    }
                } else {
                    presenter.navigateBack()
                }
            }

            is SmartLockRepository.Result.LoadSuccess -> {
                // Loaded credentials are written into the fields only when a view exists;
                // otherwise they are dropped.
                if (viewBinding != null) {
                    sheetBinding.email.setText(responseModel.loginCredentials.email)
                    sheetBinding.password.setText(responseModel.loginCredentials.password)
                }
            }

            is SmartLockRepository.Result.ResolutionRequired -> {
                if (viewBinding != null) {
                    launchResolution(
                        requestCode = responseModel.requestCode,
                        resolutionAction = responseModel.resolvableApiException.resolution.intentSender
                    )
                }
            }
        }
    }

    private fun handleCredentialResult(result: ActivityResult, requestCode: Int) {
        // From API 33 the typed getter is used and any exception it throws becomes null. Older
        // versions use the untyped getter with a safe cast, so a missing or wrongly typed extra
        // also becomes null.
        val credential = result.data?.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    intent.getParcelableExtra(
                        "com.google.android.gms.credentials.Credential",
                        Credential::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(
                    "com.google.android.gms.credentials.Credential"
                ) as? Credential
            }
        }

        // The raw request and result codes always reach the presenter, but credentials go with
        // them only when the Credential has a password; its id is used as the email.
        presenter.onSmartLockResult(
            requestCode,
            result.resultCode,
            if (credential?.password != null) {
                LoginCredentials(credential.id, credential.password!!)
            } else {
                null
            }
        )
    }

    /**
     * Request code 1 uses the load launcher and 2 the save launcher; any other code launches
     * nothing. An IllegalStateException from building or launching is only logged.
     */
    private fun launchResolution(
        requestCode: Int,
        resolutionAction: IntentSender
    ) {
        try {
            val request = IntentSenderRequest.Builder(resolutionAction).build()
            when (requestCode) {
                1 -> {
                    loadLauncher.launch(request)
                }

                2 -> {
                    saveLauncher.launch(request)
                }
            }
        } catch (error: IllegalStateException) {
            Timber.e(error)
        }
    }

    private fun openUrl(url: String) {
        try {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No app can open the link, so it is copied instead
            copyToClipboard(requireContext(), url, url)
        }
    }

    // The sheet peeks at two thirds of the available height
    private fun setPeekHeight(height: Int) {
        // For example, a measured content height of 900 px gives a peek of 600 px, and the true
        // argument animates the change.
        BottomSheetBehavior.from(sheetBinding.root).setPeekHeight((height * (2.0 / 3)).toInt(), true)
    }

    /**
     * The peek height is applied only once the content has a positive height, then the listener
     * removes itself. The field still holds it, so onPause's removal call still runs.
     */
    private fun applyPeekHeightWhenLaidOut() {
        (viewBinding as? FragmentSheetBackgroundBinding)?.contentLayout?.run {
            if (measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                setPeekHeight(measuredHeight)
            }
        }
    }
}
