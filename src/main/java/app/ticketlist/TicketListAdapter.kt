/*
 * Lists the events of an app.program2 Program in HeaderBinding rows, with the same button, date
 * and title rules as the buy list. The listener receives the event's netEventId and the program's
 * alnoLorId from a buyable row's button. Here the events list itself may be null, so binding
 * dereferences both data and events. setData must be called before any row can appear.
 */
package app.ticketlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatDateTime
import tickets.R
import app.ui.binding5.HeaderBinding
import app.program2.Program as EventProgram
import app.program2.ProgramEvent as EventItem

internal class TicketListAdapter(
    private val ticketBuyListener: (Int, Int) -> Unit
) : RecyclerView.Adapter<TicketListAdapter.TicketListViewHolder>() {
    /**
     * Only setData assigns this. Title text and button taps read it at the time they run, not a
     * copy taken when the row was bound.
     */
    var data: EventProgram? = null
        private set

    inner class TicketListViewHolder(private val binding: HeaderBinding,
                                     private val context: Context) : RecyclerView.ViewHolder(binding.root) {

        private fun bindTitle() {
            binding.venueView.text = data?.auditName ?: ""
        }

        private fun bindDate(item: EventItem) {
            // Statuses 9 and 50 show no date. A null eventDate also leaves the date text null.
            if (item.eventStatusId == 9 || item.eventStatusId == 50) {
                binding.dateView.text = ""
            } else {
                binding.dateView.text = item.eventDate?.formatDateTime()
            }
        }

        private fun bindButtonState(item: EventItem) {
            binding.titleView.setOnClickListener(null)
            // The first matching case decides the button. For example, status 17 with
            // ticketAvailable true and LastAvailableTickets 5 shows the wallet-only text and gets
            // no listener. Only the final case makes the row tappable.
            when {
                item.eventStatusId == 3 -> {
                    binding.titleView.background = null
                    binding.titleView.text = context.getString(R.string.ticket_buy_coming_soon)
                }

                item.LastAvailableTickets == 0 || !item.ticketAvailable -> {
                    binding.titleView.background = null
                    binding.titleView.text = context.getString(R.string.ticket_buy_not_available)
                }

                item.eventStatusId == 17 -> {
                    binding.titleView.background = null
                    binding.titleView.text = context.getString(R.string.ticket_buy_only_wallet)
                }

                else -> {
                    binding.titleView.background =
                        ContextCompat.getDrawable(context, R.drawable.v21_btn_bg)
                    binding.titleView.text = context.getString(R.string.ticketBuy)
                    // The listener is cleared before the when, so only this branch leaves one on
                    // the view.
                    binding.titleView.setOnClickListener {
                        // data is read at tap time. A row bound before setData therefore sends the
                        // alnoLorId of the current program.
                        ticketBuyListener.invoke(item.netEventId, data!!.alnoLorId)
                    }
                }
            }
        }

        fun bind(item: EventItem) {
            bindButtonState(item)
            bindDate(item)
            bindTitle()
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TicketListViewHolder {
        return TicketListViewHolder(
            HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(value: EventProgram?) {
        data = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TicketListViewHolder, position: Int) {
        // Both data and events must be non-null here. getItemCount returns 0 if either is null, so
        // this runs only after a program with events is set.
        holder.bind(data!!.events!![position])
    }

    /**
     * Returns the number of events, or 0 when there is no program or the program has no events
     * list.
     */
    override fun getItemCount() = data?.events?.size ?: 0
}
