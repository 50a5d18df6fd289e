package selrora.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.BaseAppBarFragment

/**
 * One page per module URL, each screen found through [fragmentFinder]; only the page at
 * [selectedIndex] (the requested menu item) gets [extraArguments].
 */
class SelroRaPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentFinder: (String) -> BaseAppBarFragment,
    private val fragmentUrls: List<String?>,
    private val selectedIndex: Int,
    private val extraArguments: Bundle? = null
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentUrls.size

    override fun createFragment(position: Int): Fragment =
        fragmentFinder(fragmentUrls[position].orEmpty()).apply {
            if (position == selectedIndex && extraArguments != null) {
                arguments = (arguments ?: Bundle()).apply { putAll(extraArguments) }
            }
        }
}
