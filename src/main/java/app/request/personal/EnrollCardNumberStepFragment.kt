package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.talravik.RequestCard
import app.stepper.DelegateHolder
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.getTextString
import app.viewmodels.CityCardRequestPresenter
import com.obrevik.citycard.databinding.StepRequestCardNumberBinding
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.a_2
import javax.inject.Inject
import validation2.ValidationGroup as Form
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.createNotEmptyRule

class EnrollCardNumberStepFragment :
        BaseFragment<StepRequestCardNumberBinding>(),
        a_2 by DelegateHolder {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepRequestCardNumberBinding =
            StepRequestCardNumberBinding::inflate

    /**
     * Valid only between view creation and destruction, since it casts the current viewBinding.
     */
    override val binding get() = viewBinding as StepRequestCardNumberBinding

    private lateinit var requestCard: RequestCard

    @Inject
    lateinit var presenter: CityCardRequestPresenter

    /**
     * The card number must be non-empty before the step may advance.
     */
    private val form: Form = form {
        field<String> {
            valueProvider = { binding.enrollCurrentCardNumber.getTextString() }
            viewProvider = { binding.enrollCurrentCardNumber }
            errorApplier = { error -> binding.enrollCurrentCardNumberWrapper.showErrors(error) }

            addRule(createNotEmptyRule())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the lifecycle, and requestCard stays uninitialised until the
        // first emission, so submitting earlier throws.
        lifecycle.bindDisposable {
            presenter
                    .viewModel
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { requestCard = it }
        }
    }

    override fun onInitialized() {
        (parentFragment as CityCardRequestFragment).stepNavigator.registerCardNumberStep(this)
    }

    private fun submitRequestCard() {
        // The trimmed card number is stored in the name field of the request card.
        requestCard = requestCard.copy(name = binding.enrollCurrentCardNumber.getTextString().trim())
        presenter.updateRequestCard(requestCard)
    }

    /**
     * Invokes the stepper callback right away with no extra work.
     */
    override fun n(callback: StepperLayout.e_2) {
        callback.b()
    }

    /**
     * A null result lets the stepper advance after the card is saved; a failed validation returns
     * an error object and keeps the user on this step.
     */
    override fun d() = when (form.collectErrors()) {
        is ValidationResult.Valid -> {
            submitRequestCard()

            null
        }

        is ValidationResult.ValidationFailed -> {
            r40.l("")
        }
    }
}
