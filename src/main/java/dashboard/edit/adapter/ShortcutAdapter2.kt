/*
 * Lists the shortcuts of a single group row and lets the user reorder them or remove them one at a
 * time. Reorders are swapped into its own list and reported with the whole list through
 * shortcutItemMovedCallback when a drag ends. A removal first asks attemptToRemoveLastItem whether
 * the group may disappear, and when the list becomes empty it calls removeLastItemCallback so that
 * the parent removes the whole row.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.DashboardItem
import app.ui.DashboardViewHolderCallback
import app.ui.binding3.ConstraintDualImageBinding
import app.ui.isValidIndex
import java.util.Collections

class ShortcutAdapter2(
    private val context: Context,
    private val dragStartListener: DashboardViewHolderCallback,
    private val shortcutItemMovedCallback: (List<DashboardItem>) -> Unit,
    private val removeShortcutItemCallback: (DashboardItem) -> Unit,
    private val removeLastItemCallback: () -> Unit,
    private val attemptToRemoveLastItem: () -> Boolean
) : RecyclerView.Adapter<ShortcutItemViewHolder>(), ItemTouchListener {

    private var items = arrayListOf<DashboardItem>()
    /**
     * Works the same way as in DashboardAdapter2: -1 at the start, and raised to each newly bound
     * position so that each row plays the entry animation once.
     */
    private var lastAnimatedPosition = -1

    private fun removeShortcutItem(position: Int, item: DashboardItem) {

        // The last shortcut may only go if the parent item may be removed as well
        if (items.size == 1 && !attemptToRemoveLastItem())
            return

        if (!items.isValidIndex(position)) {
            return
        }

        // Moves the animation cursor back to match the shifted positions, as in the parent
        // adapter.
        lastAnimatedPosition--

        items.removeAt(position)

        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size)

        // Called when the last shortcut item is removed to actually
        // remove the entire item containing this adapter.
        if (items.isEmpty()) {
            // The group row is removed before the shortcut itself is reported, so
            // removeShortcutItemCallback runs after the parent list has already dropped the row.
            removeLastItemCallback()
        }

        removeShortcutItemCallback(item)
    }

    private fun animateItemIn(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_spacing))
            lastAnimatedPosition = position
        }
    }

    /**
     * Each step of a drag swaps two neighbouring shortcuts; the new order is reported only in
     * onDragFinished.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: ArrayList<DashboardItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShortcutItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        animateItemIn(holder.binding.root, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutItemViewHolder {

        val binding =
            ConstraintDualImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ShortcutItemViewHolder(
            context = context,
            binding = binding,
            dragStartListener = dragStartListener,
            removeShortcutItemFunction = this::removeShortcutItem
        )
    }

    override fun onDragFinished() {
        // Passes this adapter's list itself, not a copy; the parent stores it in new holders and
        // rebinds.
        shortcutItemMovedCallback(items)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
