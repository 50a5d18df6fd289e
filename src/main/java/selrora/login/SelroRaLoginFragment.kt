/*
 * Drives a login form screen. On creation it subscribes to the presenter's state on the main
 * thread, reads whether to return to details, and asks the presenter to load the form. Form states
 * rebuild the field views, and the renderer calls back addValidation to build one validation group
 * for the required inputs. A login tap disables the button, validates, and sends the non-null
 * string answers keyed by guid to the presenter. The resulting state re-enables the button, shows
 * a message or, on success, navigates away.
 */
package selrora.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.util.CardNumberValidationRule as OwnerTag
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.selrora.R
import com.obrevik.selrora.SelroRaModule
import com.obrevik.selrora.databinding.FragmentSelroraLoginBinding
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.disable
import app.ui.enableAndClearTint
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import app.form2.FormViewRenderer
import app.form2.InputFieldView
import app.form2.factories
import app.form.FieldFactory
import app.form.Form
import app.form.FormDescriptor
import app.form.FormGuid
import app.form.StringAnswer
import app.form.ViewModelOwner
import app.login2.LoginViewModel
import app.model.SelroRaFormField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import validation2.ValidatedField
import validation2.ValidationGroup
import validation2.ValidationResult
import validation2.joinMessages
import validation3.NotEmptyRule
import java.net.UnknownHostException

class SelroRaLoginFragment :
    BaseAppBarFragment() {

    /**
     * Set by injection in onInitialized, and onCreate reads it, so injection must have happened by
     * then.
     */
    lateinit var presenter: LoginViewModel

    /**
     * Replaced on every form render; submitLogin reads the answers only when a form has been
     * built.
     */
    private var form: Form? = null
    /**
     * Rebuilt with each form render; while it is null, collectErrors yields null, so submission
     * goes ahead without checks.
     */
    private var validationAdapter: ValidationGroup? = null

    private var returnToDetails: Boolean = false

    override val bindingInflater = FragmentSelroraLoginBinding::inflate
    private val formRenderer = FieldFactory(factories)

    /**
     * The form renderer calls this back with the built fields. Each required input field gets one
     * validator that reads its text, using an empty string when the binding is missing, and writes
     * the joined error messages to its layout. The new group replaces any earlier one.
     */
    private fun addValidation(fieldMap: Map<String, ViewModelOwner<*>>) {
        val validators = mutableListOf<ValidatedField<String>>()
        fieldMap.values.forEach {
            // Only required input fields get a validator
            if (it is InputFieldView && it.fieldDescriptor.isRequired) {
                // The field named "cardnumber" is checked by OwnerTag, while every other required
                // field only has to be non-empty.
                val validationRule = if (it.fieldDescriptor.name == "cardnumber") {
                    OwnerTag { requireContext() }
                } else {
                    NotEmptyRule { requireContext() }
                }
                validators += ValidatedField(
                    listOf(validationRule),
                    {
                        it.inputBinding?.formItemValue?.getTextString() ?: ""
                    },
                    { it.inputBinding?.formItemValue as View },
                    { errors ->
                        it.inputBinding?.formItemLayout?.error = errors.joinMessages()
                    }
                )
            }
        }

        validationAdapter = ValidationGroup(validators)
    }

    private fun onLoginClicked(view: View) {
        // The button stays disabled until validation fails or a non-loading state arrives, which
        // blocks repeated taps while a submit is pending.
        view.disable()
        submitLogin()
    }

    private fun submitLogin() {
        val errors = validationAdapter?.collectErrors()
        if (errors is ValidationResult.ValidationFailed) {
            binding.loginButton.enableAndClearTint()
            return
        }
        // Null answers are dropped, and a repeated guid keeps its last answer. For example,
        // (g1,"a"), (g2,null), (g1,"b") gives {g1="b"}.
        form?.let { form ->
            val userFields = form.getAnswers().filterIsInstance<StringAnswer>()
                .filter { it.answer != null }
                .associateBy({ it.guid }, { it.answer!! })

            hideKeyboard()
            presenter.getLoginSubmitter(userFields)
        }
    }

    private fun renderState(state: LoginViewModel.LoginState) {
        // Every state except Loading re-enables the login button that onLoginClicked disabled.
        when (state) {
            is LoginViewModel.LoginState.Loading -> {
                //just show loading
            }
            else -> binding.loginButton.enableAndClearTint()
        }
        if (state is LoginViewModel.LoginState.Loading) {
            showLoading()
        } else if (state is LoginViewModel.LoginState.SuccessInitForm) {
            hideLoading()
            renderForm(state.fields)
        } else if (state is LoginViewModel.LoginState.Success) {
            hideKeyboard()
            // returnToDetails comes from the "return_to_details" argument read in onCreate and
            // defaults to false.
            if (returnToDetails) {
                presenter.replaceWithDetails()
            } else {
                presenter.navigateToTab()
            }
        } else if (state is LoginViewModel.LoginState.InvalidForm) {
            hideLoading()
            renderForm(state.fields)
            // This must come after renderForm, because renderForm hides the label.
            binding.invalidFormLabel.show()
            showSnackbar(getString(R.string.selroRaEnrollCheckTheFormLabel))
        } else if (state is LoginViewModel.LoginState.Idle) {
            hideLoading()
            showSnackbar(getString(R.string.selroRaGeneralPleaseRetryProcessLabel))
        } else if (state is LoginViewModel.LoginState.Error) {
            hideLoading()
            // A failed host lookup gets its own message, and every other error shows the general
            // one.
            if (state.throwable is UnknownHostException) {
                showSnackbar(getString(R.string.errorUnknownHost))
            } else {
                showSnackbar(getString(R.string.selroRaGeneralError))
            }
        }
    }

    private fun renderForm(fields: List<SelroRaFormField>) {
        // Clears the previous fields, scroll position and invalid label, so each render starts
        // from the top.
        binding.formHolder.removeAllViews()
        binding.scrollView.scrollTo(0, 0)
        binding.invalidFormLabel.hide()
        val form = FormDescriptor("", "", fields)
        // Passing addValidation to the renderer means the validators are rebuilt for the new
        // fields.
        this.form = formRenderer.buildForm(form, binding.formHolder, FormViewRenderer(emptyList(), this::addValidation))
    }

    override fun onInitialized() {
        SelroRaModule.instance.component.fragmentInjector().inject(this)
    }

    private var allowBack = true

    override val isFullscreen: Boolean
        get() = allowBack

    override val binding: FragmentSelroraLoginBinding
        get() = viewBinding as FragmentSelroraLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeOn(mainThread()) keeps renderState, which touches views, on the main thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(mainThread())
                .subscribe { renderState(it) }
        }

        // A missing arguments bundle or key leaves returnToDetails false, so success navigates to
        // the tab.
        returnToDetails = arguments?.getBoolean("return_to_details") ?: false
        presenter.getFormLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loginButton.setOnClickListener { onLoginClicked(it) }
    }

    override fun createAppBar(parent: ViewGroup) = inflateAppBarLayout(
        R.layout.appbar_layout, parent
    ) {
        it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back_arrow)
            title = getString(R.string.selroRaLoginTitle)
        }
    }
}
