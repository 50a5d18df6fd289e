/*
 * Hosts the enrollment stepper: it installs a SectionsPagerAdapter on the StepperLayout, saves and
 * restores the current step position across recreation, and sets a toolbar titled from
 * StepStrings. Child steps reach this fragment through parentFragment, using enrollComponent and
 * the stepper in binding. As a Toggleable, isEnabled is true only on step 1, where reading it also
 * opens a confirm dialog that resets the presenter and opens the next screen. Stepper listener
 * events are forwarded to ListenerHolder.
 */
package selrora.enroll.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.util.showConfirmDialog
import app.pager.SectionsPagerAdapter
import com.stepstone.stepper.VerificationError
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.stepper2.ListenerHolder
import app.ui.toolbar.AppBarLayoutFactory
import app.ui.toolbar.StepStrings
import app.ui.toolbar.ToolbarIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.selrora.SelroRaModule
import com.obrevik.selrora.databinding.FragmentSelroraEnrollBinding
import com.stepstone.stepper.StepperLayout
import enroll.EnrollPresenter
import javax.inject.Inject

class EnrollFragment : BaseAppBarFragment(), StepperLayout.StepperListener, Toggleable {

    @Inject
    lateinit var presenter: EnrollPresenter

    private val stepperDelegate = ListenerHolder


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelroraEnrollBinding
        get() = EnrollStepInflater
    private object EnrollStepInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelroraEnrollBinding {
        override fun invoke(
            layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
        ): FragmentSelroraEnrollBinding {
            return FragmentSelroraEnrollBinding.inflate(layoutInflater, container, attachToParent)
        }
    }

    private val toolbarEnabled = true
    private var nextEnabled = true

    /**
     * Created on first access from SelroRaModule's component. Child steps call it from
     * onInitialized, so one instance serves this fragment and all its steps.
     */
    val enrollComponent: EnrollComponent by lazy {

        SelroRaModule.instance.component.enrollComponent()
    }

    override val binding: FragmentSelroraEnrollBinding
        get() = viewBinding as FragmentSelroraEnrollBinding




    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(AppBarLayoutFactory.layoutResId, parent, ToolbarSetup)

    override fun shouldUseKeyboardObserver(): Boolean = toolbarEnabled
    /**
     * The position is written only while a view binding exists, since after the view is destroyed
     * there is no stepper to read. onViewCreated reads the same stepper_position key back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewBinding != null)
            outState.putInt(
                "stepper_position", binding.stepperLayout.currentStepPosition
            )
    }

    override val isFullscreen: Boolean get() = nextEnabled
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stepper = binding.stepperLayout

        stepper.adapter = SectionsPagerAdapter(
            childFragmentManager, requireContext()
        )

        // Restoring happens after the adapter is set, so the position refers to its steps. With no
        // saved state, the stepper keeps its starting position.
        if (savedInstanceState != null) {
            stepper.currentStepPosition = savedInstanceState.getInt("stepper_position")
        }
        stepper.setListener(this)
    }

    override fun onInitialized() {
        enrollComponent.bindEnrollCallback(this)
    }


    /**
     * Reading this property has effects. At position 1 it hides the keyboard and shows a confirm
     * dialog whose confirm action resets the presenter and opens the next screen, then returns
     * true. Every other position returns false with no dialog. Position 1 is where
     * AccountStatusStepFragment moves the stepper after a choice.
     */
    override val isEnabled: Boolean get() {
        return when (binding.stepperLayout.currentStepPosition) {
            1 -> {
                hideKeyboard()
                requireContext().showConfirmDialog {
                    presenter.reset()
                    presenter.openNextScreen()

                }
                true
            }

            else -> false
        }
    }


    /**
     * Passed to inflateAppBarLayout in createAppBar; it looks up the toolbar by id inside the
     * given app bar and sets its title from StepStrings.
     */
    private object ToolbarSetup : (AppBarLayout) -> Unit {
        override fun invoke(appBarLayout: AppBarLayout) {
            val toolbar = appBarLayout.findViewById<MaterialToolbar>(ToolbarIds.toolbar)
            toolbar.title = toolbar.context.getString(StepStrings.toolbarTitle)

        }
    }


    /**
     * Stepper listener events go to ListenerHolder unchanged.
     */
    override fun onError(verificationError: VerificationError) = stepperDelegate.onError(verificationError)

    override fun onStepSelected(newStepPosition: Int) = stepperDelegate.onStepSelected(newStepPosition)

    override fun onReturn() = stepperDelegate.onReturn()

    override fun onCompleted(completeButton: View) = stepperDelegate.onCompleted(completeButton)



}
