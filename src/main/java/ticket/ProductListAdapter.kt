/*
 * Shows ValidProduct rows in a RecyclerView, titles each row with the product name and reports
 * taps to the listener given at construction. setItems replaces the whole list and redraws every
 * row. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the item at that
 * position to its holder.
 */
package ticket

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sessions.ValidProduct
import app.ui.nullIfEmpty
import common.IncludedRowBinding
import java.util.ArrayList
import productowner.contract.StringIds

/**
 * Adapter that starts with no data and redraws its rows whenever [setItems] supplies a new list.
 */
internal class ProductListAdapter(private val itemSelectedListener: (item: ValidProduct) -> Unit) :
    RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {
    /**
     * This starts empty, so getItemCount is 0 until setItems runs.
     */
    private var items: List<ValidProduct> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ValidProduct>) {
        // The caller's list is kept by reference and is not copied.
        items = value
        // Every row is redrawn because the list is replaced with no diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = IncludedRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // The position stays below items.size because getItemCount reports that size.
        holder.bind(items[position], itemSelectedListener)
    }

    override fun getItemCount() = items.size

    inner class ProductViewHolder(private val binding: IncludedRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ValidProduct, itemSelectedListener: (item: ValidProduct) -> Unit) {
            with(binding) {
                // Falls back to a default label when the product has no name
                title.text = item.name.nullIfEmpty() ?: root.context.getString(StringIds.X)

                // A fresh listener is set on each bind, so a recycled row reports the item it now
                // shows.
                root.setOnClickListener {
                    itemSelectedListener(item)
                }
            }
        }
    }
}
