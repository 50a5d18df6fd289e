/*
 * Shows the editable dashboard as a list in which each row is either a single item or a group of
 * shortcuts with its own nested list. getItemViewType picks type 1 for DEFAULT rows and 2
 * otherwise, and onCreateViewHolder builds the matching holder. Holders call back into removeItem
 * with their current position, and group holders also report shortcut removals through
 * removeShortcutItemFromAdapter, and each change is then forwarded to the owner's callbacks.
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
import app.res.DimenIds
import app.ui.DashboardItem
import app.ui.LaunchMode
import app.ui.binding3.ConstraintImageBinding
import app.ui.binding3.ConstraintImageRecyclerBinding
import app.ui.isValidIndex

class DashboardAdapter(
    private val context: Context,
    private val removeItemCallBack: (DashboardItemHolder) -> Unit,
    private val removeShortcutItemCallBack: (DashboardItem) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list refreshes every row; mutating the existing list in place, as removeItem
     * does, needs its own notify calls.
     */
    var items = ArrayList<DashboardItemHolder>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Highest position that has already played the entry animation; -1 means none yet.
     */
    private var lastAnimatedPosition = -1
    private var shortcutAdapter: ShortcutAdapter? = null

    /**
     * Returns false and changes nothing when isValidIndex rejects the position; otherwise removes
     * the row, notifies the view and then reports the holder to removeItemCallBack. The animation
     * threshold drops by one because later rows shift up: with rows up to 4 animated, removing row
     * 2 moves old row 5 to position 4, which still animates.
     */
    private fun removeItem(adapterPosition: Int, dashboardItemHolder: DashboardItemHolder): Boolean {
        return if (items.isValidIndex(adapterPosition)) {
            // adjust animation position
            lastAnimatedPosition--
            if (items[adapterPosition].dashboardItemType == LaunchMode.SHORTCUT) {
                // remove shortcut item list adapter
                shortcutAdapter = null
            }

            // remove from list
            items.removeAt(adapterPosition)

            // notify item
            notifyItemRemoved(adapterPosition)
            notifyItemRangeChanged(adapterPosition, items.size)
            removeItemCallBack(dashboardItemHolder)
            true
        } else
            false
    }

    /**
     * Called from shortcut item adapter list.
     * When shortcut item is removed this function is called.
     * Before remove shortcut item from shortcut item list, get shortcut items again
     */
    private fun removeShortcutItemFromAdapter(shortcutItemHolder: DashboardItem) {

        // Rebuilds the row list from the two-argument removeItem result and assigns it through the
        // setter, so the whole list redraws before the owner is told.
        items = ArrayList(
            removeItem(
                shortcutItemHolder,
                items
            )
        )

        // remove from shortcut by calling this
        removeShortcutItemCallBack(shortcutItemHolder)
    }


    private fun animateItem(view: View, adapterPosition: Int) {
        if (adapterPosition > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, DimenIds.itemSpacing))
            lastAnimatedPosition = adapterPosition
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardItemViewHolder -> {
                val dashboardItemHolder = items[position]
                holder.bind(dashboardItemHolder)
                val itemView = holder.binding.root
                animateItem(itemView, position)
            }

            is DashboardGroupViewHolder -> {
                val dashboardItemHolder = items[position]
                holder.bind(dashboardItemHolder)
                // Only the most recently bound group's nested adapter is kept.
                shortcutAdapter = holder.shortcutAdapter
                val itemView = holder.binding.root
                animateItem(itemView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 1) {
            DashboardItemViewHolder(
                context,
                ConstraintImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                ::removeItem
            )
        } else {

            DashboardGroupViewHolder(
                context,
                ConstraintImageRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::removeItem,
                ::removeShortcutItemFromAdapter
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Must stay in step with onCreateViewHolder: any non-DEFAULT mode, not only SHORTCUT, gets the
     * group layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].dashboardItemType) {
            // normal dashboard item
            LaunchMode.DEFAULT -> 1
            // group shortcut item
            else -> 2
        }
    }

}
