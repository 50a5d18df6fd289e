/*
 * Binds a single-item row, showing the title of the first entry in itemList; tapping the row asks
 * the parent adapter to remove it.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ConstraintImageBinding

class DashboardItemViewHolder(
    private val context: Context,
    val binding: ConstraintImageBinding,
    private val removeItemFunction: (Int, DashboardItemHolder) -> Boolean,
) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(dashboardItemHolder: DashboardItemHolder) {

        // An empty itemList throws here.
        val item = dashboardItemHolder.itemList[0]

        binding.labelView.text = context.getString(item.titleRes)

        binding.contentLayout.setOnClickListener {
            // Position is read at tap time, so it reflects earlier removals.
            removeItemFunction(bindingAdapterPosition, dashboardItemHolder)
        }
    }
}
