/*
 * Binds one shortcut row: shows its title and, on tap, reports the shortcut with its current
 * adapter position to the nested adapter's removal function.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardItem
import app.ui.binding3.ConstraintImageBinding

class ShortcutViewHolder(
    private val context: Context,
    val binding: ConstraintImageBinding,
    private val removeShortcutItemFunction: (Int, DashboardItem) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: DashboardItem) {

        binding.labelView.text = context.getString(item.titleRes)

        binding.contentLayout.setOnClickListener {
            // Position is read when tapped, not when bound.
            removeShortcutItemFunction(bindingAdapterPosition, item)
        }

    }
}
