/*
 * Collects the contact and address part of a card request as one blocking step of a stepper,
 * keeping a local copy of the presenter's current card. The presenter's card stream fills
 * requestCard and the text fields. On back, on pause or when verifyStep passes, the trimmed field
 * texts are merged into a new copy of the card and handed back to the presenter. A validator built
 * over the same bindings decides whether the step may advance. Stepper callbacks this class does
 * not handle itself are passed to DelegateHolder.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrevik.citycard.CityCardModule
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import databinding.StepRequestAddressBinding
import app.talravik.RequestCard
import app.viewmodels.CityCardRequestPresenter
import app.citycard.di.LayoutIds
import validation3.emailRule
import validation3.createNameRules
import validation3.createNotEmptyRule
import validation3.maxLength
import app.stepper2.DelegateHolder
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.PlaceAutocompleteAdapter
import app.ui.getTextString
import app.ui.trimToNull
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import com.stepstone.stepper.VerificationError as StepData
import javax.inject.Inject

/**
 * The parent fragment must be a RequestFormFragment: onInitialized and onNextClicked cast
 * parentFragment to it, and any other parent makes that cast throw.
 */
class AddressStepFragment : BaseFragment(), BlockingStep {

    @Inject
    lateinit var presenter: CityCardRequestPresenter

    @Inject
    lateinit var configuration: CityCardModule.CityCardConfiguration

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> StepRequestAddressBinding
        get() = StepRequestAddressBinding::inflate

    /**
     * Every value provider, error applier and populateFields reads the binding through this getter
     * when it runs, which is why the validator below can be built at construction before any view
     * exists.
     */
    override val binding: StepRequestAddressBinding
        get() = viewBinding as StepRequestAddressBinding

    // Handles the step callbacks this fragment does not override itself
    private val delegate = DelegateHolder

    /**
     * Only presenter emissions and updateRequestCardFromFields set this. Reading it before the
     * first emission throws, which is why onViewCreated checks isInitialized.
     */
    private lateinit var requestCard: RequestCard

