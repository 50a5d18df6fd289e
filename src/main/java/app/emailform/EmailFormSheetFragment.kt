/*
 * Shows an e-mail form as a bottom sheet inside the base fragment's coordinator layout, validates
 * the address and asks the presenter for a password reset. The sheet binding exists only from
 * onCreateView until onDestroyView, and the validator reads it lazily, so validation works only
 * within that window. Presenter state is observed from onCreate and drives the loading indicator,
 * the retry dialog and error messages. After the first layout pass with a measured height, the
 * sheet's peek height is recalculated from the content height.
 */
package app.emailform

import account.DimenIds
import account.DrawableIds
import account.LayoutIds
import account.StringIds
import account.ViewIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.forgottenpassword.ForgottenPasswordPresenter
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.attachFocusBehavior
import app.ui.showErrorMessage
import app.ui.Toggleable
import app.ui.binding7.CoordinatorBinding
import app.ui.binding7.EmailFormBinding
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.setMargins
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.user.UserModule
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import validation2.ValidationResult
import validation2.createValidator
import validation2.showErrors
import validation3.emailRule
import validation3.isValidEmail

class EmailFormSheetFragment : BaseAppBarFragment(), Toggleable {

    /**
     * Set by the injector call in onInitialized; onCreate reads presenter.state, so an access
     * before injection throws because the property is lateinit.
     */
    @Inject lateinit var presenter : ForgottenPasswordPresenter

    private var _sheetBinding: EmailFormBinding? = null
    /**
     * Kept so that onDestroyView can detach the listener if the content never reached a positive
     * height and the listener never removed itself.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val sheetBinding: EmailFormBinding
        get() = _sheetBinding!!

    /**
     * Each provider dereferences sheetBinding when it is called, so validation and error display
     * throw once the binding has been cleared.
     */
    private val form = createValidator {
        addStringField {
            setValueProvider {  sheetBinding.email.getTextString() }
            setViewProvider { sheetBinding.email }
            setErrorApplier { showErrors(sheetBinding.emailWrapper, it) }
            emailRule().addRule()
        }
    }

    override val bindingInflater
        get() = CoordinatorBinding::inflate

    override val appBarStyle
        get() = AppBarStyle.TRANSPARENT

    override val isFullscreen
        get() = true

    val isFullHeight
        get() = true

    override val binding: CoordinatorBinding
        get() = viewBinding as CoordinatorBinding

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.app_bar_no_background, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.toolbar)
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableIds.ic_back_to_white_24dp)
            toolbar.title = ""
        }
    }

    override fun onInitialized() {
        UserModule.instance.component.productFeatureInjector().inject(this)
    }

    override val isEnabled: Boolean get() {

        // Goes back to login, passing the typed e-mail only when it is valid.
        if (!isLoading) {
            // An invalid or partly typed address is replaced by an empty string, so only a
            // well-formed e-mail is carried over.
            val fromEmail = if(sheetBinding.email.getTextString().isValidEmail()) sheetBinding.email.getTextString() else ""
            presenter.openLogin(fromEmail)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.bindDisposable {
            presenter.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe { renderState(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching so that the view can be added to the coordinator below
        // instead of to the fragment's container.
        _sheetBinding = EmailFormBinding.inflate(inflater, container, false)
        binding.coordinatorLayout.addView(sheetBinding.root)

        // This cast relies on addView having already replaced the inflated params with
        // CoordinatorLayout params, so it must stay after addView.
        val params = sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams

        val bottomSheetBehavior = BottomSheetBehavior<View>()
        // The dimension resource sets the starting peek height, which applyPeekHeight replaces
        // once the content has been measured.
        bottomSheetBehavior.peekHeight = requireContext().resources.getDimension(DimenIds.peekHeight).toInt()
        // With this set to false, the sheet cannot be swiped fully off the screen.
        bottomSheetBehavior.isHideable = false

        params.behavior = bottomSheetBehavior
        return rootView
    }

    override fun onDestroyView() {
        layoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }

        // Cleared before the binding is set to null, because the form's providers read
        // sheetBinding.
        form.clearListeners()
        _sheetBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The coordinator is pushed down by the action bar height plus the status bar height, so
        // the sheet starts below the transparent app bar area.
        val toolBarHeight = getActionBarHeight() + getStatusBarHeight()

        binding.coordinatorLayout.setMargins(top = toolBarHeight)
        val contentLayout = binding.contentLayout

        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes that report a zero height are ignored. The listener removes itself
                // on the first positive height, so the peek height is applied only once.
                if (contentLayout.measuredHeight > 0) {
                    contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyPeekHeight(contentLayout.measuredHeight)
                }
            }
        }
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        sheetBinding.sendEmail.setOnClickListener {
            submitEmail()
        }

        form.bindButton(sheetBinding.sendEmail)


        // Fills in the field when the caller passed an e-mail under this key. If the argument is
        // absent, the field keeps whatever it already holds.
        arguments?.getString("argument_email_form_value")?.let {
            sheetBinding.email.setText(it)
        }

        attachFocusBehavior(sheetBinding.email, sheetBinding.root)
    }

    private fun applyPeekHeight(contentMeasuredHeight: Int) {
        // Peek at two thirds of the measured content height.
        val behavior = BottomSheetBehavior.from(sheetBinding.root)
        // A measured height of 900 px gives a peek of 600. toInt drops the fraction, so 901 px
        // also gives 600.
        val peekHeight = (contentMeasuredHeight * 0.6666666666666666).toInt()
        behavior.setPeekHeight(peekHeight, true)
    }

    private fun renderState(state: ForgottenPasswordPresenter.UiModel) {
        when (state) {
            ForgottenPasswordPresenter.UiModel.Loading -> {
                primaryAction?.invoke()
                showLoading()
            }

            ForgottenPasswordPresenter.UiModel.Success -> {
                hideLoading()
                // The dialog's only button navigates home.
                showRetryDialog()
            }
            is ForgottenPasswordPresenter.UiModel.Error -> {
                hideLoading()
                val context = requireContext()
                val message = context.getAuthErrorMessage(state.throwable)
                showErrorMessage(message)
            }
        }
    }

    private fun showRetryDialog() {
        val context = requireContext()
        val builder = AlertDialog.Builder(context).apply {

            setTitle(getString(StringIds.retryTitle))
            setMessage(getString(StringIds.retryMessage))

            setPositiveButton(getString(StringIds.retryButton)) { dialog, whichButton
                ->
                presenter.navigateToHome()
            }

            // Because of this, back presses and outside taps do not dismiss the dialog.
            setCancelable(false)
        }
        builder.show()
    }


    private fun submitEmail() {

        if(form.collectErrors() is ValidationResult.Valid){
            // The trimmed address is sent only when the whole form is valid; otherwise no request
            // is made.
            presenter.getPasswordResetStream(sheetBinding.email.getTextString().trim())
        }
    }


}
