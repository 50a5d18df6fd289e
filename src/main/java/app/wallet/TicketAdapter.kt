/*
 * Shows ticket groups in a RecyclerView, one summary card per group. The owner assigns the tickets
 * list, whose setter refreshes every row; onBindViewHolder then hands each group and its 1-based
 * number to bind, which fills the texts from the group's first ticket, picks card and text colours
 * by that number and wires a click that reports the group and number through the listener given to
 * the constructor.
 */
package app.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryBinding
import app.res.Dimens
import app.ticket3.Tickets
import app.tickets.util.TicketColors
import app.ui.formatDateTime
import app.ui.getColorCompat
import app.ui.setMargins

class TicketAdapter(
    private val ticketSelectedListener: (ticketGroup: Tickets, position: Int) -> Unit
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    /**
     * Every assignment, even of an equal list, rebinds all rows, because no per-item differences
     * are worked out.
     */
    var tickets: List<Tickets> = mutableListOf()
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
        // The holder gets position + 1, so the first row is numbered 1; both the colour choice and
        // the listener see this 1-based number, not the adapter index.
        holder.bind(tickets[position], position + 1, ticketSelectedListener)
    }

    override fun getItemCount(): Int = tickets.size

    inner class TicketViewHolder(
        private val context: Context,
        private val binding: SummaryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            tickets: Tickets,
            position: Int,
            ticketSelectedListener: (ticketGroup: Tickets, position: Int) -> Unit
        ) {
            binding.container.apply {
                setMargins(top = this@TicketViewHolder.context.resources.getDimensionPixelSize(Dimens.walletItemMarginTop))
            }
            // Only the first ticket supplies the texts, and venueText shows how many tickets the
            // group holds; for a group with no tickets this block, click handler included, is
            // skipped.
            tickets.tickets.firstOrNull()?.let { ticket ->
                binding.nameText.text = ticket.venue
                binding.venueText.text = tickets.tickets.size.toString()
                binding.priceText.text = ticket.programName
                binding.dateText.text = ticket.eventDate?.formatDateTime()
                binding.container.setOnClickListener {
                    onItemClicked(ticketSelectedListener, tickets, position, it)
                }
            }

            val (colorId, textSecondaryColorId) =
                TicketColors.getTicketColors(context, position)

            // SRC_ATOP paints the colour only where the background is already drawn, so the card
            // keeps its shape and transparency while taking on the colour.
            binding.container.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    context.getColorCompat(colorId),
                    BlendModeCompat.SRC_ATOP
                )
            )

            val primaryColor = context.getColorCompat(textSecondaryColorId)
            // Alpha 128 of 255 makes the date text about half opaque in the same hue as the other
            // texts.
            val secondaryColor = ColorUtils.setAlphaComponent(primaryColor, 128)

            binding.nameText.setTextColor(primaryColor)
            binding.venueText.setTextColor(primaryColor)
            binding.priceText.setTextColor(primaryColor)

            binding.dateText.setTextColor(secondaryColor)
        }

        private fun onItemClicked(
            ticketSelectedListener: (ticketGroup: Tickets, position: Int) -> Unit,
            tickets: Tickets,
            position: Int,
            view: View,
        ) {
            ticketSelectedListener(tickets, position)
        }
    }
}
