/*
 * Shows events in a RecyclerView, one inflated header row per event, and reports taps through the
 * listener given to the constructor. setEvents swaps in the whole list, and onBindViewHolder
 * passes each event and the listener to its holder. The holder fills in the text, loads the
 * thumbnail with Glide and wires up the click.
 */
package app.ui.eventlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DetailHeaderBinding
import app.event.Event2
import app.ui.buildRequest
import app.ui.formatDateTime
import com.bumptech.glide.Glide

class EventListAdapter(private val context: Context, private val eventDetailListener: (event: Event2) -> Unit) :
    RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    private var events: List<Event2> = ArrayList()

    /**
     * Replaces the list by reference and redraws every row, because no per-item change is worked
     * out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(value: List<Event2>) {
        this.events = value
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EventViewHolder {
        val binding = DetailHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val e = events[position]
        holder.bind(e, eventDetailListener)
    }

    override fun getItemCount() = events.size

    /**
     * Declared inner so that bind can reach the adapter's context for Glide.
     */
    inner class EventViewHolder(
        private val binding: DetailHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Event2, eventDetailListener: (Event2) -> Unit) {
            binding.priceText.text = event.nameDisplay
            binding.dateText.text = event.venueName
            // A null start date leaves this text empty instead of being formatted.
            binding.titleText.text = if (event.dateFrom != null) event.dateFrom.formatDateTime() else null
            // An empty URL skips loading and shows the placeholder directly; otherwise the
            // placeholder stays until Glide finishes loading.
            if (event.thumbUrl.isNotEmpty()) {
                Glide.with(context)
                    .load(buildRequest(event.thumbUrl))
                    .placeholder(R.drawable.event_placeholder)
                    .centerCrop()
                    .into(binding.leftIcon);
            } else {
                binding.leftIcon.setImageResource(R.drawable.event_placeholder);
            }
            binding.leftIcon.clipToOutline = true;
            // Binding a recycled row again replaces this listener, so a tap reports the event most
            // recently bound to that row.
            binding.infoLayout.setOnClickListener {
                eventDetailListener(event)
            }
        }
    }
}
