/*
 * Shows a full-screen fragment with a bottom sheet for changing the password, backed by a
 * presenter whose state stream drives the loading, error and success feedback. The coordinator
 * root is inflated by the base class, and the sheet layout is then added into it with a bottom
 * sheet behaviour. Once the content layout has a measured height, the sheet's peek height is set
 * from it. On submit, the three fields are validated, and only the current and new passwords go to
 * the presenter. When a SmartLock resolution is required, one of two launchers is started, and its
 * result code is sent back to the presenter tagged with the same request code.
 */
package changepassword

import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.attachFocusBehavior
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.setMargins
import auth.smartlock.SmartLockRepository
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.user.UserModule
import app.ui.binding7.ChangePasswordSheetBinding
import app.ui.binding7.CoordinatorBinding as FragmentSheetBackgroundBinding
import com.obrevik.user.res.R
import javax.inject.Inject
import user.changepassword.presentation.ChangePasswordPresenter as AccountPresenter
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.createNotEmptyRule
import validation3.createPasswordRules
import validation3.equalTo

/**
 * Bottom sheet that allows the user to change their password:
 * - Validates the three-field form.
 * - Persists the new password via [AccountPresenter] and reports SmartLock outcomes.
 */
class ChangePasswordSheet : BaseAppBarFragment() {
    // Dependencies & state
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSheetBackgroundBinding =
        FragmentSheetBackgroundBinding::inflate
    override val appBarStyle: AppBarStyle = AppBarStyle.TRANSPARENT
    override val isFullscreen: Boolean = true
    /**
     * Non-null only from onCreateView until onDestroyView; sheetBinding reads it with !!, so any
     * access outside that window throws.
     */
    private var _sheetBinding: ChangePasswordSheetBinding? = null
    /**
     * Held so onDestroyView can detach the listener if it never saw a positive height and so never
     * removed itself.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @Inject
    lateinit var presenter: AccountPresenter

    // SmartLock activity results are routed back to the presenter.
    private val loadLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { onLoadResult(it) }
    /**
     * Both launchers are created as property initializers because the Activity Result API requires
     * registration before the fragment is created; registering later, for example when a
     * resolution arrives, would fail.
     */
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { onSaveResult(it) }

    override val binding: FragmentSheetBackgroundBinding
        get() = viewBinding as FragmentSheetBackgroundBinding

    private val sheetBinding: ChangePasswordSheetBinding
        get() = _sheetBinding!!

    /**
     * Injects dependencies from the user module.
     */
    override fun onInitialized() {
        // presenter is lateinit, so this injection must run before onCreate subscribes to
        // presenter.state, or that access throws.
        UserModule.instance.component.cartFeatureInjector().inject(this)
    }

