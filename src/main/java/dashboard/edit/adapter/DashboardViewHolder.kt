/*
 * Shows a dashboard row that holds a group of shortcuts in its own nested RecyclerView, which has
 * its own ShortcutAdapter2 and ItemTouchHelper. The holder is the drag listener for the nested
 * rows: pressing a shortcut's icon calls bindViewHolder, which starts a drag on the nested helper.
 * The callbacks it receives are passed down to the nested adapter, so removals and reorders inside
 * the group reach the parent adapter. Removing the group, whether through its own remove icon or
 * because its last shortcut was deleted, goes through removeItem.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardItem
import app.ui.DashboardViewHolderCallback
import app.ui.binding3.ConstraintDualImageRecyclerBinding

class DashboardViewHolder(
    private val context: Context,
    val binding: ConstraintDualImageRecyclerBinding,
    private val dragStartListener: DashboardViewHolderCallback?,
    private val removeItemFunction: (position: Int, dashboardItemHolder: DashboardItemHolder) -> Boolean,
    private val removeShortcutItemCallback: (DashboardItem) -> Unit,
    private val attemptToRemoveLastItem: () -> Boolean,
    private val shortcutItemMovedCallback: (List<DashboardItem>) -> Unit,
    private val enableParentItemTouchHelper: () -> Unit,
    private val disableParentItemTouchHelper: () -> Unit
) : RecyclerView.ViewHolder(binding.root), DashboardViewHolderCallback {

    /**
     * Replaced on every bind and attached to the nested list, so drags always run through the
     * helper that belongs to the current shortcut adapter.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    var shortcutAdapter: ShortcutAdapter2? = null
        private set

    private fun removeItem(dashboardItemHolder: DashboardItemHolder) {

        // The nested list is detached only if the parent adapter actually removed the row; a
        // refused removal leaves the shortcuts shown.
        if (removeItemFunction(bindingAdapterPosition, dashboardItemHolder)) {
            binding.listView.adapter = null
            shortcutAdapter = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(dashboardItemHolder: DashboardItemHolder): Unit = with(binding) {

        iconView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartListener?.bindViewHolder(this@DashboardViewHolder)
                }
            }
            false
        }
        secondIconView.setOnClickListener {
            removeItem(dashboardItemHolder)
        }

        binding.listView.setHasFixedSize(false)
        // Every bind builds a new layout manager, a new adapter and a new touch helper, so
        // rebinding the row after a parent-level change starts the group from the holder's current
        // list.
        binding.listView.layoutManager = LinearLayoutManager(context)
        shortcutAdapter = ShortcutAdapter2(
            context = context,
            dragStartListener = this@DashboardViewHolder, // The view holder is the drag listener
            shortcutItemMovedCallback = shortcutItemMovedCallback,
            removeShortcutItemCallback = removeShortcutItemCallback,
            removeLastItemCallback = { removeItem(dashboardItemHolder) },
            attemptToRemoveLastItem = attemptToRemoveLastItem
        )
        binding.listView.adapter = shortcutAdapter

        // The callback is given the functions that turn the outer list's drag helper on and off,
        // so nested drags and outer drags can be kept apart.
        val callback = ItemTouchCallback(
            adapter = shortcutAdapter!!,
            enableParentTouchHelper = enableParentItemTouchHelper,
            disableParentTouchHelper = disableParentItemTouchHelper
        )

        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.listView)

        // Hands the nested adapter its own copy of the list, so that swaps and removals in the
        // group do not change the holder's itemList.
        shortcutAdapter?.setItems(ArrayList(dashboardItemHolder.itemList))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder != null) {
            // Starts a drag of the given shortcut row on the nested helper, not on the outer list.
            itemTouchHelper?.startDrag(holder)
        }
    }

}
