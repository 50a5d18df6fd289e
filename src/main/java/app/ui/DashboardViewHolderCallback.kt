package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback interface for ViewHolder interactions.
 *
 * This interface is responsible for binding data to a ViewHolder in a RecyclerView.
 */
interface DashboardViewHolderCallback {
    /**
     * Binds content to a ViewHolder.
     *
     * @param holder The ViewHolder that needs to be bound with content.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder)
}
