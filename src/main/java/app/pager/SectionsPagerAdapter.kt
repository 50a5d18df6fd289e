/*
 * Drives a three-step stepper flow, creating one fragment per position and a view model that sets
 * the navigation button visibility for it. The stepper library asks for both by position index.
 */
package app.pager

import android.content.Context
import androidx.fragment.app.FragmentManager
import selrora.enroll.form.AccountStatusStepFragment
import selrora.enroll.form.CompletedStepFragment
import selrora.enroll.form.GarlaZoFragment
import com.stepstone.stepper.Step as StepperInterface
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter as StepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel as StepModel

class SectionsPagerAdapter(
        fm: FragmentManager ,
        context: Context
) : StepAdapter ( fm , context ) {

    /**
     * Must match the positions handled in createStep and getViewModel.
     */
    override fun getCount(): Int {
        return 3
    }

    /**
     * Position 1, the middle step, is the only one that keeps the builder's default buttons.
     */
    override fun getViewModel(position: Int): StepModel {
        val builder = StepModel.Builder ( context )
        // First and last steps hide both navigation buttons
        if ( position == 0 || position == 2 ) {
            builder.setEndButtonVisible ( false ).setBackButtonVisible ( false )
        }
        return builder.create ( )
    }

    /**
     * Each call builds a fresh fragment instance, and any position outside 0..2 throws, so raising
     * getCount without adding a branch here fails at runtime.
     */
    override fun createStep(position: Int): StepperInterface {
        return when ( position ) {
            0 -> AccountStatusStepFragment ( )

            1 -> GarlaZoFragment ( )

            2 -> CompletedStepFragment ( )

            else -> throw IllegalArgumentException ( )
        }
    }

}
