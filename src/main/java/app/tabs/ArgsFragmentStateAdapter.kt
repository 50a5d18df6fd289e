/*
 * Supplies two pager pages, an overview at position 0 and a vignette list at every other position,
 * and gives each created fragment the external arguments.
 */
package app.tabs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import vignette2.OverviewFragment
import app.ui.BaseFragment
import app.vignette.list.VignetteListFragment

class ArgsFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val externalArguments: Bundle?
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Fixed at two, so createFragment is asked only for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): BaseFragment {
        return when (position) {
            0 -> OverviewFragment()
            else -> VignetteListFragment()
        }.apply {
            // Merge the shared arguments into whatever the fragment already has
            if (this.arguments == null) {
                this.arguments = externalArguments
            } else {
                this.arguments?.putAll(externalArguments)
            }
        }
    }
}
