/*
 * Shows one card per ticket in a RecyclerView, with every card tinted from the eventIndex colour
 * pair. Each card shows a barcode image in one of the allowed formats and, optionally, barcode
 * text that can be copied. TicketViewHolder.bind runs in a fixed order: it resets the
 * adapter-level flags, fills the text, tints, collects the formats, renders the barcode and sets
 * the text, and only then updateVisibility reads those flags. The flags live on the adapter, so
 * each bind overwrites them, and they are only valid for the holder being bound.
 */
package app.ticketlist3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Ticket
import app.melsalix.TicketColors
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.copyToClipboard
import app.ui.formatDate
import app.ui.formatTime
import app.ui.getColorCompat
import app.ui.isVisible
import app.ui.setVisible
import app.ui.show
import app.ui.binding5.EventDetailBinding2
import res.IdRes

/**
 * barcodeTypes is an ordered list of allowed formats, and its last offered entry becomes the
 * default image; showBarcodeText turns on the readable barcode text.
 */
class TicketListAdapter(
    private val tickets: List<Ticket>,
    private val eventIndex: Int,
    private val barcodeTypes: List<BarcodeFormat>,
    private val showBarcodeText: Boolean
) :
    RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    // Shared by all view holders of this adapter
    private var barcodeTextPresent = false
    /**
     * Set when a ticket offers more than one format, which shows the format chip group.
     */
    private var multipleBarcodeTypes = false
    /**
     * Set once an image has been rendered, which makes posterImage visible.
     */
    private var barcodeImageReady = false
    /**
     * Set when no format is offered, which shows subtitleText instead of the image.
     */
    private var barcodeUnavailable = false

    /**
     * Holders are added when attached to the window and removed when detached, so the list tracks
     * on-screen holders only.
     */
    private val boundHolders = ArrayList<TicketViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(parent.context, EventDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onViewAttachedToWindow(holder: TicketViewHolder) {
        super.onViewAttachedToWindow(holder)
        boundHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: TicketViewHolder) {
        super.onViewDetachedFromWindow(holder)
        boundHolders.remove(holder)
    }

    override fun getItemCount(): Int = tickets.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // eventIndex is the same for every position, so all cards share one colour pair.
        holder.bind(tickets[position], eventIndex)
    }

    inner class TicketViewHolder(
        private val context: Context,

        private val binding: EventDetailBinding2
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The formats offered for the ticket now bound; cleared on each bind so recycled holders
         * start empty.
         */
        private val availableTypes = ArrayList<BarcodeFormat>()

        fun bind(ticket: Ticket, eventIndex: Int) {
            // Reset first, because these adapter-wide flags would otherwise carry the previous
            // ticket's state into this holder's visibility.
            barcodeTextPresent = false
            multipleBarcodeTypes = false
            barcodeImageReady = false
            barcodeUnavailable = false

            bindTicketDetails(ticket)
            applyTintColors(eventIndex)

            // collectBarcodeTypes must run before showBarcode, which reads availableTypes, and
            // bindBarcodeText must run before updateVisibility, which checks dateText's text.
            collectBarcodeTypes(ticket)
            showBarcode(ticket)
            bindBarcodeText(ticket)

            updateVisibility()
        }

        private fun updateVisibility() {
            binding.titleText.setVisible(true)
            binding.posterImage.setVisible(barcodeImageReady)
            binding.subtitleText.setVisible(barcodeUnavailable)
            binding.tagGroup.setVisible(availableTypes.isNotEmpty() && multipleBarcodeTypes)
            // Text shows only when the option is on, the view holds text and the current ticket has
            // set barcodeTextPresent.
            binding.dateText.setVisible(showBarcodeText && !binding.dateText.text.isNullOrEmpty() && barcodeTextPresent)
            // The copy icon follows dateText, so this line must come after dateText's visibility
            // is set.
            binding.mapImage.setVisible(binding.dateText.isVisible)
            binding.contentLayout.setVisible(true)
        }

        private fun applyTintColors(eventIndex: Int) {
            val (backgroundRes, foreRes) = TicketColors.ticketColors(context, eventIndex)
            binding.footerLayout.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(context.getColorCompat(backgroundRes), BlendModeCompat.SRC_ATOP)
            )

            val foreColor = context.getColorCompat(foreRes)
            binding.statusText.setTextColor(foreColor)
            binding.dateText.setTextColor(foreColor)
            binding.mapImage.setColorFilter(foreColor)
            binding.addressText.setTextColor(foreColor)
            binding.titleText.setTextColor(foreColor)
            binding.priceText.setTextColor(foreColor)
            binding.footerText.setTextColor(foreColor)
            binding.descriptionText.setTextColor(foreColor)
            binding.infoText.setTextColor(foreColor)
            binding.venueText.setTextColor(foreColor)
            binding.labelText.setTextColor(foreColor)

            // An alpha of 128 out of 255 gives roughly half-opacity hint text.
            val hintColor = ColorUtils.setAlphaComponent(foreColor, 128)
            binding.buttonText.setTextColor(hintColor)
            binding.sourceText.setTextColor(hintColor)
            binding.noteText.setTextColor(hintColor)
            binding.ticketText.setTextColor(hintColor)
            binding.timeText.setTextColor(hintColor)
            binding.counterText.setTextColor(hintColor)
        }

        private fun bindTicketDetails(ticket: Ticket) {
            binding.statusText.text = ticket.venue
            binding.addressText.text = ticket.programName
            binding.titleText.text = ticket.auditName
            // Keeps only the part before the first dot, e.g. "120.00" gives "120"; a price with no
            // dot is kept whole, and a null price gives null.
            binding.priceText.text = ticket.price?.substringBefore(".", ticket.price)
            binding.footerText.text = ticket.sectorName
            binding.descriptionText.text = ticket.rowName
            binding.infoText.text = ticket.seatName
            binding.venueText.text = ticket.eventDate?.formatDate()
            binding.labelText.text = ticket.eventDate?.formatTime()
        }

        private fun getBarcodeTypeStringRes(): Int {
            // last() throws on an empty list; this is only reached through bindChipClicks, which
            // runs only when there are at least two formats.
            val type = availableTypes.last()
            // Returns the chip view id for the default format, which tagGroup.check uses to
            // preselect that chip.
            return when (type) {
                BarcodeFormat.QR -> IdRes.n
                BarcodeFormat.PDF417 -> IdRes.m
                BarcodeFormat.CODE128 -> IdRes.l
                else -> IdRes.n
            }
        }

        private fun bindChipClicks(ticket: Ticket) {
            binding.tagGroup.check(getBarcodeTypeStringRes())

            // Each chip re-renders the image in its own format for the ticket captured at bind
            // time.
            binding.secondChip.setOnClickListener { renderBarcode(BarcodeFormat.PDF417, ticket) }
            binding.thirdChip.setOnClickListener { renderBarcode(BarcodeFormat.CODE128, ticket) }
            binding.firstChip.setOnClickListener { renderBarcode(BarcodeFormat.QR, ticket) }
        }

        private fun bindBarcodeText(ticket: Ticket) {
            val shouldShowText = showBarcodeText && !ticket.barcode.isNullOrEmpty()
            // When there is no text to show, the text and click listener are cleared.
            if (shouldShowText) {
                binding.dateText.text = ticket.barcode
                binding.mapImage.setOnClickListener {
                    // The barcode is read again when clicked, so a null barcode copies nothing.
                    ticket.barcode?.let { copyToClipboard(context, it) }
                }
                barcodeTextPresent = true
            } else {
                binding.dateText.text = null
                binding.mapImage.setOnClickListener(null)
            }
        }

        private fun collectBarcodeTypes(ticket: Ticket) {
            availableTypes.clear()
            // A null or blank barcode leaves the list empty, which later sets barcodeUnavailable.
            if (ticket.barcode.isNullOrBlank()) return

            // CODE128 is only offered when the barcode content passes the generator's check
            availableTypes.addAll(barcodeTypes.filter {
                // The filter keeps barcodeTypes' order; e.g. [QR, CODE128] with a barcode that
                // fails isAsciiBarcode yields [QR].
                !(it == BarcodeFormat.CODE128 && !BarcodeGenerator.isAsciiBarcode(ticket.barcode))
            })
        }

        private fun showBarcode(ticket: Ticket) {
            if (availableTypes.isEmpty()) {
                barcodeUnavailable = true
                return
            }

            // With a single format, no chips are configured, and updateVisibility keeps the tag
            // group hidden.
            if (availableTypes.size > 1) {
                multipleBarcodeTypes = true
                showAvailableChips()
                bindChipClicks(ticket)
            }

            // The default is the last format, the same one getBarcodeTypeStringRes preselects.
            renderBarcode(availableTypes.last(), ticket)
            barcodeImageReady = true
        }

        private fun showAvailableChips() {
            // Each chip is shown or hidden by whether its format is offered for this ticket.
            binding.firstChip.setVisible(availableTypes.contains(BarcodeFormat.QR))
            binding.secondChip.setVisible(availableTypes.contains(BarcodeFormat.PDF417))
            binding.thirdChip.setVisible(availableTypes.contains(BarcodeFormat.CODE128))
        }

        private fun renderBarcode(type: BarcodeFormat, ticket: Ticket) {
            binding.posterImage.setImageBitmap(BarcodeGenerator.generate(type, ticket.barcode))
        }
    }
}
