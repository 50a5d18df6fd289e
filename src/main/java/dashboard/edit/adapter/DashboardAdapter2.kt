/*
 * Drives the editable dashboard list, where each row is either a single entry or a group whose
 * shortcuts are shown in a nested ShortcutAdapter2 list. The adapter owns the list of
 * DashboardItemHolder rows and changes it in three ways: setItems replaces it, onItemMove swaps
 * rows during a drag, and removeItem deletes one row. Changes made inside a nested shortcut list
 * come back through onShortcutItemMoved and removeShortcutItemFromAdapter, which rebuild the whole
 * list. The owner is told about changes only through the constructor callbacks, and a reorder is
 * reported once, when the drag ends.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.basket.removeItem
import app.res.R
import app.ui.BaseFragment
import app.ui.DashboardItem
import app.ui.DashboardViewHolderCallback
import app.ui.LaunchMode
import app.ui.binding3.ConstraintDualImageBinding
import app.ui.binding3.ConstraintDualImageRecyclerBinding
import app.ui.isValidIndex
import java.util.Collections

class DashboardAdapter2(
    private val context: Context,
    private val fragment: BaseFragment,
    private val dragStartListener: DashboardViewHolderCallback,
    private val itemMovedCallback: () -> Unit,
    private val removeItemCallback: (DashboardItemHolder) -> Unit,
    private val removeShortcutItemCallback: (DashboardItem) -> Unit,
    private val enableParentItemTouchHelper: () -> Unit,
    private val disableParentItemTouchHelper: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchListener {

    /**
     * Readable from outside but only written here; setItems swaps in a new list, while removeItem
     * and onItemMove change the current list in place, so the owner's copy must not be relied on
     * to track these edits.
     */
    var items = arrayListOf<DashboardItemHolder>()
        private set

    /**
     * Highest position that has already played the entry animation, starting at -1 so that row 0
     * animates. For example, binding rows 0, 1 and 2 plays the animation three times and leaves
     * this at 2, so scrolling back to row 1 plays nothing.
     */
    private var lastAnimatedPosition = -1

    /**
     * Nested adapter of the most recently bound shortcut row; it is cleared when a shortcut row is
     * removed.
     */
    private var shortcutAdapter: ShortcutAdapter2? = null

    /**
     * Also handed to each shortcut row, so deleting a group's last shortcut obeys the same rule:
     * the dashboard always keeps at least one row, and a refused attempt shows a snackbar and
     * returns false.
     */
    private fun attemptToRemoveLastItem(): Boolean {
        if (items.size == 1) {
            fragment.showSnackbar(R.string.cannot_remove_last_item)
            return false
        }
        return true
    }

    /**
     * Every SHORTCUT row is replaced by a new holder that carries the reordered shortcut list; the
     * full rebind then rebuilds the nested adapter from that list.
     */
    private fun onShortcutItemMoved(shortcuts: List<DashboardItem>) {

        val updatedItems = arrayListOf<DashboardItemHolder>()

        for (item in items) {

            var update = item

            if (item.dashboardItemType == LaunchMode.SHORTCUT) {
                update = DashboardItemHolder(LaunchMode.SHORTCUT, shortcuts)
            }

            updatedItems.add(update)
        }

        // Update the View
        setItems(ArrayList(updatedItems))

        itemMovedCallback()
    }

    private fun removeItem(position: Int, dashboardItemHolder: DashboardItemHolder): Boolean {

        val validIndex = items.isValidIndex(position)

        if (!attemptToRemoveLastItem() || !validIndex) {
            return false
        }

        // Rows after the removed one move up by one, so the animation cursor moves back with them;
        // with the cursor at 2, removing a row makes it 1, and the row that slides into position 2
        // animates again.
        lastAnimatedPosition--

        val item = items[position]

        if (item.dashboardItemType == LaunchMode.SHORTCUT) {
            shortcutAdapter = null
        }

        items.removeAt(position)

        notifyItemRemoved(position)
        // Rebinds the rows from the removed position onward so that their views and click handlers
        // refer to the holders that now sit there.
        notifyItemRangeChanged(position, items.size)

        removeItemCallback(dashboardItemHolder)

        return true
    }

    private fun removeShortcutItemFromAdapter(dashboardItem: DashboardItem) {

        // The named arguments match the imported top-level removeItem helper, not the member
        // removeItem, whose parameters are a position and a holder.
        val updatedItems = removeItem(itemToRemove = dashboardItem, list = items)

        setItems(ArrayList(updatedItems))

        removeShortcutItemCallback(dashboardItem)
    }

    private fun animateItemIn(view: View, position: Int) {

        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_spacing))
            lastAnimatedPosition = position
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        // Swaps two neighbouring rows for each step of a drag; the owner is told about the new
        // order only in onDragFinished.
        Collections.swap(items, fromPosition, toPosition)

        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    // 1: single item view, 2: item view holding shortcuts
    override fun getItemViewType(position: Int): Int {

        val item = items[position]

        // Any type other than DEFAULT, SHORTCUT included, gets the row with the nested shortcut
        // list.
        return if (item.dashboardItemType == LaunchMode.DEFAULT) {
            1
        } else {
            2
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: ArrayList<DashboardItemHolder>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DashboardItemViewHolder2) {
            val item = items[position]
            holder.bind(item)
            animateItemIn(holder.binding.root, position)
        } else if (holder is DashboardViewHolder) {
            val item = items[position]
            holder.bind(item)
            // Keeps the nested adapter that this bind just created for the row.
            shortcutAdapter = holder.shortcutAdapter
            animateItemIn(holder.binding.root, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 1) {

            val binding =
                ConstraintDualImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            DashboardItemViewHolder2(
                context = context,
                binding = binding,
                dragStartListener = dragStartListener,
                removeItemFunction = this::removeItem
            )

        } else {
            val binding =
                ConstraintDualImageRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            DashboardViewHolder(
                context = context,
                binding = binding,
                dragStartListener = dragStartListener,
                removeItemFunction = this::removeItem,
                removeShortcutItemCallback = this::removeShortcutItemFromAdapter,
                attemptToRemoveLastItem = this::attemptToRemoveLastItem,
                shortcutItemMovedCallback = this::onShortcutItemMoved,
                enableParentItemTouchHelper = enableParentItemTouchHelper,
                disableParentItemTouchHelper = disableParentItemTouchHelper
            )
        }
    }

    override fun onDragFinished() {
        itemMovedCallback()
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
