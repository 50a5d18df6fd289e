package app.stepper2

import android.content.Context
import androidx.fragment.app.FragmentManager
import step.StepperInterface
import stepadapter.FragmentStepAdapter

class StepperPagerAdapter(fm: FragmentManager, context: Context, private val fragments: List<StepperInterface>) : FragmentStepAdapter(fm, context) {
    /**
     * Returns the supplied instance for the position, which must be within the list size.
     */
    override fun createStep(position: Int): StepperInterface {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
