/*
 * A blocking stepper step that shows one selectable option for each role in the injected
 * configuration. Tapping an option stores that ApplicationType in the latest RequestCard from the
 * presenter and sends the card back. CARDHOLDER continues with the stepper's proceed(). Every
 * other role has its card number cleared and sets the stepper straight to position 2.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.talravik.ApplicationType
import app.talravik.ApplicationTypeRequirements
import app.talravik.RequestCard
import app.stepper2.DelegateHolder
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.show
import app.viewmodels.CityCardRequestPresenter
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.StepRequestRoleBinding
import com.stepstone.stepper.BlockingStep
import javax.inject.Inject

class RoleSelectionStepFragment :
        BaseFragment(),
        BlockingStep by DelegateHolder {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepRequestRoleBinding =
            StepRequestRoleBinding::inflate

    override val binding get() = viewBinding as StepRequestRoleBinding

    /**
     * Filled by the requestCards subscription. A role click before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestCard: RequestCard

    @Inject
    lateinit var configuration: CityCardModule.CityCardConfiguration

    @Inject
    lateinit var presenter: CityCardRequestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission, observed on the main thread, replaces requestCard.
        lifecycle.bindDisposable {
            presenter
                    .requestCards
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { requestCard = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only roles listed in the configuration get their group shown and a click listener. The
        // exhaustive when pairs each type with a group and a divider, and the divider view is the
        // click target.
        configuration.applicationRoles.forEach { applicationTypeWithIdentification ->
            val (group, separator) = when (applicationTypeWithIdentification.applicationType) {
                ApplicationType.STUDENT -> binding.infoGroup to binding.bottomDivider
                ApplicationType.CARDHOLDER -> binding.contentGroup to binding.headerDivider
                ApplicationType.WORKER -> binding.badgeGroup to binding.footerDivider
                ApplicationType.CITIZEN -> binding.actionGroup to binding.topDivider
            }

            group.show()
            separator.setOnClickListener { onRoleClicked(applicationTypeWithIdentification, it) }
        }
    }

    /**
     * The parent fragment must be a RequestFormFragment, otherwise this cast throws.
     */
    override fun onInitialized() {
        (parentFragment as RequestFormFragment).stepNavigator.onItemSelected(this)
    }

    /**
     * Clears the card number of [requestCard], passes it to the presenter and moves the stepper to position 2.
     */
    private fun submitAsNonCardholder() {
        // Requests for roles other than cardholder carry no card number.
        requestCard = requestCard.copy(
                cardNumber = null
        )

        presenter.updateRequestCard(requestCard)

        // Sets the position directly to 2 rather than advancing one step with proceed().
        with((parentFragment as RequestFormFragment).binding.stepper) {
            currentStepPosition = 2
        }
    }

    /**
     * Passes [requestCard] to the presenter and hands over to the parent's stepper.
     */
    private fun submitAsCardholder() {
        presenter.updateRequestCard(requestCard)

        with((parentFragment as RequestFormFragment).binding.stepper) {
            proceed()
        }
    }

    private fun onRoleClicked(applicationTypeWithIdentification: ApplicationTypeRequirements, view: View) {
        // The type is set before the branch, so both submit paths send the chosen role.
        requestCard = requestCard.copy(applicationType = applicationTypeWithIdentification.applicationType)

        // Only CARDHOLDER proceeds one step. STUDENT, WORKER and CITIZEN jump to position 2.
        if (applicationTypeWithIdentification.applicationType == ApplicationType.CARDHOLDER) submitAsCardholder() else submitAsNonCardholder()
    }
}
