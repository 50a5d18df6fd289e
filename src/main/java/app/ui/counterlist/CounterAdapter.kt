/*
 * Shows TopListItem entries as RecyclerView rows, each inflated from CheckoutBinding. setItems
 * replaces the whole list and triggers a full redraw. onBindViewHolder then hands each position's
 * item and the shared click listener to its holder. The holder fills the text views, loads the
 * thumbnail with Glide and sends taps on the content area back through the listener.
 */
package app.ui.counterlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.CheckoutBinding
import app.data.model.TopListItem
import app.events.R
import app.ui.show
import com.bumptech.glide.Glide
import app.ui.buildRequest

class CounterAdapter(
    private val context: Context,
    private val listener: (TopListItem) -> Unit,
) : RecyclerView.Adapter<CounterAdapter.CounterViewHolder>() {
    private var items: List<TopListItem> = mutableListOf()

    /**
     * Holds UI elements for single item current list.
     */
    inner class CounterViewHolder(
        private val binding: CheckoutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TopListItem, listener: (TopListItem) -> Unit) = with(binding) {
            // The number is converted to text, and the title view is made visible on every bind,
            // so a recycled row always shows it.
            titleView.text = item.topListNumber.toString().also { titleView.show() }
            priceView.text = item.programName
            timeView.text = item.venueName
            subtitleView.text = item.eventDateFrom

            badgeView.clipToOutline = true
            // A null or empty thumbnail URL skips Glide and sets the event placeholder directly.
            item.thumbURL.takeUnless { it.isNullOrEmpty() }?.let { url ->
                Glide
                    .with(context)
                    .load(buildRequest(url))
                    .placeholder(R.drawable.placeholder_event)
                    .centerCrop()
                    .into(badgeView)
            } ?: badgeView.setImageResource(R.drawable.placeholder_event)

            contentLayout.setOnClickListener { listener.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterViewHolder {
        return CheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            CounterViewHolder(it)
        }
    }

    /**
     * Swaps in the new list by reference and redraws every row without diffing, so each visible
     * row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<TopListItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CounterViewHolder, i: Int) {
        // The index comes from RecyclerView and stays within 0 until getItemCount, so items[i]
        // matches the list set last.
        holder.bind(items[i], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
