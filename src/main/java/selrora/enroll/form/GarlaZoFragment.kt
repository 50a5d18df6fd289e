/*
 * Shows a server-described enrollment form as one stepper step, checks its fields and sends the
 * answers to the presenter. onCreate subscribes to presenter.state, and render turns each state
 * into UI. Form states call showFormFields, which rebuilds the views through FieldFactory; the
 * renderer's callback then runs postProcessForm and buildFields, which replace fieldList with the
 * new validators. Submission starts from the parent's next button, wired in onSelected, and goes
 * through submitForm to presenter.submitLogin. formRenderState and fieldList are replaced on every
 * form render, and subscriptions is cleared before each new form and in onDestroy.
 */
package selrora.enroll.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.VerificationError
import app.form.FieldFactory
import app.form.FieldGuid
import app.form.Form
import app.form.FormDescriptor
import app.form.FormGuid
import app.form.SingleChoiceAnswer
import app.form.StringAnswer
import app.form.ViewModelOwner
import app.form.addOnTextChanged
import app.stepper2.DelegateHolder
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.enable
import app.ui.hide as makeGone
import app.ui.show as makeVisible
import common.ui.nullIfBlank
import common.ui.textOrNull
import validation2.ValidatedField
import validation2.ValidationGroup
import validation2.ValidationResult
import validation2.ValidationRule
import validation2.joinMessages
import validation3.EmailMatchRule
import validation3.EmailRule
import validation3.NotEmptyRule
import validation3.PhoneNumberRule
import validation3.RequiredRule
import java.net.UnknownHostException
import selrora.R
import selrora.databinding.StepEnrollSelroraFormBinding
import app.form2.AutoCompleteField
import app.form2.CheckBoxFormItemView as CheckBoxField
import app.form2.CheckboxGroupView
import app.form2.FormViewRenderer
import app.form2.NumberPickerField
import app.form2.RadioGroupField
import app.form2.PlaceholderFieldView as StaticTextFieldView
import app.form2.FormFieldView as SelroRaFormFieldConstraintLayout
import app.form2.InputFieldView as TextInputFieldView
import app.form2.factories as fieldViewFactories
import app.garlazo.BirthdateSection
import app.garlazo.FormSection
import app.garlazo.NameSection
import app.garlazo.ZipCodeSection
import enroll.EnrollPresenter as GarlaZoPresenter
import enroll.EnrollPresenter.UiModel as State
import app.common.util.CardNumberValidationRule as CardNumberRule
import app.common.util.showConfirmDialog as showConfirmationDialog
import app.model.SelroRaFormField

/**
 * As a BlockingStep, verification, next and complete are passed to DelegateHolder, while back
 * first asks the user to confirm.
 */
