/*
 * A card view for the tickets of one event. It shows the venue, program name and date of the first
 * ticket along with the total ticket count, tinted with colors picked from the event index. The
 * binding is inflated on attach and released on detach. A click on the card asks the presenter to
 * open the full ticket list for that event.
 */
package app.tickets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import app.ui.binding5.SummaryBinding
import app.data.model.TicketList
import app.tickets6.TicketsPresenter
import app.melsalix.TicketColors
import app.ui.ItemFrameLayout
import app.ui.formatDateTime
import app.ui.getColorCompat

/**
 * Lint is suppressed because this view has no standard View constructor, so it can only be created
 * in code.
 */
@SuppressLint("ViewConstructor")
class EventTicketsView(
    context: Context,
    private val tickets: TicketList,
    private val eventIndex: Int,
    private val presenter: TicketsPresenter
) : ItemFrameLayout(context) {

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var _binding: SummaryBinding? = null

    private fun bindTickets() {
        _binding?.run {
            // All text and the click listener come from the first ticket. With an empty list, the
            // texts stay unset and the card is not clickable, but the colors below are still
            // applied.
            val ticket = tickets.tickets.firstOrNull()
            if (ticket != null) {
                captionText.text = ticket.venue
                valueText.text = tickets.tickets.size.toString()
                titleText.text = ticket.programName
                subtitleText.text = ticket.eventDate?.formatDateTime()
                rootLayout.setOnClickListener { onCardClick() }
            }

            // The colors depend only on the event index, so the same index always gives the same
            // background and text colors.
            val (bg, fg) = TicketColors.ticketColors(context, eventIndex)
            rootLayout.background.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    context.getColorCompat(bg),
                    BlendModeCompat.SRC_ATOP
                )
            val color = context.getColorCompat(fg)
            captionText.setTextColor(color)
            valueText.setTextColor(color)
            titleText.setTextColor(color)
            // An alpha of 128 out of 255 draws the subtitle at about half the opacity of the other
            // texts.
            subtitleText.setTextColor(ColorUtils.setAlphaComponent(color, 128))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binding and its views exist only while the view is attached. bindTickets does
        // nothing while _binding is null.
        _binding = SummaryBinding.inflate(LayoutInflater.from(context), this, true)
        bindTickets()
    }

    override fun onDetachedFromWindow() {
        _binding = null
        // Removing the inflated children lets the next attach inflate a fresh layout without
        // stacking a second copy.
        removeAllViews()
        super.onDetachedFromWindow()
    }

    private fun onCardClick() {
        presenter.openEventTicketList(tickets, eventIndex)
    }

}
