/*
 * Screen for connecting a stop card: the user ticks the policy and terms checkboxes and enters a
 * code. A three-field validation group is bound to the proceed button, and a click sends the code
 * text to the view model's connectCard. From onCreate the fragment observes the view model's state
 * on the main thread, with the subscription bound to the lifecycle. render turns each state into
 * loading, empty-state, dialog or error UI, or a navigation call on the view model. The policy and
 * terms labels are HTML built from string resources with the configured URLs inserted.
 */
package app.step2stop.connect

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.stopcard.StopCardViewModel
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.HtmlFormatter
import app.ui.showError
import app.ui.showEmptyStateWithAction
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.step2stop.R
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.step2stop.databinding.FragmentStep2stopConnectBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import validation2.ValidationGroup
import validation2.createValidator as form
import validation2.showErrors
import validation3.createNotEmptyRule
import validation3.createTermsAcceptedRule

class ConnectFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: StopCardViewModel

    @Inject
    lateinit var configuration: Step2StopModule.Configuration

    /**
     * Kept so onDestroyView can dismiss a still-open failure dialog and drop the reference.
     */
    private var dialog: AlertDialog? = null

    /**
     * The value and view providers read binding lazily, so validation only works while a view
     * binding exists.
     */
    private val formHelper: ValidationGroup = form {
        addField<Boolean> {
            setValueProvider { binding.acceptPolicyCheckbox.isChecked }
            setViewProvider { binding.acceptPolicyCheckbox }
            // Checkbox errors toggle a separate error view rather than setting error text on the
            // checkbox itself.
            setErrorApplier { errors ->
                if (errors.isNotEmpty()) {
                    binding.acceptPolicyCheckboxError.show()
                } else {
                    binding.acceptPolicyCheckboxError.hide()
                }
            }
            // Each checkbox gets its own instance of the terms-accepted rule.
            createTermsAcceptedRule().addRule()
        }
        addField<Boolean> {
            setValueProvider { binding.acceptTermsAndConditionsCheckbox.isChecked }
            setViewProvider { binding.acceptTermsAndConditionsCheckbox }
            setErrorApplier { errors ->
                if (errors.isNotEmpty()) {
                    binding.acceptTCCheckboxError.show()
                } else {
                    binding.acceptTCCheckboxError.hide()
                }
            }
            createTermsAcceptedRule().addRule()
        }
        addStringField {
            setValueProvider { binding.mergeCode.getTextString() }
            setViewProvider { binding.mergeCode }
            // Text field errors go to the surrounding wrapper view through showErrors.
            setErrorApplier { errors ->
                showErrors(binding.mergeCodeWrapper, errors)
            }
            createNotEmptyRule().addRule()
        }
    }

    private val hasToolbar = true

    private var showAcceptPolicyFlag = true

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.connect_app_bar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.back)
            toolbar.title = toolbar.context
                .getString(R.string.toolbarTitle)
        }
    }

    /**
     * Both layout flags come from the private fields above, so with their initial values the
     * fragment is adjust-resize and fullscreen.
     */
    override val isAdjustResize: Boolean get() {
        return hasToolbar
    }

    override val isFullscreen: Boolean get() {
        return showAcceptPolicyFlag
    }

    override fun onInitialized() {
        // Passes this fragment to refundFlow.onResult on the module's shared component.
        Step2StopModule.instance.component.refundFlow.onResult(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Subscribing in onCreate rather than onViewCreated keeps a single subscription across
        // view recreations.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }
        }
        // Runs only after the state subscription has been set up.
        presenter.cardStatusRelay()
    }

    /**
     * Casts the base class's viewBinding, so reading it while viewBinding is null, for example
     * after onDestroyView, throws.
     */
    override val binding: FragmentStep2stopConnectBinding
        get() = viewBinding as FragmentStep2stopConnectBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStep2stopConnectBinding =
        FragmentStep2stopConnectBinding::inflate

    override fun onDestroyView() {
        // The dialog is dismissed before viewBinding is cleared and super runs, so no dialog
        // outlives the view.
        dialog?.dismiss()
        dialog = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LINK_TO_REPLACE in each resource is swapped for the configured URL before HTML
        // formatting. If the resource lacks the token, replace leaves the text unchanged.
        val policyText =
            getString(R.string.step2StopCardPolicyLabel)
                .replace("LINK_TO_REPLACE", configuration.policyUrl)
                .let(HtmlFormatter::formatHtml)

        val termsText =
            getString(R.string.step2StopCardTermsAndConditionLabel)
                .replace("LINK_TO_REPLACE", configuration.termsAndConditionsUrl)
                .let(HtmlFormatter::formatHtml)

        binding.subtitleLabel.text = policyText
        // Without LinkMovementMethod, the formatted links would not respond to taps.
        binding.subtitleLabel.movementMethod = LinkMovementMethod.getInstance()

        binding.valueLabel.text = termsText
        binding.valueLabel.movementMethod = LinkMovementMethod.getInstance()

        // Binding links the button to the three field validations. The click handler sends the raw
        // code text without validating again.
        formHelper.bindButton(binding.proceedToConnectButton)
        binding.proceedToConnectButton.setOnClickListener {
            presenter.connectCard(binding.mergeCode.getTextString())
        }
    }

    private fun showCardFailedDialog() {
        // The built dialog is stored so onDestroyView can dismiss it. The title is uppercased in
        // code.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.step2StopCardFailedTitle).uppercase())
            .setMessage(getString(R.string.step2StopCardFailedMessage))
            .setPositiveButton(R.string.dialogOk, null)
            .show()
    }

    private fun render(state: StopCardViewModel.StopCardState) {
        // Singleton states are matched by equality, while Error uses is because it carries a
        // throwable. For example, ConnectFailed hides loading and then shows the dialog.
        // CardCreated and Connected only delegate to the view model and leave the loading
        // indicator as it is.
        if (state == StopCardViewModel.StopCardState.Loading) {
            showLoading()
        } else if (state == StopCardViewModel.StopCardState.NotLoggedIn) {
            hideLoading()
            // The empty state's action opens the user module through the view model.
            showEmptyStateWithAction {
                presenter.openUserModule()
            }
        } else if (state == StopCardViewModel.StopCardState.CardCreated) {
            presenter.showStopCardDetails()
        } else if (state == StopCardViewModel.StopCardState.CardNotFound) {
            hideLoading()
        } else if (state == StopCardViewModel.StopCardState.Connected) {
            presenter.onStopCompleted()
        } else if (state == StopCardViewModel.StopCardState.ConnectFailed) {
            hideLoading()
            showCardFailedDialog()
        } else if (state is StopCardViewModel.StopCardState.Error) {
            hideLoading()
            // The shown text comes from the throwable via getAuthErrorMessage.
            showError(requireContext().getAuthErrorMessage(state.throwable))
        }
    }

}
