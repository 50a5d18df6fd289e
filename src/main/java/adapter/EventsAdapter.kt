/*
 * Shows Event2 items in a RecyclerView, with one inflated CheckoutBinding row per item. setItems
 * replaces the whole list and redraws every row. onBindViewHolder passes the item and click
 * callback to the inner holder, which fills the texts, loads the thumbnail with Glide and wires
 * the click. The holder is inner so it can reach the adapter's context for Glide.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Event2
import app.ui.binding5.CheckoutBinding
import app.ui.buildRequest
import app.ui.formatDateTime
import app.ui.hide
import res.DrawableRes
import com.bumptech.glide.Glide

/** Lista eventów */
class EventsAdapter(private val context: Context, private val itemClick: (Event2) -> Unit) : RecyclerView.Adapter<EventsAdapter.ItemViewHolder>() {

    /**
     * Replaced as a whole, never mutated; starts empty, so the count is 0 before setItems.
     */
    private var items: List<Event2> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * A full refresh with no diffing, hence the lint suppression.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Event2>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], itemClick)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: CheckoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Event2, itemClick: (Event2) -> Unit) {
            // The title is hidden, and the fields go into views named for other content: name into
            // priceView, venue into timeView, date into subtitleView.
            binding.titleView.hide()
            binding.priceView.text = item.nameDisplay
            binding.timeView.text = item.venueName
            // A null dateFrom sets null text, leaving the view empty.
            binding.subtitleView.text = item.dateFrom?.formatDateTime()

            // An empty thumbUrl skips Glide; otherwise the placeholder shows while the image
            // loads.
            if (item.thumbUrl.isNotEmpty()) {
                Glide.with(context)
                    .load(buildRequest(item.thumbUrl))
                    .placeholder(DrawableRes.placeholder)
                    .centerCrop()
                    .into(binding.imageView)
            } else {
                binding.imageView.setImageResource(DrawableRes.placeholder)
            }

            binding.imageView.clipToOutline = true
            // Set again on each bind so a recycled row reports the item it now shows.
            binding.root.setOnClickListener {
                itemClick(item)
            }
        }
    }
}
