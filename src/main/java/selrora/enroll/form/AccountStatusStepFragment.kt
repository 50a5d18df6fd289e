/*
 * Runs the enrollment step where the user picks how to obtain a card, from option rows whose
 * visibility depends on NFC support and the build's package name. Tapping a row pushes a request
 * string into the shared presenter's cardNumber stream and moves the parent EnrollFragment's
 * stepper to position 1. CompletedStepFragment later reads that same value. On creation the
 * fragment subscribes to presenter state, keeping only logout-related states, and then asks the
 * presenter for the logout action, so a loading indicator tracks that call. Stepper callbacks are
 * forwarded to DelegateHolder.
 */
package selrora.enroll.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as Schedulers
import com.stepstone.stepper.VerificationError
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.show
import app.common.util.isNfcAvailable
import app.stepper2.DelegateHolder
import com.obrevik.selrora.databinding.StepEnrollSelroraAccountStatusBinding
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import enroll.EnrollPresenter
import enroll.EnrollPresenter.UiModel
import javax.inject.Inject

class AccountStatusStepFragment : BaseFragment(), BlockingStep {

    @Inject
    lateinit var presenter: EnrollPresenter

    private var alertDialog: AlertDialog? = null
    private val stepperCallbacks = DelegateHolder


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepEnrollSelroraAccountStatusBinding
        get() = AccountStatusInflater
    private object AccountStatusInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> StepEnrollSelroraAccountStatusBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): StepEnrollSelroraAccountStatusBinding {
            return StepEnrollSelroraAccountStatusBinding.inflate(layoutInflater, container, attachToParent)
        }
    }
    override val binding: StepEnrollSelroraAccountStatusBinding
        get() = viewBinding as StepEnrollSelroraAccountStatusBinding




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle through bindDisposable and is set up
        // before getLogoutAction runs. Only LoadingLogout, LoggedOut and NotApplicableState pass
        // the filter. They are observed on the main thread because render touches views.
        lifecycle.bindDisposable {
            presenter.state
                .filter { it == UiModel.Loading.LoadingLogout || it == UiModel.LoggedOut || it == UiModel.NotApplicableState }
                .observeOn(Schedulers.mainThread())
                .subscribe { render(it) }
        }

        presenter.getLogoutAction()
    }

    override fun onDestroyView() {
        // Dismisses any open dialog before the view goes away, so it does not outlive the view it
        // was shown over.
        dismissDialog()
        super.onDestroyView()
    }

    private fun dismissDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }
    /**
     * LoadingLogout shows the loading indicator. LoggedOut and NotApplicableState, the other
     * states the filter lets through, hide it.
     */
    private fun render(state: UiModel) {
        when (state) {
            UiModel.Loading.LoadingLogout -> showLoading()
            else -> hideLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyUserTypeVisibility()
        // The request strings are matched literally in CompletedStepFragment, which has its own
        // title only for requestcard and requesthcecard. Renaming a string here means changing it
        // there too.
        binding.dividerThree.setOnClickListener {
            sendRequestAndAdvance("requesthcecard")
        }
        binding.dividerOne.setOnClickListener {
            sendRequestAndAdvance("requestqrcard")
        }
        binding.dividerFour.setOnClickListener {
            sendRequestAndAdvance("requestcard")
        }
        binding.dividerTwo.setOnClickListener {
            sendRequestAndAdvance("downloadcard")
        }

    }
    /**
     * With NFC, this shows the infra user, new user and HCE download rows, and shows the
     * cardholder row only in packages containing .qa, .uat or .dev. Without NFC, it shows only the
     * cardholder row. Rows not shown here keep whatever visibility the layout gives them.
     */
    private fun applyUserTypeVisibility() {
        val packageName = requireContext().packageName

        if (isNfcAvailable(requireContext())) {
            binding.enrollSelroRaInfraUser.show()
            binding.enrollSelroRaNewUser.show()
            binding.enrollSelroRaHceDownload.show()
            // Test builds also offer the cardholder option
            if (packageName.contains(".qa") || packageName.contains(".uat") || packageName.contains(".dev")) {
                binding.enrollSelroRaCardholder.show()
            }
        } else{
            binding.enrollSelroRaCardholder.show()
        }

    }
    private fun sendRequestAndAdvance(type: String) {
        // Emits the choice on the presenter's cardNumber stream, which CompletedStepFragment later
        // reads through its current value.
        presenter.viewModel.cardNumber.onNext(type)

        // The cast throws if this fragment is hosted by anything other than EnrollFragment.
        // Position 1 is the step at which EnrollFragment.isEnabled shows its confirm dialog.
        val parentStepper = parentFragment as EnrollFragment
        parentStepper.binding.stepperLayout.setCurrentStepPosition(1)
    }

    /**
     * Registers this step as the enroll listener with the parent's enrollComponent, which requires
     * the parent to be EnrollFragment.
     */
    override fun onInitialized() {
        (parentFragment as EnrollFragment).enrollComponent.bindEnrollListener(this)
    }

    /**
     * These stepper callbacks are all passed to DelegateHolder unchanged.
     */
    override fun onError(error: VerificationError) = stepperCallbacks.onError(error)

    override fun verifyStep(): VerificationError? = stepperCallbacks.verifyStep()

    override fun onNextClicked(listener: StepperLayout.OnNextClickedCallback?) =
        stepperCallbacks.onNextClicked(listener)

    override fun onCompleteClicked(listener: StepperLayout.OnCompleteClickedCallback?) =
        stepperCallbacks.onCompleteClicked(listener)

    override fun onSelected() = stepperCallbacks.onSelected()

    override fun onBackClicked(listener: StepperLayout.OnBackClickedCallback?) =
        stepperCallbacks.onBackClicked(listener)


}
