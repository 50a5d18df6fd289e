/*
 * Runs a registration form inside a bottom sheet that cannot be hidden, with an optional list of
 * areas of interest inside the same sheet. onCreateView inflates the sheet and adds it to the base
 * binding's coordinator with a new bottom sheet behavior. onViewCreated then wires up the
 * validator, the list adapter, the click handlers and a one-shot layout listener that sets the
 * sheet's peek height. Submissions go to the injected presenter. Its state stream is observed on
 * the main thread and handled by renderState, which toggles loading, shows dialogs and snackbars,
 * and uploads or clears the selection after success. presenter and configuration are only set by
 * the injection in onInitialized.
 */
package lorderel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.AppBarStyle
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.attachFocusBehavior
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.hide
import app.ui.isVisible
import app.ui.setClickableLink
import app.ui.setMargins
import app.ui.setVisible
import app.ui.show
import app.ui.showConfirmDialog
import app.ui.showErrorMessage
import auth.RegistrationModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.user.R
import com.obrevik.user.UserModule
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import lorderel.LordeRelPresenter.UiModel
import com.obrevik.user.databinding.RegistrationSheetBinding as CheckFormBinding
import app.ui.binding7.CoordinatorBinding as FragmentSheetBackgroundBinding
import interest.AreaOfInterestAdapter
import javax.inject.Inject
import logging.Logger
import registration.state.EmailAlreadyRegisteredState
import registration.state.ErrorState
import registration.state.PollingState
import registration.state.RegistrationViewModel
import registration.state.StuckState
import registration.state.SucceededState
import registration.state.UnknownStatusState
import registration.state.UserAlreadyExistsState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.emailRule as createEmailRules
import validation3.createNotEmptyRule
import validation3.createPasswordRules
import validation3.createTermsAcceptedRule
import validation3.equalTo
import validation3.isValidEmail
import validation3.maxLength

/**
 * Also serves as a Toggleable, whose isEnabled check either hides the list or starts an email
 * login.
 */
class LordeRelFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    internal lateinit var presenter: RegistrationViewModel

    @Inject
    lateinit var configuration: UserModule.UserModuleConfiguration

    /**
     * Non-null only from onCreateView until late in onDestroyView; requireBinding throws outside
     * that window, so every validator lambda and state handler that touches views must run while
     * the view exists.
     */
    private var sheetBinding: CheckFormBinding? = null

    /**
     * Kept so onDestroyView can unregister the listener if it is still registered.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Points at the list layout inside the sheet; whether it is visible decides what the
     * Toggleable check does.
     */
    private var progressView: View? = null
    private var adapter: AreaOfInterestAdapter? = null
    /**
     * Set from PollingState and reused for the status poll and the stuck dialog's message; it is
     * separate from the email text field reached through the binding.
     */
    private var email = ""
    /**
     * Set by the confirm and skip buttons just before submitting; on success it decides between
     * uploading and clearing the selection.
     */
    private var selectionSkipped = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSheetBackgroundBinding =
        FragmentSheetBackgroundBinding::inflate

    val hasBottomBar = true
    val hasBottomSheet = true
    override val appBarStyle = AppBarStyle.TRANSPARENT

    /**
     * Fields are checked in the order first name, last name, email, password, confirmation, then
     * the two consent checkboxes. Every provider reads the views lazily through requireBinding, so
     * the group can be built with the fragment even though the views exist only later.
     */
    private val validationGroup = form {
        addStringField {
            setValueProvider { requireBinding().names.firstName.getTextString() }
            setViewProvider { requireBinding().names.firstName }
            setErrorApplier { showErrors(requireBinding().names.firstNameWrapper, it) }
            createNotEmptyRule().addRule()
            maxLength(127).addRule()
        }
        addStringField {
            setValueProvider { requireBinding().names.lastName.getTextString() }
            setViewProvider { requireBinding().names.lastName }
            setErrorApplier { showErrors(requireBinding().names.lastNameWrapper, it) }
            createNotEmptyRule().addRule()
            maxLength(127).addRule()
        }

        addStringField {
            setValueProvider { requireBinding().email.getTextString() }
            setViewProvider { requireBinding().email }
            setErrorApplier { showErrors(requireBinding().emailWrapper, it) }
            createEmailRules().addRule()
            maxLength(127).addRule()
        }
        addStringField {
            setValueProvider { requireBinding().newPassword.getTextString() }
            setViewProvider { requireBinding().newPassword }
            setErrorApplier { showErrors(requireBinding().newPasswordWrapper, it) }
            createPasswordRules().addRule()
        }
        addStringField {
            setValueProvider { requireBinding().newPasswordConfirmation.getTextString() }
            setViewProvider { requireBinding().newPasswordConfirmation }
            setErrorApplier { showErrors(requireBinding().newPasswordConfirmationWrapper, it) }
            createPasswordRules().addRule()
            // The confirmation must pass the password rules on its own and also equal the new
            // password text as read at validation time.
            equalTo { requireBinding().newPassword.getTextString() }.addRule()
        }
        addField<Boolean> {
            setValueProvider { requireBinding().acceptDPPolicyCheckbox.isChecked }
            setViewProvider { requireBinding().acceptDPPolicyCheckbox }
            // A non-empty error list shows the separate error view under the checkbox; an empty
            // list hides it again.
            setErrorApplier {
                if (it.isNotEmpty()) {
                    requireBinding().acceptDPPolicyCheckboxError.show()
                } else {
                    requireBinding().acceptDPPolicyCheckboxError.hide()
                }
            }
            createTermsAcceptedRule().addRule()
        }
        addField<Boolean> {
            setValueProvider { requireBinding().acceptTCCheckbox.isChecked }
            setViewProvider { requireBinding().acceptTCCheckbox }
            setErrorApplier {
                if (it.isNotEmpty()) {
                    requireBinding().acceptTCCheckboxError.show()
                } else {
                    requireBinding().acceptTCCheckboxError.hide()
                }
            }
            createTermsAcceptedRule().addRule()
        }
    }

    // The sheet peeks at two thirds of the measured content height.
    private fun setSheetPeekHeight(totalHeight: Int) {
        // The height is truncated toward zero, e.g. a measured height of 10 gives a peek of 6;
        // passing true animates the change.
        BottomSheetBehavior.from(requireBinding().root).setPeekHeight((totalHeight * 0.6666666666666666).toInt(), true)
    }

    private fun showLordeRel(items: List<AreaOfInterestItem>) {
        // The label reads register only when there are items and debug mode is on, and otherwise
        // reads continue; onNextClicked opens the list under the same two conditions, checked
        // through the adapter's item count.
        requireBinding().next.text = if (items.isNotEmpty() && configuration.isDebugMode) {
            requireContext().getString(R.string.user_register)
        } else {
            requireContext().getString(R.string.user_continue)
        }
        adapter?.items = items
    }

    private fun onNextClicked(view: View) {
        // Anything other than Valid leaves the form as it is.
        when (validationGroup.collectErrors()) {
            is ValidationResult.Valid -> {
                hideKeyboard()
                // With debug mode on and a non-empty list, the list is revealed instead of
                // submitting, and confirm or skip submits later; otherwise the form is submitted
                // at once.
                if (configuration.isDebugMode && (adapter?.itemCount ?: 0 > 0)) {
                    showProgress()
                } else {
                    submitForm()
                }
            }
            else -> {}
        }
    }

    private fun onConfirmClicked(view: View) {
        selectionSkipped = false
        submitForm()
    }

    private fun onSkipClicked(view: View) {
        selectionSkipped = true
        submitForm()
    }

    private fun submitForm() {
        requireBinding().run {
            // Only the email is trimmed; names and password are sent as typed. The outcome arrives
            // later through presenter.state.
            presenter.registerUser(
                RegistrationModel(
                    email = email.getTextString().trim(),
                    password = newPassword.getTextString(),
                    firstName = names.firstName.getTextString(),
                    lastName = names.lastName.getTextString()
                )
            )
        }
    }

    private fun renderState(state: UiModel) {
        when (state) {
            UiModel.Loading -> {
                hideKeyboard()
                showLoading()
            }
            is UiModel.SuccessfulDownload -> {
                showLordeRel(state.lordeRel)
                hideLoading()
            }
            is ErrorState -> {
                hideLoading()
                showSnackbar(message = requireContext().getAuthErrorMessage(state.throwable))
            }
            is PollingState -> {
                // The email from the state is stored so later dialogs can show it, then the
                // presenter is asked to poll the registration status of that address.
                email = state.email
                presenter.pollRegistrationStatus(email)
            }
            SucceededState -> {
                // Uses the nullable binding, so a success that arrives without a sheet skips the
                // selection step instead of throwing.
                sheetBinding?.let {
                    // Unless the user skipped, the chosen areas are uploaded for the trimmed
                    // email; otherwise the stored selection is cleared for it.
                    if (configuration.isDebugMode && !selectionSkipped) {
                        presenter.uploadSelection(it.email.getTextString().trim())
                    } else {
                        presenter.clearSelection(it.email.getTextString().trim())
                    }
                }
                hideLoading()
                // The dialog's only button leads to the home screen.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.user_success))
                    .setMessage(getString(R.string.user_email_sent))
                    .setPositiveButton(R.string.user_retry) { _, _ -> onEmailErrorRetry() }
                    .show()
            }
            is UiModel.Error -> {
                // A failed download falls back to an empty list, so the button reads continue and
                // next submits directly.
                showLordeRel(emptyList())
                hideLoading()
                Logger.e(state.throwable)
            }
            UnknownStatusState -> showSnackbar(getString(R.string.userRegistrationInProgressMessage))
            // Both states share one dialog whose message is formatted with the stored email, which
            // is still empty if no PollingState came first.
            StuckState,
            UserAlreadyExistsState -> {
                hideLoading()
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.user_stuck))
                    .setMessage(getString(R.string.user_email_not_arrived, email))
                    .setPositiveButton(R.string.user_retry) { _, _ -> onEmailRetryClicked() }
                    .show()
            }
            is EmailAlreadyRegisteredState -> {
                hideLoading()
                hideProgress()
                // Confirming the dialog opens the home screen.
                showConfirmDialog(
                    requireContext(),
                    positiveWith = { presenter.openHomeScreen() },
                    titleRes = R.string.user_registered_title,
                    messageRes = R.string.user_registered_message
                )
            }
            else -> {}
        }
    }

    override fun onInitialized() {
        UserModule.instance.component.registrationFeatureInjector().inject(this)
    }

    /**
     * Used as the Toggleable check. Unless loading, it hides the list if it is visible, or else
     * starts an email login with the typed address, sending an empty string when that address is
     * not valid. Every path returns true.
     */
    override val isEnabled: Boolean get() {
        if (!isLoading) {
            requireBinding().run {
                val formValidEmail = if (email.getTextString().isValidEmail()) email.getTextString() else ""

                if (progressView != null && progressView?.isVisible == true) {
                    hideProgress()
                } else {
                    presenter.loginWithEmail(formValidEmail)
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching so it can be added to the coordinator by hand on the next
        // line.
        sheetBinding = CheckFormBinding.inflate(inflater, container, false)
        binding.coordinatorLayout.addView(requireBinding().root)

        val requireLayoutParams = requireBinding().root.layoutParams
        // The behavior is set on the coordinator layout params so BottomSheetBehavior.from in
        // setSheetPeekHeight can find it later; it starts with a peek height from a dimension
        // resource and cannot be hidden.
        val bottomSheetBehavior = BottomSheetBehavior<View>()
        bottomSheetBehavior.peekHeight = requireContext().resources.getDimension(R.dimen.align_end).toInt()
        bottomSheetBehavior.isHideable = false
        (requireLayoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior

        return superView
    }

    override fun onDestroyView() {
        // Adapter and listener are detached while the binding is still set, because requireBinding
        // would throw once sheetBinding is cleared below.
        requireBinding().lordeRelLayout.recyclerView.adapter = null
        layoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
        adapter = null
        requireBinding().apply {
            // Listeners are cleared before the binding is dropped.
            validationGroup.clearListeners()
        }
        progressView = null
        sheetBinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter state is stored alongside the fragment's own saved state and read back in
        // onViewCreated.
        presenter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next button is bound to the validation group.
        validationGroup.bindButton(requireBinding().next)

        // Each selection change is pushed to the presenter's selection subject, and the adapter's
        // canContinue flag enables or disables confirm.
        adapter = AreaOfInterestAdapter { selectedAoiList, canContinue ->
            presenter.selectionState.subject.onNext(selectedAoiList)
            requireBinding().lordeRelLayout.confirm.isEnabled = canContinue
        }

        requireBinding().let { bindingSheet ->
            bindingSheet.lordeRelLayout.run {
                progressView = listLayout
                recyclerView.adapter = adapter
                // Confirm stays disabled until the adapter reports that the user can continue.
                confirm.isEnabled = false

                val sheetHolder = binding.coordinatorLayout
                // Moves the sheet container below the status bar.
                sheetHolder.setMargins(top = getStatusBarHeight())

                // The list starts hidden; onNextClicked reveals it only in debug mode with items.
                hideProgress()
                // Peek height is set once, after the content layout is first measured with a
                // non-zero height.
                val listener = SheetLayoutListener(binding.contentLayout, this@LordeRelFragment)
                layoutListener = listener
                binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                bindingSheet.next.setOnClickListener { onNextClicked(it) }
                bindingSheet.lordeRelLayout.confirm.setOnClickListener { onConfirmClicked(it) }
                bindingSheet.lordeRelLayout.skip.setOnClickListener { onSkipClicked(it) }
                bindingSheet.lordeRelLayout.skip.show()
            }

            with(requireContext()) {
                with(bindingSheet) {
                    setClickableLink(requireContext(), acceptDPPolicyCheckboxText) {
                        presenter.openTermsOfDataProcessing()
                    }
                    setClickableLink(requireContext(), acceptTCCheckboxText) {
                        presenter.openTermsAndConditions()
                    }

                    // An email passed in the arguments pre-fills the email field.
                    arguments?.getString("argument_email_form_value")?.let {
                        email.setText(it)
                    }
                }
            }

            with(bindingSheet) {
                names.apply {
                    attachFocusBehavior(firstName, bindingSheet.root)
                    attachFocusBehavior(lastName, bindingSheet.root)
                }
                attachFocusBehavior(email, root)
                attachFocusBehavior(newPassword, root)
                attachFocusBehavior(newPasswordConfirmation, root)
            }
        }

        // The subscription is tied to the view lifecycle, and every state is cast to UiModel
        // before rendering.
        viewLifecycleOwner.lifecycle.bindDisposable {
            presenter.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe { state -> renderState(state as UiModel) }
        }
        // Restoring runs after the subscription exists, so any state the presenter emits while
        // restoring reaches renderState.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }

        // Debug mode downloads the list; otherwise an empty list sets the button to continue and
        // skips the selection step.
        if (configuration.isDebugMode) {
            presenter.downloadPublicLordeRel()
        } else {
            showLordeRel(emptyList())
        }
    }

    private fun onEmailRetryClicked() {
        presenter.openHomeScreen()
    }

    private fun showProgress() {
        progressView?.setVisible(true)
    }

    private fun hideProgress() {
        progressView?.setVisible(false)
    }

    private fun onEmailErrorRetry() {
        presenter.openHomeScreen()
    }

    /**
     * Ignores layout passes while the height is zero. On the first pass with a real height it
     * removes itself before setting the peek height, so the peek height is set only once.
     */
    class SheetLayoutListener(private val layout: ConstraintLayout, private val fragment: LordeRelFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (layout.measuredHeight > 0) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.setSheetPeekHeight(layout.measuredHeight)
            }
        }
    }

    /**
     * Casts the base class's view binding to the coordinator binding inflated by bindingInflater.
     */
    override val binding: FragmentSheetBackgroundBinding
        get() = viewBinding as FragmentSheetBackgroundBinding

    /**
     * The toolbar gets a back arrow and an empty title.
     */
    override fun createAppBar(parent: ViewGroup) = inflateAppBarLayout(R.layout.user_app_bar, parent) {
        val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.run {
            navigationIcon = parent.context.getDrawableCompat(R.drawable.user_abc_ic_ab_back_material)
            title = ""
        }
    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView has
     * cleared the sheet binding.
     */
    private fun requireBinding() = sheetBinding!!
}
