/*
 * Fills a reusable ConstraintLayout row with the view a DashboardItem creates. Any earlier
 * shortcut child is found by a fixed id and removed. The new view is then pinned to the parent's
 * start, end and top and sized as a square that spans the full width.
 */
package app.shortcuts

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.res.DashboardViewIds
import app.ui.DashboardItem
import app.ui.binding3.ConstraintRootBinding

class ShortcutViewHolder(
    private val binding: ConstraintRootBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The previous shortcut view is removed before the new one is added, so a recycled holder's
     * layout keeps a single shortcut child when it is reused.
     */
    fun bind(context: Context, shortcutItem: DashboardItem) {
        binding.rootLayout.findViewById<View>(DashboardViewIds.shortcutView)?.let {
            binding.rootLayout.removeView(it)
        }
        // createView may return null; the row then stays empty, since the old child was already
        // removed.
        val v = shortcutItem.createView(context)
        if (v != null) {
            binding.rootLayout.addView(v)
            // Setting the fixed id lets the next bind find and remove this child, and gives the
            // ConstraintSet calls a view to refer to.
            v.id = DashboardViewIds.shortcutView

            // Clones the current constraints so the other children keep theirs, then adds the
            // three parent connections.
            val c = ConstraintSet()
            c.clone(binding.rootLayout)
            c.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            c.connect(v.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            c.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            c.applyTo(binding.rootLayout)

            // MATCH_CONSTRAINT on both sides with ratio 1:1 makes the height equal to the
            // constrained width, so the shortcut is square.
            val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            layoutParams.dimensionRatio = "1:1"
            v.layoutParams = layoutParams
        }
    }
}
