/*
 * Hosts the multi-step city card request form, in which a StepperLayout pages through five step
 * fragments: role, card number, personal info, address and identification. The fragment saves and
 * restores the stepper position itself and the request card through the presenter, so a recreated
 * form resumes where it left off. Completion, error and return callbacks pass unchanged to a
 * shared listener holder, while step selection toggles the next button here.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.citycard.R
import app.citycard3.CityCardListener
import app.stepper2.ListenerHolder as DefaultStepperListener
import app.stepper2.StepperPagerAdapter as StepperAdapter
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat
import app.viewmodels.CityCardRequestPresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.FragmentRequestFormBinding
import com.stepstone.stepper.Step
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

class RequestFormFragment : BaseAppBarFragment(), StepperLayout.StepperListener {

    // Properties

    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestFormBinding = FragmentRequestFormBinding::inflate
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestFormBinding get() = inflater
    override val binding: FragmentRequestFormBinding get() = viewBinding as FragmentRequestFormBinding
    override fun shouldUseKeyboardObserver(): Boolean = true
    override fun isAppBarSupported(): Boolean = true

    /**
     * Resolved on first use, in onInitialized, from the module's component.
     */
    val stepNavigator: CityCardListener by lazy {
        CityCardModule.instance.component.lanlaToNavigator
    }

    /**
     * ListenerHolder is referenced directly as a value, so every instance of this fragment
     * forwards its callbacks to that same object.
     */
    private val stepHandler: DefaultStepperListener = DefaultStepperListener
    /**
     * Built once per fragment instance. List order is stepper order, so position 0 is role
     * selection.
     */
    private val steps: List<Step> = listOf(
        RoleSelectionStepFragment(),
        EnrollCardNumberStepFragment(),
        PersonalInfoStepFragment(),
        AddressStepFragment(),
        IdentificationStepFragment()
    )

    lateinit var presenter: CityCardRequestPresenter

    // Lifecycle functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment restores the request card. In that case presenter must already
        // be assigned before onCreate runs.
        if (savedInstanceState != null) {
            presenter.restoreRequestCard(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onViewCreated reads back.
        outState.putInt("stepper_position", binding.stepper.currentStepPosition)
        presenter.saveRequestCard(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.stepper.apply {
            // Uses the child fragment manager, so the step fragments are owned by this fragment.
            adapter = StepperAdapter(childFragmentManager, requireContext(), steps)
            savedInstanceState?.let {
                // Restored only after the adapter is attached, so the saved position indexes into
                // the step list.
                currentStepPosition = it.getInt("stepper_position")
            }

            setListener(this@RequestFormFragment)
        }
    }

    // Override functions

    override fun onInitialized() {
        stepNavigator.onClosed(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(app.citycard.R.layout.tab_app_bar, parent) {
            val bar = it.findViewById<MaterialToolbar>(R.id.toolbar)

            bar.title = bar.context.getString(app.citycard.R.string.requestTitle)
            bar.navigationIcon = parent.context.getDrawableCompat(app.citycard.R.drawable.ic_back_24)
        }
    }

    // Callback functions

    override fun onCompleted(completeButton: View) {
        stepHandler.onCompleted(completeButton)
    }

    override fun onError(verificationError: VerificationError) {
        stepHandler.onError(verificationError)
    }

    override fun onReturn() {
        stepHandler.onReturn()
    }

    override fun onStepSelected(newStepPosition: Int) {
        // Next is disabled on the first step and enabled on every other step; for example,
        // position 0 gives false and position 3 gives true.
        binding.stepper.setNextButtonEnabled(newStepPosition != 0)
    }

}
