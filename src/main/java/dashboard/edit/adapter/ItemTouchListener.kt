package dashboard.edit.adapter

/**
 * Drag events passed from ItemTouchCallback to the adapter that owns the list.
 */
interface ItemTouchListener {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and **not** at the end of a "drop" event.
     *
     * @param sourcePosition The start position of the moved item.
     * @param targetPosition Then resolved position of the moved item.
     *
     * @return True if the item was moved to the new adapter position.
     *
     * @see RecyclerView.ViewHolder.getBindingAdapterPosition
     */
    fun onItemMove(sourcePosition: Int, targetPosition: Int): Boolean

    // drag finished
    fun onDragFinished()
}
