/*
 * Shows one shortcut inside a group: the label comes from its title resource, pressing the icon
 * asks the group row to start a nested drag, and the second icon removes this shortcut through the
 * nested adapter.
 */
package dashboard.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardItem
import app.ui.DashboardViewHolderCallback
import app.ui.binding3.ConstraintDualImageBinding

class ShortcutItemViewHolder(
    private val context: Context,
    val binding: ConstraintDualImageBinding,
    private val dragStartListener: DashboardViewHolderCallback?,
    private val removeShortcutItemFunction: (position: Int, item: DashboardItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: DashboardItem): Unit = with(binding) {

        // Assign values to ui elements
        labelView.text = context.getString(item.titleRes)

        // Assign listeners
        iconView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartListener?.bindViewHolder(this@ShortcutItemViewHolder)
                }
            }
            // The touch is not consumed, so the icon still gets its normal handling after the drag
            // request.
            false
        }

        secondIconView.setOnClickListener {
            /**
             * The shortcut re-uses the ConstraintDualImage layout, whose second icon
             * is the remove button
             */
            removeShortcutItemFunction(bindingAdapterPosition, item)
        }
    }
}
