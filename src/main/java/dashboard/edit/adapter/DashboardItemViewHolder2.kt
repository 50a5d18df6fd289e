/*
 * Shows one single-entry dashboard row: the label comes from the first item in the holder,
 * pressing the icon starts a drag, and the second icon asks the parent adapter to remove this row.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardViewHolderCallback
import app.ui.binding3.ConstraintDualImageBinding

class DashboardItemViewHolder2(
    private val context: Context,
    val binding: ConstraintDualImageBinding,
    private val dragStartListener: DashboardViewHolderCallback?,
    private val removeItemFunction: (position: Int, item: DashboardItemHolder) -> Boolean
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(dashboardItemHolder: DashboardItemHolder): Unit =
        with(binding) {

            // A single-entry row is expected to hold at least one item, and only the first one is
            // shown.
            val item = dashboardItemHolder.itemList[0]

            /** Assign values to ui elements */
            labelView.text = context.getString(item.titleRes)

            /** Assign listeners */
            iconView.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        dragStartListener?.bindViewHolder(this@DashboardItemViewHolder2)
                    }
                }
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // handling after the drag has started.
                false
            }

            secondIconView.setOnClickListener {
                // The position is read when the click happens, so it stays correct after earlier
                // rows have been moved or removed.
                removeItemFunction(bindingAdapterPosition, dashboardItemHolder)
            }
        }
}
