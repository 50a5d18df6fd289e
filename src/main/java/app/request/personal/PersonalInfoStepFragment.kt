/*
 * Collects a card applicant's personal details for one step of a stepper and keeps them in step
 * with the request card held by the presenter. Each card the presenter emits fills the form. The
 * form is written back on pause, on back, and once validation passes in verifyStep. The validator
 * checks that the text fields are not empty and that the picked birthdate lies in the past. Two
 * date dialogs fill the birthdate and name-day fields, and the birthdate is also kept as a Date,
 * which is the value that gets saved.
 */
package app.request.personal

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.talravik.ApplicationType
import app.talravik.Gender
import app.talravik.RequestCard
import app.citycard.di.StyleResIds
import com.stepstone.stepper.VerificationError as StepData
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.binding4.StepRequestPersonalInfoBinding
import app.ui.formatDate
import app.ui.formatDateWithoutYear
import app.ui.getTextString
import app.stepper2.DelegateHolder
import app.ui.trimToNull
import app.viewmodels.CityCardRequestPresenter
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import validation2.ValidationResult
import validation2.createValidator
import validation2.showErrors
import validation3.createNotEmptyRule
import validation3.dateInPast
import java.util.Calendar
import java.util.Date

class PersonalInfoStepFragment :
    BaseFragment(),
    BlockingStep by DelegateHolder {

    /**
     * Must be assigned before onCreate, because onCreate subscribes to its requestCards stream.
     */
    lateinit var presenter: CityCardRequestPresenter

    /**
     * Only the presenter subscription assigns this, so a card must have arrived before
     * saveRequestCard runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var requestCard: RequestCard

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> StepRequestPersonalInfoBinding = StepRequestPersonalInfoBinding::inflate

    override val binding: StepRequestPersonalInfoBinding
        get() = viewBinding as StepRequestPersonalInfoBinding

    /**
     * Every provider and applier reads binding when it is called, so validation only works while
     * the view exists.
     */
    private val form = createValidator {
        addStringField {
            setValueProvider { binding.enrollNames.firstName.getTextString() }
            setViewProvider { binding.enrollNames.firstName }
            setErrorApplier { errors ->
                showErrors(binding.enrollNames.firstNameWrapper, errors)
            }

            addRule(createNotEmptyRule())
        }

        addStringField {
            setValueProvider { binding.enrollNames.lastName.getTextString() }
            setViewProvider { binding.enrollNames.lastName }
            setErrorApplier { errors ->
                showErrors(binding.enrollNames.lastNameWrapper, errors)
            }

            addRule(createNotEmptyRule())
        }

        addStringField {
            setValueProvider { binding.enrollBirthdate.getTextString() }
            setViewProvider { binding.enrollBirthdate }
            setErrorApplier { errors ->
                showErrors(binding.enrollBirthdateWrapper, errors)
            }

            addRule(createNotEmptyRule())
        }

        addStringField {
            setValueProvider { binding.enrollBirthplace.getTextString() }
            setViewProvider { binding.enrollBirthplace }
            setErrorApplier { errors ->
                showErrors(binding.enrollBirthplaceWrapper, errors)
            }

            addRule(createNotEmptyRule())
        }

        addStringField {
            setValueProvider { binding.enrollMothersMaidenName.getTextString() }
            setViewProvider { binding.enrollMothersMaidenName }
            setErrorApplier { errors ->
                showErrors(binding.enrollMothersMaidenNameWrapper, errors)
            }

            addRule(createNotEmptyRule())
        }

        // The birthdate is checked twice: above as non-empty text, and here as the stored Date
        // against dateInPast. This rule's errors are shown only when the text is not blank, so an
        // empty field shows just the not-empty error.
        addField<Date> {
            setValueProvider { selectedBirthdate }
            setViewProvider { binding.enrollBirthdate }
            setErrorApplier { errors ->
                if (!binding.enrollBirthdate.getTextString().isBlank()) {
                    showErrors(binding.enrollBirthdateWrapper, errors)
                }
            }

            addRule(dateInPast())
        }
    }

    /**
     * Starts as the current moment, so a form saved before any pick or loaded birthDate stores now
     * as the birthdate.
     */
    private var selectedBirthdate = Date()

    /**
     * Created on first use, holding that moment's date. Both pickers take their initial month and
     * day from it, and it also sets the birthdate maximum.
     */
    private val birthdateCalendar by lazy(Calendar::getInstance)

    private val birthdatePicker by lazy {
        // Opens on year 2000 with the calendar's month and day. For example, on 15 March it opens
        // at 15 March 2000. A pick updates both selectedBirthdate and the field text.
        DatePickerDialog(
                requireParentFragment().requireContext(),
                StyleResIds.datePickerTheme,
                { _, year, month, dayOfMonth ->
                    selectedBirthdate = Calendar.getInstance()
                        .apply { set(year, month, dayOfMonth) }
                        .time
                    binding.enrollBirthdate.setText(selectedBirthdate.formatDate())
                },
                2000, birthdateCalendar.get(Calendar.MONTH), birthdateCalendar.get(Calendar.DATE))
    }

    /**
     * onBirthdateClick clicks the first touchable child of the dialog's DatePicker before showing
     * it.
     */
    private val datePickerTouchable by lazy { birthdatePicker.datePicker.touchables[0] }

    private val nameDayPicker by lazy {
        // Opens on the calendar's current date. Only the formatted text without the year is kept;
        // no Date is stored, so the year chosen is dropped.
        DatePickerDialog(
                requireParentFragment().requireContext(),
                StyleResIds.datePickerTheme,
                { _, year, month, dayOfMonth ->
                    val date = Calendar.getInstance()
                        .apply { set(year, month, dayOfMonth) }
                        .time
                    binding.enrollNameDay.setText(date.formatDateWithoutYear())
                },
                birthdateCalendar.get(Calendar.YEAR),
                birthdateCalendar.get(Calendar.MONTH),
                birthdateCalendar.get(Calendar.DATE))
    }

    private fun fillFields() {
        with(binding) {
            enrollNames.firstName.setText(requestCard.firstName)
            enrollNames.lastName.setText(requestCard.lastName)

            // FEMALE checks creditRadio, and any other value, null included, checks debitRadio.
            // saveRequestCard maps back debitRadio to MALE and everything else to FEMALE, so a
            // loaded gender other than FEMALE is saved as MALE.
            when (requestCard.gender) {
                Gender.FEMALE -> creditRadio.isChecked = true
                else -> debitRadio.isChecked = true
            }

            with(requestCard) {
                // A null birthDate leaves selectedBirthdate and the field text as they were.
                birthDate?.let { date ->
                    selectedBirthdate = date
                    enrollBirthdate.setText(date.formatDate())
                }
                enrollBirthplace.setText(birthPlace)
                enrollNameDay.setText(nameDay)
                enrollMaidenName.setText(maidenName)
                enrollMothersMaidenName.setText(motherName)
            }
        }
    }

    private fun saveRequestCard() {
        with(binding) {
            val firstName = enrollNames.firstName.getTextString().trim()
            val lastName = enrollNames.lastName.getTextString().trim()
            val gender = when {
                debitRadio.isChecked -> Gender.MALE
                else -> Gender.FEMALE
            }
            val birthdate = selectedBirthdate
            val birthPlace = enrollBirthplace.getTextString().trim()
            // Name day and maiden name become null when blank, while the other text fields are
            // trimmed and saved even when empty.
            val nameDay = enrollNameDay.getTextString().trimToNull()
            val motherName = enrollMothersMaidenName.getTextString().trim()
            val maidenName = enrollMaidenName.getTextString().trimToNull()

            // The fields after the maiden name are reset; only the last four keep their values.
            requestCard = requestCard.copy(firstName, lastName, gender, birthdate, birthPlace, nameDay, motherName,
                maidenName, "", null, null, null, null, "", "", null, null, null, null)
            presenter.updateRequestCard(requestCard)
        }
    }

    private fun onBirthdateClick(view: View) {
        datePickerTouchable.performClick()
        birthdatePicker.show()
    }

    private fun onNameDayClick(view: View) = nameDayPicker.show()

    override fun verifyStep(): StepData? {
        // A Valid result saves the form and returns null, which lets the stepper move on. A
        // failure returns a StepData with an empty message and saves nothing.
        val vr = form.collectErrors()

        return when (vr) {
            is ValidationResult.Valid -> {
                saveRequestCard()
                null
            }

            is ValidationResult.ValidationFailed -> {
                StepData("")
            }
        }
    }

    /**
     * Saves the form without validating, then goes back to the card number step when the
     * application type is CARDHOLDER; otherwise it rewinds the stepper to its first step.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        // Saves without validating, so partial input is kept when going back.
        hideKeyboard(parentFragment)
        saveRequestCard()
        // Any applicationType other than CARDHOLDER sets the step position to 0.
        if (requestCard.applicationType == ApplicationType.CARDHOLDER) callback.goToPrevStep()
        else
            callback.stepperLayout.currentStepPosition = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to this lifecycle. Emissions are observed on the main thread
        // because fillFields writes to views. Each emission overwrites the fields, including edits
        // not yet saved.
        lifecycle.bindDisposable {
            presenter.requestCards.observeOn(AndroidSchedulers.mainThread()).subscribe {
                requestCard = it
                fillFields()
            }
        }
    }

    override fun onDestroyView() {
        // The validator's listeners close over binding, so they are cleared before the view is
        // torn down.
        form.clearListeners()
        super.onDestroyView()
    }

    override fun onPause() {
        // Saves on every pause, valid or not, so the presenter keeps the latest input.
        saveRequestCard()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(birthdatePicker.datePicker) {
            // Caps the dialog at the calendar's creation moment so future dates can't be picked;
            // the dateInPast rule checks the stored Date again.
            maxDate = birthdateCalendar.timeInMillis
        }

        binding.enrollBirthdate.setOnClickListener(::onBirthdateClick)
        binding.enrollNameDay.setOnClickListener(::onNameDayClick)

        // Registered after the click listeners, once binding is ready for the validator's
        // providers.
        form.setValidationListener()
    }

    /**
     * Casts parentFragment to RequestFormFragment, so hosting this fragment under any other parent
     * throws ClassCastException.
     */
    override fun onInitialized() {
        (parentFragment as RequestFormFragment).stepNavigator.onPageLoaded(this)
    }
}
