package app.coupon.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equally adjust spacing for items of the Grid. Both horizontally and vertically.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,  // Number of columns.
    private val spacing: Int     // Desired spacing between columns.
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // Item position.
        val column = position % spanCount          // Item column.

        // Use "sum of parts adds up to the whole" algorithm to equally adjust spacing.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        // Only the first row gets top spacing; every other row is spaced by the bottom spacing of
        // the row above.
        if (position < spanCount)
            outRect.top = spacing                                           // Top edge.

        outRect.bottom = spacing                                              // All items.
    }
}
