/*
 * Draws the summary card for one group of tickets, inflating its binding into this layout on each
 * attach and dropping it on detach. bindTicketData fills the texts from the first ticket and tints
 * the card by eventIndex. A tap hands the whole group and its index to the presenter's ticket
 * list.
 */
package app.events.tickets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import app.databinding.SummaryBinding
import app.ticket3.Tickets
import app.tickets.util.TicketColors
import app.ui.ItemFrameLayout
import app.ui.formatDateTime
import app.ui.getColorCompat
import garreza.GarreZaViewModel

@SuppressLint("ViewConstructor")
class TicketsCardView(
        context: Context,
        private val tickets: Tickets,
        private val eventIndex: Int,
        private val presenter: GarreZaViewModel
) : ItemFrameLayout(context) {

    private var binding: SummaryBinding? = null

    private fun bindTicketData() {

        // With no tickets the texts and tap listener stay unset, but the colors below are still
        // applied.
        binding?.let { binding ->
            tickets.tickets.firstOrNull()?.let { t ->
                binding.nameText.text = t.venue
                // venueText shows how many tickets the group holds, not a venue.
                binding.venueText.text = tickets.tickets.size.toString()
                binding.priceText.text = t.programName
                binding.dateText.text = t.eventDate?.formatDateTime()
                binding.container.setOnClickListener(::onTicketClicked)
            }

            // The pair's first color tints the card background; the second colors its text.
            val colors = TicketColors.getTicketColors(context, eventIndex)
            // SRC_ATOP keeps the background's shape and alpha and paints the tint over it.
            binding.container.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    context.getColorCompat(colors.first), BlendModeCompat.SRC_ATOP)

            val textColor = context.getColorCompat(colors.second)
            binding.nameText.setTextColor(textColor)
            binding.venueText.setTextColor(textColor)
            binding.priceText.setTextColor(textColor)
            // Alpha 128 of 255 shows the date at about half opacity.
            binding.dateText.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
        }
    }

    private fun onTicketClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.showTicketList(tickets, eventIndex)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding = SummaryBinding.inflate(LayoutInflater.from(context), this, true)

        bindTicketData()
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so that bindTicketData does nothing once detached, and the summary
        // removed so the next attach adds the only copy.
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
