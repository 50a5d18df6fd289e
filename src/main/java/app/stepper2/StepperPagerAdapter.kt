/*
 * Feeds a stepper from a fixed list of prebuilt steps, returning the step at each position and
 * reporting the list size as the count.
 */
package app.stepper2

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

class StepperPagerAdapter(fm: FragmentManager, context: Context, private val fragments: List<Step>) : AbstractFragmentStepAdapter(fm, context) {
    override fun createStep(position: Int): Step {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
