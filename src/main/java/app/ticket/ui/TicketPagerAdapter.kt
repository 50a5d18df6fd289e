/*
 * Supplies three TicketListFragment pages to a ViewPager2, one for each validity group: valid,
 * future valid and invalid.
 */
package app.ticket.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.billing2.ValidityState
import ticket.status.TicketListFragmentData as ProductStatusData
import ticket.ui.TicketListFragment

class TicketPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must stay in step with createFragment, which maps 0 to VALID, 1 to FUTURE_VALID and every
     * other position to INVALID.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): TicketListFragment {
        return when (position) {
            0 -> TicketListFragment.newInstance(
                ProductStatusData(ValidityState.VALID),
            )
            1 -> TicketListFragment.newInstance(
                ProductStatusData(ValidityState.FUTURE_VALID),
            )
            else -> TicketListFragment.newInstance(
                ProductStatusData(ValidityState.INVALID),
            )
        }
    }
}
