/*
 * Serves a StepperLayout from a fixed list of steps, returning the same instance for a position
 * rather than building a new one.
 */
package app.stepper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.Step

class StepPagerAdapter(fm: FragmentManager, context: Context, private val fragments: List<Step>) :
    AbstractFragmentStepAdapter(
        fm,
        context
    ) {

    override fun createStep(position: Int): Step {
        // Positions outside the list throw IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
