/*
 * Hosts a survey's questions in a StepperLayout and drives it from the presenter's state stream.
 * onCreate subscribes to presenter.state on the main thread and asks the presenter to load the
 * survey named in the arguments. render then either shows loading, builds the steps once the form
 * arrives, finishes the survey after answers post, or shows an error snackbar. The current step
 * index is saved with the instance state and reapplied in onViewCreated. Stepper callbacks go to
 * ListenerHolder, except completion, which submits the answers.
 */
package survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.survey.ui.SurveyViewModel
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.survey.SurveyModule
import com.obrevik.survey.databinding.FragmentSurveyQuestionsBinding
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import survey.SurveyConstants
import survey.SurveyDrawables
import survey.SurveyIds
import survey.SurveyStrings
import app.stepper2.ListenerHolder

class SurveyQuestionsFragment : BaseAppBarFragment(), StepperLayout.StepperListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSurveyQuestionsBinding =
        FragmentSurveyQuestionsBinding::inflate

    override val binding: FragmentSurveyQuestionsBinding
        get() = viewBinding as FragmentSurveyQuestionsBinding

    lateinit var presenter: SurveyViewModel

    companion object {
        fun newInstance(key: String): SurveyQuestionsFragment = SurveyQuestionsFragment().apply {
            arguments = Bundle().apply { putString("instance_key", key) }
        }
    }

    /**
     * Throws if "instance_key" is missing or matches no module; otherwise the fragment registers
     * itself through the routing's onLoaded.
     */
    override fun onInitialized() {
        val key = arguments?.getString("instance_key")
        SurveyModule.findByKey(key!!)!!
            .component
            .getSurveyRouting()
            .onLoaded(this)
    }

    /**
     * Captured in createAppBar so render can later set the survey name as the title; stays null
     * until the app bar is built.
     */
    private var toolbar: MaterialToolbar? = null
    /**
     * Refers to the ListenerHolder object itself, so every instance of this fragment forwards to
     * the same holder.
     */
    private val listenerHolder: ListenerHolder = ListenerHolder
    /**
     * Set only in onViewCreated and never cleared elsewhere, so once true every later
     * SurveyAvailable state resets the stepper to step 0.
     */
    private var restoreFailed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not handed on to the base class
        super.onCreate(null)
        // The presenter must already be injected here, since its state is subscribed to at once;
        // results are observed on the main thread because render changes views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::render)
        }
        // Runs on every onCreate, including recreation, so questions load again each time; a
        // missing "surveyGuid" throws.
        arguments?.let {
            presenter.setConsentGiven(it.getBoolean("is_coupon_survey"))
            presenter.loadQuestions(it.getString("surveyGuid")!!)
        }
    }

    /**
     * Stores the stepper's step index so onViewCreated can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.stepperLayout
        outState.putInt("stepper_position", binding.stepperLayout.currentStepPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Bundle.getInt gives 0 when the key is absent, which matches the first step.
            val i = savedInstanceState!!.getInt("stepper_position")
            try {
                binding.stepperLayout.currentStepPosition = i
                restoreFailed = false
            } catch (e: NullPointerException) {
                // Go back to the first step once the survey is shown
                restoreFailed = true
            }

        }
        binding.stepperLayout.listener = this
    }

    /**
     * The cases cover every SurveyState shown here: Loading, SurveyAvailable,
     * AnswersPostingSuccess and Error.
     */
    private fun render(state: SurveyViewModel.SurveyState) {
        when (state) {
            SurveyViewModel.SurveyState.Loading -> showLoading()

            is SurveyViewModel.SurveyState.SurveyAvailable -> {
                hideLoading()
                // The safe call skips the title if the app bar has not been created yet.
                toolbar?.title = state.form.name
                // Passes the stepper and childFragmentManager so the presenter can build the step
                // pages into this view.
                presenter.showSurvey(
                    state.form,
                    binding.stepperLayout,
                    childFragmentManager
                )

                // If the saved position could not be applied earlier, the steps now exist, so the
                // stepper is reset to step 0.
                if (restoreFailed)
                    binding.stepperLayout.currentStepPosition = 0

            }

            is SurveyViewModel.SurveyState.AnswersPostingSuccess -> {
                presenter.finishSurvey(state.successMessage)
            }

            is SurveyViewModel.SurveyState.Error -> {
                // Loading is hidden first so the error snackbar is not shown over a spinner.
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(SurveyConstants.appBarLayout, parent) {
            it.findViewById<MaterialToolbar>(SurveyIds.toolbar).apply {
                title = context.getString(SurveyStrings.questionsTitle)
                setNavigationIcon(parent.context.getDrawableCompat(SurveyDrawables.backIcon))
                toolbar = this
            }
        }

    override fun shouldUseKeyboardObserver(): Boolean = true

    override val isFullscreen = true
    /**
     * Stepper error, selection and return callbacks are forwarded unchanged to the shared
     * ListenerHolder.
     */
    override fun onError(stepData: VerificationError?) {
        listenerHolder.onError(stepData);
    }

    override fun onStepSelected(p0: Int) {
        listenerHolder.onStepSelected(p0);
    }

    override fun onReturn() {
        listenerHolder.onReturn()
    }

    /**
     * Finishing the last step submits the answers through the presenter instead of going to the
     * holder.
     */
    override fun onCompleted(view: View?) {
        presenter.submitAnswers()
    }
}