class GarlaZoFragment :
    BaseFragment(),
    BlockingStep {
    /**
     * Read by the state subscription set up in onCreate and by every render path; as a lateinit it
     * throws if read before it is assigned.
     */
    lateinit var presenter: GarlaZoPresenter
    /**
     * The Form returned by the latest buildForm call; submitForm reads the answers from it and
     * does nothing while it is null.
     */
    private var formRenderState: Form? = null
    /**
     * Replaced by buildFields on every render; while it is null, submitForm's check is false and
     * submission goes on to the answer step.
     */
    private var fieldList: ValidationGroup? = null
    /**
     * The next button of the parent's stepper, looked up in onViewCreated and dropped in
     * onDestroyView.
     */
    private var submitButton: View? = null
    /**
     * Set when the "email" input is processed; a later "email_confirm" input gets EmailMatchRule
     * only if this is already set, so the match check depends on the map yielding email first.
     */
    private var emailConfirmField: ValidatedField<String>? = null
    private val stepperDelegate = DelegateHolder
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepEnrollSelroraFormBinding =
        StepEnrollSelroraFormBinding::inflate
    /**
     * Builds the field views for each descriptor using the app's view factories.
     */
    private val formRenderer = FieldFactory(fieldViewFactories)
    /**
     * Handed to ZipCodeSection and NameSection; cleared before each new form and in onDestroy.
     */
    private val subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Walks every rendered field view and builds a ValidatedField for each that needs checks. Text
     * inputs get rules from their name and type, required non-text views get a RequiredRule
     * through the create helpers, and static text views are skipped.
     */
    private fun buildFields(map: Map<String, ViewModelOwner<*>>) {
        val validationSet = mutableListOf<ValidatedField<*>>()
        map.forEach { (_, fieldView) ->
            if (fieldView is TextInputFieldView) {
                val rules = mutableListOf<ValidationRule<String>>()
                // A "cardnumber" input always gets the card rule instead of NotEmptyRule, whether
                // or not it is required.
                if (fieldView.fieldDescriptor.name == "cardnumber") {
                    rules.add(CardNumberRule { requireContext() })
                } else if ((fieldView as SelroRaFormFieldConstraintLayout).fieldDescriptor.isRequired) {
                    rules.add(NotEmptyRule { requireContext() })
                }

                // Type rules are added whether or not the field is required.
                when (fieldView.fieldDescriptor.type) {
                    "email" -> rules.add(EmailRule { requireContext() })
                    "tel" -> rules.add(PhoneNumberRule({ requireContext() }, true))
                }

                if (fieldView.fieldDescriptor.name == "email_confirm" && emailConfirmField != null) {
                    rules.add(EmailMatchRule({ requireContext() }, emailConfirmField!!.valueProvider))
                }

                // An optional text input of a plain type gets no validator and no focus listener,
                // and it is left out of fieldList.
                if (rules.isNotEmpty()) {
                    // A null text becomes an empty string, so the rules always see a String;
                    // errors are joined into the input layout's error text.
                    val field = ValidatedField<String>(
                        rules,
                        { fieldView.inputBinding?.formItemValue?.textOrNull().orEmpty() },
                        { fieldView.inputBinding!!.formItemValue },
                        { errors ->
                            fieldView.inputBinding?.formItemLayout?.error = errors.joinMessages()
                        }
                    )
                    if (fieldView.fieldDescriptor.name == "email") {
                        emailConfirmField = field
                    }
                    // Only the name-on-card input is checked on every keystroke; the others are
                    // checked when focus leaves.
                    if (fieldView.fieldDescriptor.name == "nameoncard") {
                        fieldView.inputBinding?.formItemValue?.addOnTextChanged {
                            field.validateAndApply()
                        }
                    }
                    fieldView.inputBinding?.formItemValue?.setOnFocusChangeListener { focusedView, hasFocus ->
                        onFieldFocusChanged(field, focusedView, hasFocus)
                    }
                    validationSet.add(field)
                }
            } else if (fieldView is StaticTextFieldView) {
                // Nothing to validate!
            } else if ((fieldView as SelroRaFormFieldConstraintLayout).fieldDescriptor.isRequired) {
                when (fieldView) {
                    is CheckboxGroupView -> {
                        validationSet.add(createListField(fieldView))
                    }
                    is NumberPickerField -> {
                        validationSet.add(createNumberField(fieldView))
                    }
                    is RadioGroupField -> {
                        validationSet.add(createRadioField(fieldView))
                    }
                    is AutoCompleteField -> {
                        validationSet.add(createAutocompleteField(fieldView))
                    }
                    is CheckBoxField -> {
                        validationSet.add(createCheckBoxField(fieldView))
                    }
                }
            }
        }
        // Replaces the previous form's group, so validators of views that were removed no longer
        // take part.
        fieldList = ValidationGroup(validationSet)
    }

    /**
     * Called by render before showFormFields, so subscriptions made by the previous form's
     * sections are dropped before createPostProcessors hands the set to new sections.
     */
    private fun clearSubscriptionsOnState(state: State) {
        when (state) {
            is State.FormState.NotApplicable,
            is State.FormState.SuccessInitForm,
            is State.FormState.SuccessFurtherForm,
            is State.FormState.InvalidForm
            -> {
                subscriptions.clear()
            }
            else -> {}
        }
    }

    /**
     * The value is the first selected entry, or null when the selection is empty or missing, so
     * RequiredRule sees null unless something is chosen.
     */
    private fun createListField(fieldView: CheckboxGroupView): ValidatedField<Any?> {
        return ValidatedField<Any?>(
            listOf(RequiredRule { requireContext() }),
            { fieldView.viewModel.value?.firstOrNull() },
            { fieldView.inputBinding?.formItemValue as View },
            { errors ->
                fieldView.inputBinding?.formItemError?.let {
                    // The error label is made visible each time errors are applied, then filled
                    // with the joined messages.
                    it.makeVisible()
                }
                fieldView.inputBinding?.formItemError?.text = errors.joinMessages()
            }
        )
    }

    /**
     * A blank or missing choice guid becomes null, so a radio group with no choice made counts as
     * unanswered.
     */
    private fun createRadioField(fieldView: RadioGroupField): ValidatedField<Any?> {
        return ValidatedField<Any?>(
            listOf(RequiredRule { requireContext() }),
            { fieldView.viewModel.value?.choiceGuid?.nullIfBlank() },
            { fieldView.inputBinding?.formItemValue as View },
            { errors ->
                fieldView.inputBinding?.formItemError?.let {
                    it.makeVisible()
                }
                fieldView.inputBinding?.formItemError?.text = errors.joinMessages()
            }
        )
    }

    /**
     * A blank picker value becomes null before RequiredRule checks it.
     */
    private fun createNumberField(fieldView: NumberPickerField): ValidatedField<Any?> {
        return ValidatedField<Any?>(
            listOf(RequiredRule { requireContext() }),
            { fieldView.viewModel.value?.nullIfBlank() },
            { fieldView.inputBinding?.formItemValue as View },
            { errors ->
                fieldView.inputBinding?.formItemError?.let {
                    it.makeVisible()
                }
                fieldView.inputBinding?.formItemError?.text = errors.joinMessages()
            }
        )
    }

    /**
     * Handled like the radio group: a blank or missing choice guid counts as no answer.
     */
    private fun createAutocompleteField(fieldView: AutoCompleteField): ValidatedField<Any?> {
        return ValidatedField<Any?>(
            listOf(RequiredRule { requireContext() }),
            { fieldView.viewModel.value?.choiceGuid?.nullIfBlank() },
            { fieldView.inputBinding?.formItemValue as View },
            { errors ->
                fieldView.inputBinding?.formItemError?.let {
                    it.makeVisible()
                }
                fieldView.inputBinding?.formItemError?.text = errors.joinMessages()
            }
        )
    }

    /**
     * The view model's value is passed unchanged, with no blank-to-null step unlike the other
     * helpers.
     */
    private fun createCheckBoxField(fieldView: CheckBoxField): ValidatedField<Any?> {
        return ValidatedField<Any?>(
            listOf(RequiredRule { requireContext() }),
            { fieldView.viewModel.value },
            { fieldView.inputBinding?.formItemValue as View },
            { errors ->
                fieldView.inputBinding?.formItemError?.let {
                    it.makeVisible()
                }
                fieldView.inputBinding?.formItemError?.text = errors.joinMessages()
            }
        )
    }

    /**
     * Closes the keyboard before validation runs.
     */
    private fun onSubmitClicked(view: View) {
        hideKeyboard()
        submitForm()
    }

    /**
     * Validates all fields; on failure it re-enables the button and stops. Otherwise it maps
     * answer guid to text. For example, StringAnswer("a", "x") and a SingleChoiceAnswer whose
     * choiceGuid is "c1" give {"a": "x", guid: "c1"}. Null answers and other answer types are left
     * out.
     */
    private fun submitForm() {
        if (fieldList?.collectErrors() is ValidationResult.ValidationFailed) { submitButton?.enable() }
        else {
            val renderState = formRenderState ?: return
            val fieldValues = mutableMapOf<String, String>()
            for (fieldAnswer in renderState.getAnswers()) {
                when (fieldAnswer) {
                    is StringAnswer -> {
                        fieldAnswer.answer?.let {
                            fieldValues[fieldAnswer.guid] = it
                        }
                    }
                    is SingleChoiceAnswer -> {
                        fieldAnswer.answer?.let {
                            fieldValues[fieldAnswer.guid] = it.choiceGuid
                        }
                    }
                    else -> {}
                }
            }
            // The loading view stays until render handles the next state.
            showLoading()
            presenter.submitLogin(fieldValues)
        }
    }

    /**
     * Called by FormViewRenderer after the views are built. For "requestcard" it runs
     * BirthdateSection's change handler once for the birthdate field before the validators are
     * built.
     */
    private fun postProcessForm(map: Map<String, ViewModelOwner<*>>) {
        if (presenter.viewModel.cardNumber.value == "requestcard") {
            BirthdateSection().onFieldChanged(FieldGuid("birthdate"), map)
        }
        buildFields(map)
    }

    private fun render(state: State) {
        // Any state that is not loading re-enables the next button, including error states.
        if (state !is State.Loading) submitButton?.enable()
        clearSubscriptionsOnState(state)
        when {
            state == State.Loading.LoadingForm -> {
                showLoading()
            }
            state == State.FormState.NotApplicable -> showStepBack()
            // The first form sets hceFlag to false; further and invalid forms set it to true, and
            // proceedToNextStep reads it.
            state is State.FormState.SuccessInitForm -> {
                hideLoading()
                showFormFields(state.fields)
                presenter.viewModel.hceFlag.onNext(false)
            }
            state is State.FormState.SuccessFurtherForm -> {
                hideLoading()
                showFormFields(state.fields)
                presenter.viewModel.hceFlag.onNext(true)
            }
            state is State.FormState.InvalidForm -> {
                hideLoading()
                showFormFields(state.fields)
                // Shown after showFormFields, which hides this label at its start.
                binding.invalidFormLabel.makeVisible()
                showSnackbar(getString(R.string.selroRaEnrollCheckTheFormLabel))
                presenter.viewModel.hceFlag.onNext(true)
            }
            // A completed or downloaded enrollment moves the stepper straight to position 2.
            state == State.FormState.Complete || state == State.FormState.Downloaded -> {
                hideLoading()
                (parentFragment as EnrollFragment).binding.stepperLayout.setCurrentStepPosition(2)
            }
            // Unverified and Verified both make the presenter repeat its last action.
            state == State.FormState.Unverified ->
                presenter.retryLastAction()
            state == State.FormState.Verified ->
                presenter.retryLastAction()
            // These states go through showErrorMessage, which also resets the presenter and logs
            // out.
            state == State.FormState.Maintenance ->
                showErrorMessage(R.string.selroRaEnrollFailedError)
            state == State.FormState.Forbidden ->
                showErrorMessage(R.string.selroRaEnrollCardRejectedError)
            state == State.FormState.Locked ->
                showErrorMessage(R.string.selroRaEnrollAlreadyRegisteredError)
            state == State.MaintenanceState ->
                showErrorMessage(R.string.selroRaEnrollAccountBlockedError)
            state == State.FormState.Unavailable || state == State.NotApplicableState ->
                showErrorMessage(R.string.selroRaEnrollRejectedError)
            state == State.FormState.Expired ->
                showErrorMessage(R.string.selroRaEnrollSessionExpiredError)
            state is State.Error -> {
                hideLoading()
                // Only a failed host lookup gets its own message; every other error shows the
                // general message.
                if (state.throwable is UnknownHostException) {
                    showSnackbar(getString(R.string.errorUnknownHost))
                } else {
                    showSnackbar(getString(R.string.selroRaGeneralError))
                }
            }
        }
    }

    /**
     * Clears the old views, scrolls to the top and hides the invalid label before building. The
     * descriptor has an empty guid and name, and only the fields are used.
     */
    private fun showFormFields(list: List<SelroRaFormField>) {
        binding.formHolder.removeAllViews()
        binding.formScrollView.scrollTo(0, 0)
        binding.invalidFormLabel.makeGone()
        val formDescriptor = FormDescriptor(
            formGuid = "",
            name = "",
            fields = list
        )
        formRenderState = formRenderer.buildForm(
            formDescriptor,
            binding.formHolder,
            FormViewRenderer(createPostProcessors(), { map -> postProcessForm(map) })
        )
    }

    /**
     * Only the "requestcard" flow gets the birthdate, zip code and name sections; every other card
     * value builds the form with none.
     */
    private fun createPostProcessors(): List<FormSection> {
        if (presenter.viewModel.cardNumber.value == "requestcard") {
            return listOf(
                BirthdateSection(),
                ZipCodeSection(presenter, subscriptions),
                NameSection(presenter, subscriptions)
            )
        } else {
            return emptyList()
        }
    }

    /**
     * The clear action is requested only when hceFlag is true and either the card value is
     * "requestcard" or loadingFlag is true. For example, hceFlag true, card "1234" and loadingFlag
     * false skip it. In every case the stepper then moves to position 0.
     */
    private fun proceedToNextStep() {
        when {
            presenter.viewModel.hceFlag.value == true &&
                (
                    presenter.viewModel.cardNumber.value == "requestcard" ||
                        presenter.viewModel.loadingFlag.value == true
                    ) -> presenter.getClearAction()
        }
        (parentFragment as EnrollFragment).binding.stepperLayout.setCurrentStepPosition(0)
    }

    /**
     * After the message, the presenter is reset and the logout action is requested.
     */
    private fun showErrorMessage(resourceId: Int) {
        showSnackbar(getString(resourceId))
        presenter.reset()
        presenter.getLogoutAction()
    }

    /**
     * setOnClickListener replaces any earlier listener, so selecting the step again does not stack
     * submit handlers.
     */
    override fun onSelected() {
        presenter.retryLastAction()
        submitButton?.setOnClickListener { onSubmitClicked(it) }
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        // The progress indicator is shown and the next step is taken only when the dialog's
        // callback runs.
        requireContext().showConfirmationDialog {
            showLoading()
            proceedToNextStep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state subscription is tied to the fragment lifecycle, not the view's. States that
        // arrive without a view are therefore not rendered.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { if (view != null) render(it) }
        }
    }

    /**
     * Drops any subscriptions still held by the form sections.
     */
    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    /**
     * The button belongs to the parent's view, so the reference is dropped together with this
     * view.
     */
    override fun onDestroyView() {
        submitButton = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView throws if the parent fragment has no view at this point.
        submitButton = requireParentFragment().requireView().findViewById(R.id.stepperNextButton)
    }

    /**
     * Validation runs only when focus leaves the input; gaining focus does nothing.
     */
    private fun onFieldFocusChanged(field: ValidatedField<*>, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            field.validateAndApply()
        }
    }

    private fun showStepBack() {
        (parentFragment as EnrollFragment).binding.stepperLayout.onBackClicked()
    }

    /**
     * Registers this fragment with the enroll component's router.
     */
    override fun onInitialized() {
        (parentFragment as EnrollFragment).enrollComponent.bindEnrollRouter(this)
    }

    /**
     * Verification errors are handled by DelegateHolder and not shown by this fragment.
     */
    override fun onError(p0: VerificationError) {
        stepperDelegate.onError(p0)
    }
    /**
     * The cast throws if viewBinding holds another binding type.
     */
    override val binding: StepEnrollSelroraFormBinding
        get() = viewBinding as StepEnrollSelroraFormBinding
    /**
     * Verification comes from DelegateHolder; the form validation in submitForm does not take part
     * in it.
     */
    override fun verifyStep(): VerificationError? = stepperDelegate.verifyStep()
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        stepperDelegate.onNextClicked(callback)
    }
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        stepperDelegate.onCompleteClicked(callback)
    }
}
