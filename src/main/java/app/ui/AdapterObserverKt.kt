package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Observes if an adapter contains any items and returns the observer instance.
 *
 * @param hasItemsChangedCallback lambda with parameter `hasItems`.
 * @return the created [RecyclerView.AdapterDataObserver], so it can be unregistered later.
 */
fun RecyclerView.Adapter<*>.observeHasItems(
    hasItemsChangedCallback: (Boolean) -> Unit
): RecyclerView.AdapterDataObserver {
    val adapter = this
    val observer = object : RecyclerView.AdapterDataObserver() {
        // Captured at registration so the first onChanged compares against the starting state.
        private var hadItems = currentlyHasItems()

        override fun onChanged() {
            val hasItems = currentlyHasItems()
            if (hadItems != hasItems) {
                hasItemsChangedCallback(hasItems)
            }
            hadItems = hasItems
        }

        // Range inserts and removals (a ListAdapter's submitList) change the count as well.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

        private fun currentlyHasItems() = adapter.itemCount != 0
    }

    registerAdapterDataObserver(observer)
    // Fires once right away so the caller gets the starting state without waiting for a change.
    hasItemsChangedCallback(itemCount != 0) // initial emit
    return observer
}
