/*
 * Shows a reset-password form as a non-hideable bottom sheet inside a coordinator layout and
 * submits the new password with the email and token from the fragment arguments. The injected
 * presenter's state stream drives renderState, which switches between loading, success,
 * expired-token and error UI. The sheet binding exists only from onCreateView until onDestroyView,
 * and every validator lambda and view call goes through requireSheetBinding. A validator group
 * checks both password fields before a reset request is sent.
 */
package app.user.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.user.R
import com.obrevik.user.UserModule
import app.ui.binding7.CoordinatorBinding as FragmentSheetBackgroundBinding
import app.ui.binding7.TextFormBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import user.resetpassword.ResetPasswordPresenter
import validation2.ValidationResult
import validation2.createValidator
import validation2.showErrors
import validation3.createPasswordRules
import validation3.equalTo

class ResetPasswordSheetFragment : BaseAppBarFragment() {

  @Inject
  lateinit var presenter: ResetPasswordPresenter

  /**
   * Read from the arguments in onCreate; null when the argument is absent, and a null token makes
   * submitNewPassword send nothing.
   */
  private var email: String? = null
  private var token: String? = null
  /**
   * Inflated in onCreateView and cleared in onDestroyView, so requireSheetBinding throws outside
   * that window.
   */
  private var sheetBinding: TextFormBinding? = null
  /**
   * Kept so onDestroyView can remove the listener if no layout pass ever produced a positive
   * height.
   */
  private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  /**
   * Held so an open dialog can be dismissed before a new one is shown and when the view is
   * destroyed.
   */
  private var dialog: AlertDialog? = null

  private val fullScreen = true
  private val sheetBackground = AppBarStyle.TRANSPARENT
  private var dismissible = true
  override val appBarStyle: AppBarStyle get() = sheetBackground
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSheetBackgroundBinding = FragmentSheetBackgroundBinding::inflate
  override val binding get() = viewBinding as FragmentSheetBackgroundBinding
  fun isFullScreen() = fullScreen

  /**
   * Value, view and error lambdas read the binding lazily at validation time, so they need the
   * view to exist.
   */
  private val validationGroup = createValidator {
    addStringField {
      setValueProvider { requireSheetBinding().newPassword.getTextString() }
      setViewProvider { requireSheetBinding().newPassword }
      setErrorApplier { errors ->
        showErrors(requireSheetBinding().newPasswordWrapper, errors)
      }
      createPasswordRules().addRule()
    }

    addStringField {
      setValueProvider { requireSheetBinding().newPasswordConfirmation.getTextString() }
      setViewProvider { requireSheetBinding().newPasswordConfirmation }
      setErrorApplier { errors ->
        showErrors(requireSheetBinding().newPasswordConfirmationWrapper, errors)
      }
      createPasswordRules().addRule()
      // Compares the confirmation with the current newPassword text on each validation, not a
      // value captured earlier.
      equalTo { requireSheetBinding().newPassword.getTextString() }.addRule()
    }
  }

  override fun onInitialized() {
    UserModule.instance.component.receiptFeatureInjector().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Results are moved to the main thread because renderState touches views and shows dialogs.
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { state -> renderState(state) }
    }
    email = requireArguments().getString("email")
    token = requireArguments().getString("token")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Inflated without attaching and then added to the coordinator. addView converts the root's
    // params to CoordinatorLayout.LayoutParams, which the cast below relies on.
    sheetBinding = TextFormBinding.inflate(inflater, container, false)

    binding.coordinatorLayout.addView(requireSheetBinding().root)
    val params =
      requireSheetBinding().root.layoutParams as CoordinatorLayout.LayoutParams
    // Starts with the dimension-based peek height. setPeekHeight later replaces it, and the sheet
    // cannot be swiped hidden.
    params.setBehavior(BottomSheetBehavior<View>().apply {
      peekHeight = requireContext().resources.getDimension(R.dimen.sheetPeekHeight).toInt()
      isHideable = false
    })

