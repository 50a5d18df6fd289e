/*
 * Supplies two pages to a ViewPager2. Position 1 is a GarageFragment and every other position is a
 * ParkingStreetFragment. Both pages receive the same externalArguments bundle.
 */
package parking7

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.BaseFragment

class ParkingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val externalArguments: Bundle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fixed at two pages, positions 0 and 1.
     */
    override fun getItemCount(): Int { return 2 }

    override fun createFragment(position: Int): BaseFragment {

        return if (position == 1) {
            val fragment = GarageFragment()
            // A newly built fragment has no arguments, so the bundle is assigned; otherwise its
            // keys are merged into the existing ones.
            if (fragment.arguments == null) {
                fragment.arguments = externalArguments
            } else {
                fragment.arguments?.putAll(externalArguments)
            }

            fragment
        } else {
            val fragment = ParkingStreetFragment()
            if (fragment.arguments == null) {
                fragment.arguments = externalArguments
            } else {
                fragment.arguments?.putAll(externalArguments)
            }

            fragment
        }
    }
}
