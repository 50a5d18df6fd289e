/*
 * Handles horizontal swipes on list rows. A left swipe that completes deletes the row through
 * deleteAction, while releasing a right swipe past 30% of the row width calls readAction and the
 * swipe does not complete. While a swipe is drawn, onChildDraw installs a touch listener on the
 * RecyclerView that sets swipeState from the offset, reports moves and releases through the two
 * callbacks, and sets suppressSwipeFlags on release of a right swipe. convertToAbsoluteDirection
 * then returns no directions once, which stops that right swipe from finishing, and
 * drawSwipeBackground paints the read or delete icon for the current swipeState.
 */
package message.inbox

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.drawables.DrawableResourceIds
import app.ui.getDrawableCompat
import kotlin.math.abs

class SwipeActionCallback(
    private val context: Context,
    private val readAction: (position: Int) -> Unit,
    private val deleteAction: (position: Int) -> Unit,
    private val onItemMoveAction: () -> Unit,
    private val onItemReleaseAction: () -> Unit,
) : ItemTouchHelper.Callback() {

    enum class SwipeState {
        GONE, LEFT_VISIBLE, RIGHT_VISIBLE,
    }

    /**
     * Set when a right swipe is released, then used once and cleared by the next
     * convertToAbsoluteDirection call.
     */
    private var suppressSwipeFlags = false

    private var swipeState = SwipeState.GONE

    private fun drawSwipeBackground(canvas: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val viewItem = viewHolder.itemView

        if (swipeState == SwipeState.GONE) return


        // LEFT_VISIBLE comes from a positive dX, which means the row moved right, so it shows the
        // read icon; RIGHT_VISIBLE shows the delete icon.
        val icon = if (swipeState == SwipeState.LEFT_VISIBLE) {
            context.getDrawableCompat(DrawableResourceIds.readIcon)
        } else {
            context.getDrawableCompat(DrawableResourceIds.deleteIcon)
        }


        icon?.let {
            it.setBounds(0, 0, viewItem.width, viewItem.height)

            // The icon bounds start at 0, so the canvas is moved down to the row's top to line the
            // icon up with the row.
            canvas.translate(0f, viewItem.top.toFloat())
            icon.draw(canvas)
        }
    }

    private fun attachTouchListener(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
    ) {
        val isActive = dX > 0

        // Each drawn frame replaces the previous listener, so the touch handler always sees the
        // latest dX.
        recyclerView.setOnTouchListener { view, event ->
            onTouch(dX, isActive, viewHolder, view, event)
        }
    }

    private fun onTouch(
        dX: Float,
        isActive: Boolean,
        viewHolder: RecyclerView.ViewHolder,
        view: View,
        event: MotionEvent
    ): Boolean {

        swipeState = when {
            dX < 0 -> SwipeState.RIGHT_VISIBLE
            dX > 0 -> SwipeState.LEFT_VISIBLE
            else -> SwipeState.GONE
        }

        if(event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            onItemReleaseAction()
        } else if(event.action == MotionEvent.ACTION_MOVE){
            onItemMoveAction()
        }

        // Releasing a rightward swipe marks the item as read instead of completing the swipe
        suppressSwipeFlags = isActive
                && (event.action == MotionEvent.ACTION_CANCEL
                || event.action == MotionEvent.ACTION_UP)

        // Example: for a 1000 px row, releasing at dX 301 marks the row as read, but at dX 300 the
        // test 300 > 300.0 fails and nothing is marked.
        if (suppressSwipeFlags && abs(dX) > (viewHolder.itemView.width * 0.3)) {
            if (viewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return false

            readAction(viewHolder.absoluteAdapterPosition)
            swipeState = SwipeState.GONE
        }

        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only left swipes act here; a right swipe that completes calls nothing.
        if (direction == ItemTouchHelper.LEFT) {
            if (viewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            deleteAction(viewHolder.absoluteAdapterPosition)
            swipeState = SwipeState.GONE
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        var currentFlags = super.convertToAbsoluteDirection(flags, layoutDirection)
        if (suppressSwipeFlags) {
            currentFlags = ItemTouchHelper.Callback.makeMovementFlags(0, 0)
            suppressSwipeFlags = false
        }
        return currentFlags
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            attachTouchListener(recyclerView, viewHolder, dX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        drawSwipeBackground(c, viewHolder)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows have no drag directions and only left and right swipes, and onMove returning false
        // keeps rows from being reordered.
        return makeMovementFlags(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }
}
