/*
 * Supplies a two-page ViewPager2 adapter where position 1 creates a ParkingDetailFragment and
 * position 0 a ParkingListFragment.
 */
package app.parking.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.parking.ui.ParkingDetailFragment
import app.parking.ui.ParkingListFragment

class ParkingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 2

    /**
     * Any position other than 1 falls back to the list page, and each call builds a new fragment
     * instance.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> ParkingDetailFragment()
        else -> ParkingListFragment()
    }
}