    /**
     * Each addStringField links one input to the rules it must pass. The required fields start
     * with createNotEmptyRule, while building, floor, door, comment and phone have no such rule.
     */
    private val validator = form {
        // EMAIL
        addStringField {
            setValueProvider { binding.enrollEmail.getTextString() }
            setViewProvider { binding.enrollEmail }
            setErrorApplier { errors -> showErrors(binding.enrollEmailWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(emailRule())
        }

        // MOBILE
        addStringField {
            setValueProvider { binding.enrollCellPhoneNumber.getTextString() }
            setViewProvider { binding.enrollCellPhoneNumber }
            setErrorApplier { errors -> showErrors(binding.enrollCellPhoneNumberWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(createNameRules())
        }

        // CITY
        addStringField {
            setValueProvider { binding.enrollCity.getTextString() }
            setViewProvider { binding.enrollCity }
            setErrorApplier { errors -> showErrors(binding.enrollCityWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(maxLength(50))
        }

        // POSTAL CODE
        addStringField {
            setValueProvider { binding.enrollPostalCode.getTextString() }
            setViewProvider { binding.enrollPostalCode }
            setErrorApplier { errors -> showErrors(binding.enrollPostalCodeWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(maxLength(10))
        }

        // STREET
        addStringField {
            setValueProvider { binding.enrollStreet.getTextString() }
            setViewProvider { binding.enrollStreet }
            setErrorApplier { errors -> showErrors(binding.enrollStreetWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(maxLength(50))
        }

        // HOUSE NUMBER
        addStringField {
            setValueProvider { binding.enrollHouseNumber.getTextString() }
            setViewProvider { binding.enrollHouseNumber }
            setErrorApplier { errors -> showErrors(binding.enrollHouseNumberWrapper, errors) }

            addRule(createNotEmptyRule())
            addRule(maxLength(10))
        }

        // BUILDING
        addStringField {
            setValueProvider { binding.enrollBuilding.getTextString() }
            setViewProvider { binding.enrollBuilding }
            setErrorApplier { errors -> showErrors(binding.enrollBuildingWrapper, errors) }

            addRule(maxLength(20))
        }

        // FLOOR
        addStringField {
            setValueProvider { binding.enrollFloor.getTextString() }
            setViewProvider { binding.enrollFloor }
            setErrorApplier { errors -> showErrors(binding.enrollFloorWrapper, errors) }

            addRule(maxLength(20))
        }

        // DOOR
        addStringField {
            setValueProvider { binding.enrollDoor.getTextString() }
            setViewProvider { binding.enrollDoor }
            setErrorApplier { errors -> showErrors(binding.enrollDoorWrapper, errors) }

            addRule(maxLength(10))
        }

        // COMMENT
        addStringField {
            setValueProvider { binding.enrollComment.getTextString() }
            setViewProvider { binding.enrollComment }
            setErrorApplier { errors -> showErrors(binding.enrollCommentWrapper, errors) }

            addRule(maxLength(128))
        }

        // PHONE
        addStringField {
            setValueProvider { binding.enrollPhoneNumber.getTextString() }
            setViewProvider { binding.enrollPhoneNumber }
            setErrorApplier { errors -> showErrors(binding.enrollPhoneNumberWrapper, errors) }

            // Phone has no not-empty rule, and updateRequestCardFromFields stores it with
            // trimToNull rather than trim, unlike every other field.
            addRule(createNameRules())
        }
    }

    /**
     * Copies card values into the inputs one to one. It needs both requestCard and a live binding,
     * so its callers check view or isInitialized first.
     */
    private fun populateFields() {
        binding.enrollEmail.setText(requestCard.email)
        binding.enrollCellPhoneNumber.setText(requestCard.mobile)
        binding.enrollCity.setText(requestCard.city)
        binding.enrollPostalCode.setText(requestCard.zipCode)
        binding.enrollStreet.setText(requestCard.street)
        binding.enrollHouseNumber.setText(requestCard.houseNumber)
        binding.enrollBuilding.setText(requestCard.building)
        binding.enrollFloor.setText(requestCard.floor)
        binding.enrollDoor.setText(requestCard.door)
        binding.enrollComment.setText(requestCard.comment)
        binding.enrollPhoneNumber.setText(requestCard.phone)
    }

    private fun setUpAddressAdapter() {
        // The city is passed as a lambda, so the adapter reads whatever city is typed at the
        // moment it queries, not the city at setup.
        val adapter = PlaceAutocompleteAdapter(
            requireContext(),
            LayoutIds.autocompleteItem,
            { binding.enrollCity.getTextString() },
            configuration.addressAutocompletionLanguage,
            configuration.addressAutocompletionCountry
        )
        // Only the street input gets suggestions. Each view creation builds a new adapter, because
        // the old input went away with the old view.
        binding.enrollStreet.setAdapter(adapter)
    }

    /**
     * Forwarded unchanged: this step has no handling of its own for failed verification,
     * completion or selection.
     */
    override fun onError(stepData: StepData) {
        delegate.onError(stepData)
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        delegate.onCompleteClicked(callback)
    }

    override fun onSelected() {
        delegate.onSelected()
    }

    /**
     * Reports this step as successful to the parent's stepNavigator as soon as it is initialized,
     * without looking at the fields.
     */
    override fun onInitialized() {
        (parentFragment as RequestFormFragment).stepNavigator.onSuccess(this)
    }

    /**
     * Trims each input and merges it into a copy of requestCard, then publishes that copy to the
     * presenter. requestCard itself is replaced, so later saves start from the latest local copy.
     */
    private fun updateRequestCardFromFields() {
        val email = binding.enrollEmail.getTextString().trim()
        val mobile = binding.enrollCellPhoneNumber.getTextString().trim()
        val city = binding.enrollCity.getTextString().trim()
        val zipCode = binding.enrollPostalCode.getTextString().trim()
        val street = binding.enrollStreet.getTextString().trim()
        val houseNumber = binding.enrollHouseNumber.getTextString().trim()
        val building = binding.enrollBuilding.getTextString().trim()
        val floor = binding.enrollFloor.getTextString().trim()
        val door = binding.enrollDoor.getTextString().trim()
        val comment = binding.enrollComment.getTextString().trim()
        val phone = binding.enrollPhoneNumber.getTextString().trimToNull()

        requestCard = requestCard.copy(
            firstName = "",
            lastName = "",
            gender = null,
            birthDate = null,
            birthPlace = null,
            maidenName = null,
            motherName = null,
            nameDay = null,

            email = email,
            mobile = mobile,
            phone = phone,
            city = city,
            zipCode = zipCode,

            street = street,
            houseNumber = houseNumber,
            building = building,
            floor = floor,
            door = door,
            comment = comment
        )
        presenter.updateRequestCard(requestCard)
    }

    /**
     * Saves the fields without validation so partial input survives going back, then moves back
     * unconditionally.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        updateRequestCardFromFields()
        callback.goToPrevStep()
    }

    // Returns null when every field is valid, otherwise an error that keeps the stepper on this step
    override fun verifyStep(): StepData? {
        // collectErrors decides the step result. Only the Valid branch saves the fields, so this
        // path never pushes an invalid form to the presenter.
        val result = validator.collectErrors()
        return when (result) {
            is ValidationResult.Valid -> {
                updateRequestCardFromFields()
                null
            }

            is ValidationResult.ValidationFailed -> StepData("")
        }
    }

    /**
     * The stepper calls this only after verifyStep returned null, so the fields are already saved
     * here. This method just drops focus and the keyboard before advancing.
     */
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        activity?.currentFocus?.clearFocus()
        (parentFragment as RequestFormFragment).hideKeyboard()
        // With a null callback the stepper stays where it is.
        callback?.goToNextStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emission replaces requestCard and rewrites every field while the view exists, so
        // typed text is overwritten whenever the presenter publishes a new card.
        lifecycle.bindDisposable {
            // observeOn moves delivery to the main thread because the subscriber writes to views.
            presenter.requestCards
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { requestCard ->
                    this.requestCard = requestCard
                    // This needs the binding, so it runs only while the view exists; a new view
                    // is filled in onViewCreated.
                    if (view != null) populateFields()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with clearListeners in onDestroyView, so each new view gets its listeners after
        // it exists and loses them before it is destroyed.
        validator.setValidationListener()
        setUpAddressAdapter()
        // Covers a card that arrived while no view existed, for example when the view is recreated
        // while the fragment stays alive; the subscriber skipped populateFields at that time.
        if (::requestCard.isInitialized) populateFields()
    }

    override fun onDestroyView() {
        // Drops the listeners added in onViewCreated before the view goes away.
        validator.clearListeners()
        super.onDestroyView()
    }

    override fun onPause() {
        // Saves typed text whenever the fragment pauses, valid or not. Like onBackClicked, it
        // needs requestCard to be set already, or the lateinit read throws.
        updateRequestCardFromFields()
        super.onPause()
    }
}