    return view
  }

  override fun onDestroyView() {
    layoutListener?.let {
      binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
      layoutListener = null
    }
    // Listeners, the dialog and the binding are released before super so nothing keeps references
    // to the destroyed views.
    validationGroup.clearListeners()
    dialog?.dismiss()
    dialog = null
    sheetBinding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    validationGroup.bindButton(requireSheetBinding().resetPassword)

    // Pushes the coordinator below the status bar.
    binding.coordinatorLayout.setMargins(top = getStatusBarHeight())

    val content: ConstraintLayout = binding.contentLayout
    layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Early layout passes can report 0. The listener waits for a real height, then removes
        // itself so the peek is set only once.
        if (content.measuredHeight > 0) {
          content.viewTreeObserver.removeOnGlobalLayoutListener(this)
          setPeekHeight(
            content.measuredHeight
          )
        }
      }
    }

    content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    requireSheetBinding().subtitleLabel.text = getString(
      R.string.passwordRequirements,
      8,
      50
    )

    requireSheetBinding().resetPassword.setOnClickListener {
      submitNewPassword()
    }

    attachFocusBehavior(
      requireSheetBinding().newPassword,
      requireSheetBinding().root
    )
    attachFocusBehavior(
      requireSheetBinding().newPasswordConfirmation,
      requireSheetBinding().root
    )
  }

  private fun requireSheetBinding() = sheetBinding!!

  override val isFullscreen get() = dismissible

  /**
   * Loading runs primaryAction if set. Done shows a snackbar and asks for the user email without
   * hiding loading. An expired token shows the dialog, and an error shows a mapped message.
   */
  private fun renderState(state: ResetPasswordPresenter.UiModel) {
    when (state) {
      ResetPasswordPresenter.UiModel.Loading -> {
        primaryAction?.invoke()
        showLoading()
      }
      ResetPasswordPresenter.UiModel.Done -> {
        val text = getString(R.string.resetPasswordSuccessMessage)
        showSnackbar(text)

        presenter.fetchUserEmail()
      }
      ResetPasswordPresenter.UiModel.TokenExpired -> {
        hideLoading()
        showConfirmDialog()
      }
      is ResetPasswordPresenter.UiModel.Error -> {
        hideLoading()
        val context = requireContext()
        val message =
          context.getAuthErrorMessage(state.throwable)
        showSnackbar(message)
      }
    }
  }

  // The sheet peeks at two thirds of the measured content height.
  private fun setPeekHeight(height: Int) {
    // from() works because onCreateView attached a BottomSheetBehavior to this root's layout
    // params.
    val sheetBehavior = BottomSheetBehavior.from(
      requireSheetBinding().root
    )
    // Two thirds of the content height, truncated: 900 gives 600, and 100 gives 66; true animates
    // the change.
    sheetBehavior.setPeekHeight(
      (height.toDouble() * (2.0 / 3.0)).toInt(),
      true
    )
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout {
    return inflateAppBarLayout(R.layout.app_bar, parent) {
      val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
      toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
      // Empty title leaves only the back icon on the toolbar.
      toolbar.title = ""
    }
  }

  private fun showConfirmDialog() {
    dialog?.dismiss()
    // Not cancelable, so the user must choose a button. The positive button passes email even when
    // it is null.
    dialog = AlertDialog.Builder(requireContext())
      .setTitle(getString(R.string.resetPasswordExpiredTitle))
      .setMessage(getString(R.string.resetPasswordExpiredMessage))
      .setPositiveButton(getString(R.string.resetPasswordRequestNewLink)) { _, _ ->
        presenter.openForgottenPassword(email)
      }
      .setNegativeButton(getString(R.string.cancel)) { _, _ ->
        presenter.onBack()
      }
      .setCancelable(false).show()
  }

  private fun submitNewPassword() {
    // The request is sent only when every field is valid and a token exists. Otherwise a click
    // does nothing beyond the shown field errors.
    if (validationGroup.collectErrors() is ValidationResult.Valid) {
      token?.let { token ->
        presenter.resetPassword(
          token = token,
          password = requireSheetBinding().newPassword.getTextString(),
          email = email
        )
      }
    }
  }
}
