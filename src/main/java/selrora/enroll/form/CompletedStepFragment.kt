/*
 * Shows the final enrollment step. Its title is chosen from the card request string that
 * AccountStatusStepFragment pushed into the shared presenter, and its action button asks the
 * presenter to open the next screen. Stepper callbacks are forwarded to DelegateHolder, and the
 * step registers itself with the parent EnrollFragment's component as the enroll navigator.
 */
package selrora.enroll.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.stepstone.stepper.Step as StepperInterface
import com.stepstone.stepper.VerificationError
import app.ui.BaseFragment
import app.stepper2.DelegateHolder
import app.ui.toolbar.StepStrings
import com.obrevik.selrora.databinding.StepEnrollSelroraCompletedBinding
import enroll.EnrollPresenter
import javax.inject.Inject

class CompletedStepFragment : BaseFragment(), StepperInterface {

    @Inject
    lateinit var presenter: EnrollPresenter


    private val stepperCallbacks = DelegateHolder

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepEnrollSelroraCompletedBinding
        get() = CompletedStepInflater
    private object CompletedStepInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> StepEnrollSelroraCompletedBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): StepEnrollSelroraCompletedBinding {
            return StepEnrollSelroraCompletedBinding.inflate(layoutInflater, container, attachToParent)
        }
    }

    override val binding: StepEnrollSelroraCompletedBinding
        get() = viewBinding as StepEnrollSelroraCompletedBinding



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is left to the presenter; this fragment never changes the stepper position
        // itself.
        binding.actionButton.setOnClickListener {
            presenter.openNextScreen()
        }
        renderStatusText()

    }

    private fun renderStatusText() {
        // Takes the latest value of the cardNumber stream. requestqrcard, downloadcard and any
        // other value, including none, fall to the default text.
        val action = presenter.viewModel.cardNumber.value
        val textRes = when (action) {
            "requestcard" -> StepStrings.requestCard
            "requesthcecard" -> StepStrings.requestHceCard
            else -> StepStrings.default
        }
        binding.titleText.setText(requireContext().getString(textRes))
    }

    /**
     * The cast requires the parent to be EnrollFragment, as it is for the other enrollment steps.
     */
    override fun onInitialized() {
        (parentFragment as EnrollFragment).enrollComponent.bindEnrollNavigator(this)
    }
    override fun onError(error: VerificationError) = stepperCallbacks.onError(error)

    override fun verifyStep(): VerificationError? = stepperCallbacks.verifyStep()

    override fun onSelected() = stepperCallbacks.onSelected()
}
