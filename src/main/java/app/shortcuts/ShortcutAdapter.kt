/*
 * RecyclerView adapter for DashboardItem shortcuts. setItems swaps the whole list, and each row is
 * filled by ShortcutViewHolder.bind using the context given to the constructor.
 */
package app.shortcuts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.DashboardItem
import app.ui.binding3.ConstraintRootBinding

class ShortcutAdapter(
    private val context: Context,
) : RecyclerView.Adapter<ShortcutViewHolder>() {

    private var items: ArrayList<DashboardItem> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: ArrayList<DashboardItem>) {
        // The caller's list is stored by reference and every row is redrawn, with no item-level
        // diffing.
        this.items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ShortcutViewHolder(
        binding = ConstraintRootBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        holder: ShortcutViewHolder,
        position: Int
    ) {
        // Uses the adapter's constructor context, not the parent's, to build each shortcut view.
        holder.bind(context, items[position])
    }

    override fun getItemCount(): Int = items.size
}
