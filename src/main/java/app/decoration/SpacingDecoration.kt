/*
 * Gives a RecyclerView's final adapter item an extra bottom offset of a fixed pixel amount. Every
 * other item's offsets are left exactly as RecyclerView passes them in.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Adds bottom spacing below the last item only.
class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With five items, itemCount - 1 is 4, so only the child at adapter position 4 gets the
        // space.
        val isLastItem = position == itemCount - 1
        if (isLastItem) {
            outRect.bottom = space
        }
    }
}
