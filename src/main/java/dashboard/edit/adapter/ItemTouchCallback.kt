package dashboard.edit.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical-only drag callback; the optional lambdas let a parent touch helper be paused during a
 * shortcut drag.
 */
class ItemTouchCallback(
    private val adapter: ItemTouchListener,
    private val enableParentTouchHelper: (() -> Unit)? = null,
    private val disableParentTouchHelper: (() -> Unit)? = null,
) : ItemTouchHelper.Callback() {

    // reference of selected view
    private var selectedView: ConstraintLayout? = null
    /**
     * Set only when a shortcut drag starts, so the parent helper is re-enabled exactly once per
     * such drag.
     */
    private var isItemSelected = false

    /**
     * {@inheritDoc}
     * <p>
     * If you override this method, you should call super.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {

        val shortcutItemHolder =
            viewHolder is ShortcutItemViewHolder

        if (shortcutItemHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            isItemSelected = true
            disableParentTouchHelper?.invoke()
        } else {
            // On release the callback gets a null holder with the idle state; this is the only
            // place drag end is reported.
            if (viewHolder == null && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (isItemSelected) {
                    isItemSelected = false
                    enableParentTouchHelper?.invoke()
                }
                adapter.onDragFinished()
            }
        }
        // get content layout of the view holder
        val constraintLayout = when (viewHolder) {
            // if simple dashboard item
            is DashboardItemViewHolder2 -> {
                viewHolder.binding.contentLayout
            }
            // if grouped item
            is DashboardViewHolder -> {
                viewHolder.binding.contentLayout
            }

            is ShortcutItemViewHolder -> {
                // get binding
                viewHolder.binding.contentLayout
            }

            else -> {
                null
            }
        }
        // if dragging item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // set constraintLayout as selected
            constraintLayout?.isSelected = true
            // Kept so that the highlight can be cleared on release, when no holder is passed in.
            selectedView = constraintLayout
        } else {
            // if previous selected view exist
            if (selectedView != null) {
                // remove selected
                selectedView?.let {
                    it.isSelected = false
                }
            }
        }

        // Kept last so the base class sees the state after the highlight has changed.
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and **not** at the end of a "drop" event.
     *
     * If you don't support drag & drop, this method will never be called.
     *
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
     * @param source       The ViewHolder which is being dragged by the user.
     * @param target       The ViewHolder over which the currently active item is being
     *                     dragged.
     *
     * @return Always true.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // The result is ignored, so the drag always proceeds as if the move succeeded.
        adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Swipe directions are zero, so this is never triggered.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * Controls whether the item supports long press to drag the item.
     *
     * This method always returns `false`.
     */
    override fun isLongPressDragEnabled(): Boolean {
        // Drags must be started explicitly, since long-press dragging is turned off.
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only up and down moves are allowed; swipe flags are 0.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

}
