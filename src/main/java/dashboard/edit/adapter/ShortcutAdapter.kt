/*
 * Lists the shortcuts inside one dashboard group and removes a shortcut when its row is tapped.
 * Removal updates the local list, then reports upward through two callbacks:
 * removeLastItemCallBack once the list becomes empty, which the group holder uses to drop the
 * whole group, and removeShortcutItemCallBack for the removed shortcut. Rows animate in only when
 * they pass the highest position animated so far.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.ui.DashboardItem
import app.ui.binding3.ConstraintImageBinding
import app.ui.isValidIndex

class ShortcutAdapter(
    private val context: Context,
    private val removeShortcutItemCallBack: (DashboardItem) -> Unit,
    private val removeLastItemCallBack: () -> Unit,
) :
    RecyclerView.Adapter<ShortcutViewHolder>() {

    private var items = ArrayList<DashboardItem>()
    private var lastAnimatedPosition = -1

    /**
     * Ignores positions rejected by isValidIndex; the threshold drops by one because later rows
     * shift up a place.
     */
    private fun removeShortcutItem(adapterPosition: Int, dashboardItem: DashboardItem) {
        if (!items.isValidIndex(adapterPosition))
            return
        // adjust animation position
        lastAnimatedPosition--

        // remove from list
        items.removeAt(adapterPosition)

        // notify item
        notifyItemRemoved(adapterPosition)

        notifyItemRangeChanged(adapterPosition, items.size)

        // if all the list items are deleted, too
        if (items.size == 0)
            // Runs before the per-item callback, so for the last shortcut the group row's removal
            // is reported before the shortcut's own.
            removeLastItemCallBack()

        // and call back this function
        removeShortcutItemCallBack(dashboardItem)
    }

    private fun animateItem(view: View, adapterPosition: Int) {
        if (adapterPosition > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, DimenIds.itemSpacing))
            lastAnimatedPosition = adapterPosition
        }
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val shortcut = items[position]
        holder.bind(shortcut)
        animateItem(holder.binding.root, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShortcutViewHolder {
        return ShortcutViewHolder(
            context,
            ConstraintImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ::removeShortcutItem
        )

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: ArrayList<DashboardItem>) {
        // Keeps the passed list itself, not a copy, and removals change it.
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
