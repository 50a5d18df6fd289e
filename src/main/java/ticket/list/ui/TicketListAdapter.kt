/*
 * Shows highlighted programs as event cards in a RecyclerView. setItems replaces the whole list
 * and redraws every row. Each bound row shows the name, venue, formatted date and an optional
 * image, and tapping the card's content area passes that item to the listener given at
 * construction.
 */
package ticket.list.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventCardBinding
import app.highlight.HighlightedProgram
import app.image.ImageRequestOptions
import app.ui.buildRequest
import app.ui.formatDateTime
import com.bumptech.glide.Glide

class TicketListAdapter(
    private val context: Context,
    private val listener: (HighlightedProgram) -> Unit
) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    private var items: MutableList<HighlightedProgram> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // The card is inflated without the parent, so its root takes no layout params from the
        // RecyclerView.
        val binding = EventCardBinding.inflate(LayoutInflater.from(parent.context))
        return TicketViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: MutableList<HighlightedProgram>) {
        // The caller's list is kept by reference, so changing it later alters what the adapter
        // reads without a redraw.
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) =
        holder.bind(items[position], listener)

    override fun getItemCount(): Int = items.size

    inner class TicketViewHolder(
        private val binding: EventCardBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HighlightedProgram, listener: (HighlightedProgram) -> Unit) = with(binding) {
            titleText.text = item.program.name
            subtitleText.text = item.program.venueName
            dateText.text = item.date.formatDateTime()

            // Wire image
            rightImage.apply {
                clipToOutline = true
            }
            item.imageUrl?.let {
                Glide.with(context)
                    .load(buildRequest(it))
                    .apply(ImageRequestOptions.roundedEventCornersRequestOption)
                    .centerCrop()
                    .into(rightImage)
            } ?: run {
                // Rows are recycled, so clearing any pending load and the drawable keeps a
                // previous item's image off a row with no URL.
                Glide.with(context).clear(rightImage)
                rightImage.setImageDrawable(null)
            }

            // The listener is set again on each bind, so a tap reports the item currently shown.
            contentLayout.setOnClickListener {
                listener(item)
            }
        }
    }
}