    /**
     * Subscribes to presenter state for the lifetime of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made in onCreate, before any view exists, and results are observed
        // on the main thread because every branch touches the UI.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Responds to each relevant presenter state for progress, success, and errors.
                    when (it) {
                        AccountPresenter.UiModel.Loading -> {
                            // The keyboard is hidden before the progress indicator is shown, so it
                            // does not cover the loading state.
                            hideKeyboard()
                            showLoading()
                        }
                        is AccountPresenter.UiModel.Error -> {
                            hideLoading()
                            showSnackbar(requireContext().getAuthErrorMessage(it.throwable))
                        }
                        is AccountPresenter.UiModel.CredentialsResponse -> handlePasswordResult(
                            it.credentialsResponseModel
                        )
                        is AccountPresenter.UiModel.EmailLoaded -> hideLoading()
                        AccountPresenter.UiModel.Empty -> {
                            hideLoading()
                            // No account is available here, so the user is told a login is
                            // required and sent back to the start.
                            showSnackbar(getString(R.string.loginRequiredToProceedMessage))
                            presenter.navigateToStart()
                        }
                        else -> {
                            /* no-op */
                        }
                    }
                }
        }
    }

    /**
     * Inflates the sheet UI and attaches it to the coordinator root with a bottom sheet behaviour.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false and added by hand to the coordinator, because the
        // bottom sheet behaviour only works on a direct CoordinatorLayout child.
        _sheetBinding = ChangePasswordSheetBinding.inflate(inflater, container, false)
        // Attach the sheet layout to the coordinator root so bottom sheet behaviour works.
        binding.coordinatorLayout.addView(sheetBinding.root)
        (sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomSheetBehavior<View>().apply {
                // This is only the initial peek height; setSheetHeight replaces it once the
                // content layout has been measured.
                peekHeight = requireContext().resources.getDimension(R.dimen.sheetPeekHeight).toInt()
                // With isHideable false, the user cannot swipe the sheet fully out of view.
                isHideable = false
            }
        return rootView
    }

    override fun onDestroyView() {
        layoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        // The form's providers read sheetBinding, so its listeners are cleared before the binding
        // is nulled on the next line.
        formController.clearListeners()
        _sheetBinding = null
        super.onDestroyView()
    }

    /**
     * Applies the status bar margin, sizes the sheet once laid out, and wires the form, its
     * submit button and the input focus handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top margin keeps the coordinator content below the status bar, since the fragment is
        // fullscreen.
        binding.coordinatorLayout.setMargins(top = getStatusBarHeight())
        binding.contentLayout.also { layout ->
            val listener = LayoutHeightListener(layout, this).also { layoutListener = it }
            layout.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        sheetBinding.run {
            // The requirements text is filled with MIN_PASSWORD_LENGTH and MAX_PASSWORD_LENGTH,
            // that is 8 and 50.
            description.text = getString(
                R.string.passwordRequirementsMessage,
                MIN_PASSWORD_LENGTH,
                MAX_PASSWORD_LENGTH
            )
            changePassword.setOnClickListener { submitPasswordChange() }
            formController.bindButton(changePassword)
            val container = root
            attachFocusBehavior(currentPassword, container)
            attachFocusBehavior(newPassword, container)
            attachFocusBehavior(newPasswordConfirmation, container)
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout? {
        return inflateAppBarLayout(R.layout.app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                setNavigationIcon(parent.context.getDrawableCompat(R.drawable.ic_close))
                title = ""
            }
        }
    }

    // Form validation for the three password fields.
    private val formController = form {
        // Current password must be non-empty.
        addStringField {
            // The controller is built when the fragment is constructed, but these lambdas read
            // sheetBinding only when they are invoked, so validation works only while the view
            // exists.
            setValueProvider { sheetBinding.currentPassword.getTextString() }
            setViewProvider { sheetBinding.currentPassword }
            setErrorApplier { showErrors(sheetBinding.currentPasswordWrapper, it) }
            createNotEmptyRule().addRule()
        }
        // New password must satisfy the password rules.
        addStringField {
            setValueProvider { sheetBinding.newPassword.getTextString() }
            setViewProvider { sheetBinding.newPassword }
            setErrorApplier { showErrors(sheetBinding.newPasswordWrapper, it) }
            createPasswordRules().addRule()
        }
        // Confirmation must satisfy the password rules and be equal to the new password.
        addStringField {
            setValueProvider { sheetBinding.newPasswordConfirmation.getTextString() }
            setViewProvider { sheetBinding.newPasswordConfirmation }
            setErrorApplier { showErrors(sheetBinding.newPasswordConfirmationWrapper, it) }
            createPasswordRules().addRule()
            // The comparison reads the new password field at validation time. For example, with
            // "abcdefgh" as the new password and "abcdefgi" as the confirmation, this rule fails
            // and submission is blocked.
            equalTo { sheetBinding.newPassword.getTextString() }.addRule()
        }
    }

    override fun shouldUseKeyboardObserver() = true

    private fun setSheetHeight(height: Int) {
        // The peek height is two thirds of the measured layout height, and the change is animated.
        // For example, a height of 1800 px gives 1800 × 2/3 = 1200 px.
        BottomSheetBehavior.from(sheetBinding.root).setPeekHeight(
            (height * RATIO_OF_SCREEN).toInt(),
            true
        )
    }

    /**
     * Listens for a global layout pass until the content layout reports a real height, then sizes
     * the sheet once and unregisters itself.
     */
    private class LayoutHeightListener(
        private val layout: ConstraintLayout,
        private val sheet: ChangePasswordSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // A zero height means the layout has not been measured yet, so the listener stays
            // registered for the next pass.
            if (layout.measuredHeight > 0) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                sheet.setSheetHeight(layout.measuredHeight)
            }
        }
    }

    // Submit the form only if every field passed validation.
    private fun submitPasswordChange() {
        // Any validation result other than Valid stops submission here, and the presenter is never
        // called.
        if (formController.collectErrors() !is ValidationResult.Valid) return
        val currentPassword = sheetBinding.currentPassword.getTextString()
        // The confirmation field is not sent; the form has already checked that it equals this
        // value.
        val newPassword = sheetBinding.newPassword.getTextString()
        presenter.changePassword(currentPassword, newPassword)
    }

    // Translate SmartLock outcomes into UI affordances (resolution launcher, success message).
    private fun handlePasswordResult(responseModel: SmartLockRepository.Result) {
        when (responseModel) {
            SmartLockRepository.Result.SaveFinished -> {
                hideLoading()
                showSnackbar(getString(R.string.userChangePasswordSuccessMessage))
                // After a successful save, the sheet shows the success message and then navigates
                // back through the presenter.
                presenter.back()
            }
            is SmartLockRepository.Result.ResolutionRequired -> launchResolution(
                responseModel.requestCode,
                responseModel.resolvableApiException.resolution.intentSender
            )
            else -> {
                // Other results currently have no direct UI handling in this sheet.
            }
        }
    }

    // Convert SmartLock resolution intents into actual ActivityResultLauncher calls.
    private fun launchResolution(requestCode: Int, intentSender: IntentSender) {
        // An IllegalStateException from building or launching the request is logged, not rethrown,
        // so a failed launch does not crash the sheet.
        try {
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
            when (requestCode) {
                // The request code picks the launcher, so the result comes back through
                // onSaveResult or onLoadResult tagged with the same code.
                REQUEST_SAVE -> saveLauncher.launch(intentSenderRequest)
                REQUEST_LOAD -> loadLauncher.launch(intentSenderRequest)
                else -> {
                    // Unknown request code; ignore.
                }
            }
        } catch (exception: IllegalStateException) {
            timber.log.Timber.e(exception)
        }
    }

    // Forward launcher results to the presenter.
    private fun onLoadResult(result: ActivityResult) = sendResult(result, REQUEST_LOAD)

    private fun onSaveResult(result: ActivityResult) = sendResult(result, REQUEST_SAVE)

    /**
     * Only the result code is forwarded to the presenter; any intent data in the ActivityResult is
     * dropped.
     */
    private fun sendResult(result: ActivityResult, requestCode: Int) {
        presenter.requestSmartLockResult(
            requestCode,
            result.resultCode,
        )
    }

    private companion object {
        /**
         * These two codes must match the request codes in the SmartLock results, or
         * launchResolution ignores the resolution.
         */
        private const val REQUEST_LOAD = 1
        private const val REQUEST_SAVE = 2
        private const val MIN_PASSWORD_LENGTH = 8
        private const val MAX_PASSWORD_LENGTH = 50
        /**
         * Floating-point division gives about 0.667; written as 2 / 3 it would be integer
         * division, yielding 0.
         */
        private const val RATIO_OF_SCREEN = 2.0 / 3
    }
}
