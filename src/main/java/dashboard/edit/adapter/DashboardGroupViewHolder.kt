/*
 * Binds a group row: a remove icon plus a nested list of shortcuts driven by a new ShortcutAdapter
 * created on every bind. The whole group is removed either by tapping the icon or when its last
 * shortcut is removed, and both paths go through removeItem to the parent adapter.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardItem
import app.ui.binding3.ConstraintImageRecyclerBinding

class DashboardGroupViewHolder(
    private val context: Context,
    val binding: ConstraintImageRecyclerBinding,
    private val removeItemFunction: (Int, DashboardItemHolder) -> Boolean,
    private val removeShortcutItemCallBack: (DashboardItem) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    var shortcutAdapter: ShortcutAdapter? = null
        private set

    private fun removeItem(dashboardItemHolder: DashboardItemHolder) {
        // get if item is removed or not
        val isRemove = removeItemFunction(bindingAdapterPosition, dashboardItemHolder)
        // The nested list is detached only after the parent confirms the row was removed, so a
        // rejected position leaves the shortcuts on screen.
        if (isRemove) {
            // remove item
            binding.listView.adapter = null
            shortcutAdapter = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        dashboardItemHolder: DashboardItemHolder,
    ) {

        // listener on remove button
        binding.iconView.setOnClickListener {
            removeItem(dashboardItemHolder)
        }

        // Each bind replaces the layout manager and adapter; the shortcuts are passed as a copy,
        // so removals in the nested list never touch the holder's itemList.
        binding.listView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@DashboardGroupViewHolder.context)
            // initialize adapter
            shortcutAdapter = ShortcutAdapter(
                this@DashboardGroupViewHolder.context,
                removeShortcutItemCallBack,
            ) {
                // remove shortcut item holder from item list
                removeItem(dashboardItemHolder)
            }
            // assign shortcut adapter to binding
            adapter = shortcutAdapter
        }
        // assign shortcut items
        shortcutAdapter?.setItems(ArrayList(dashboardItemHolder.itemList))
    }

}
