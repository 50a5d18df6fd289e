/*
 * A blocking stepper step that asks for the current card number and checks that it is not empty.
 * In onCreate it subscribes to the presenter's requestCards and keeps the latest emitted
 * RequestCard. When the step passes verification, it writes the entered number into that card and
 * sends the card back to the presenter.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.talravik.RequestCard
import app.stepper2.DelegateHolder
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.getTextString
import app.viewmodels.CityCardRequestPresenter
import com.obrevik.citycard.databinding.StepRequestCardNumberBinding
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import com.stepstone.stepper.BlockingStep
import javax.inject.Inject
import validation2.ValidationGroup as Form
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.createNotEmptyRule

class EnrollCardNumberStepFragment :
        BaseFragment(),
        BlockingStep by DelegateHolder {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepRequestCardNumberBinding =
            StepRequestCardNumberBinding::inflate

    override val binding get() = viewBinding as StepRequestCardNumberBinding

    /**
     * Set only by the requestCards subscription. If verifyStep succeeds before the first emission,
     * submitRequestCard throws UninitializedPropertyAccessException.
     */
    private lateinit var requestCard: RequestCard

    @Inject
    lateinit var presenter: CityCardRequestPresenter

    /**
     * The form has one field. It reads the text of enrollCurrentCardNumber, shows errors on the
     * wrapper view, and has a single not-empty rule.
     */
    private val form: Form = form {
        addField<String> {
            setValueProvider { binding.enrollCurrentCardNumber.getTextString() }
            setViewProvider { binding.enrollCurrentCardNumber }
            setErrorApplier { error -> showErrors(binding.enrollCurrentCardNumberWrapper, error) }

            addRule(createNotEmptyRule())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission, observed on the main thread, replaces requestCard. The subscription is
        // handed to bindDisposable on the fragment lifecycle.
        lifecycle.bindDisposable {
            presenter
                    .requestCards
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { requestCard = it }
        }
    }

    /**
     * The parent fragment must be a RequestFormFragment, otherwise this cast throws.
     */
    override fun onInitialized() {
        (parentFragment as RequestFormFragment).stepNavigator.onError(this)
    }

    private fun submitRequestCard() {
        // The number is trimmed before it is stored, so " 1234 " is saved as "1234".
        requestCard = requestCard.copy(cardNumber = binding.enrollCurrentCardNumber.getTextString().trim())
        presenter.updateRequestCard(requestCard)
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    /**
     * A null result lets the stepper move on. The empty VerificationError blocks it, and the field
     * errors come from the form's error applier.
     */
    override fun verifyStep() = when (form.collectErrors()) {
        is ValidationResult.Valid -> {
            submitRequestCard()

            null
        }

        is ValidationResult.ValidationFailed -> {
            VerificationError("")
        }
    }
}
