/*
 * Shows ticket groups in a RecyclerView as color-coded summary cards, each filled from the group's
 * first ticket plus the group size. Assigning a new list rebinds every row, and a tap reports the
 * group and its one-based position to the constructor's listener.
 */
package app.ticketlist2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.data.model.TicketList
import res.DimenRes
import app.melsalix.TicketColors
import app.ui.binding5.SummaryBinding
import app.ui.formatDateTime
import app.ui.getColorCompat
import app.ui.setMargins

class TicketListAdapter(private val ticketSelectedListener: (TicketList, Int) -> Unit) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {
    /**
     * Only assigning a new list triggers notifyDataSetChanged, so changing the current list in
     * place does not refresh the rows.
     */
    var tickets: List<TicketList> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // The position passed on is one-based, so the first row gets 1, and that number both picks
        // the colors and is reported on tap.
        holder.bindTickets(tickets[position], position + 1, ticketSelectedListener)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    inner class TicketViewHolder(private val context: Context, private val binding: SummaryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTickets(tickets: TicketList, position: Int, ticketSelectedListener: (TicketList, Int) -> Unit) {
            with(binding) {
                rootLayout.setMargins(top = context.resources.getDimensionPixelSize(DimenRes.walletItemMarginTop))

                // Only a group with at least one ticket fills the texts and gets a click listener,
                // and its first ticket supplies every field except the count.
                tickets.tickets.firstOrNull()?.let { ticket ->
                    captionText.text = ticket.venue
                    valueText.text = tickets.tickets.size.toString()
                    titleText.text = ticket.programName
                    subtitleText.text = ticket.eventDate?.formatDateTime()
                    rootLayout.setOnClickListener { ticketSelectedListener(tickets, position) }
                }

                // The position picks a color pair, where first is the background tint and second
                // is the text color.
                val ticketColors = TicketColors.ticketColors(context, position)
                rootLayout.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(context.getColorCompat(ticketColors.first), BlendModeCompat.SRC_ATOP)
                )

                val textColor = context.getColorCompat(ticketColors.second)
                captionText.setTextColor(textColor)
                valueText.setTextColor(textColor)
                titleText.setTextColor(textColor)
                // An alpha of 128 out of 255 makes the date text roughly half transparent.
                subtitleText.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            }
        }
    }
}
