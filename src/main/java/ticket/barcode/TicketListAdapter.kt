/*
 * Shows tickets as cards in a RecyclerView, each with event details, colors picked by eventIndex,
 * and a barcode drawn in a format taken from barcodeTypes. onBindViewHolder passes each ticket to
 * the holder's bind, which resets the adapter-wide flags, fills in text and tints, works out the
 * supported formats, draws the first one, and finally sets visibility from the flags. The flags
 * live on the adapter while supportedTypes lives on each holder, so both are written and read
 * within a single bind call. When more than one format is supported, chips let the user redraw the
 * barcode in another format.
 */
package ticket.barcode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeIcons
import com.obrevik.events.databinding.EventTicketCardBinding
import app.tickets.util.TicketColors
import app.ticket3.Ticket
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.copyToClipboard
import app.ui.formatDate
import app.ui.formatTime
import app.ui.getColorCompat
import app.ui.isVisible
import app.ui.setVisible
import app.ui.show

class TicketListAdapter(
    private val tickets: List<Ticket>,
    private val eventIndex: Int,
    private val barcodeTypes: List<BarcodeFormat>,
    private val showBarcodeText: Boolean,
) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    // Visibility flags are shared by all view holders of this adapter.
    private var copyableText = false
    private var barcodeUnavailable = false
    private var barcodeShown = false
    private var multipleTypes = false

    private val holders = mutableListOf<TicketViewHolder>()

    /**
     * attachToRoot is false because RecyclerView adds item views to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = EventTicketCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(parent.context, binding)
    }

    override fun onViewAttachedToWindow(holder: TicketViewHolder) {
        super.onViewAttachedToWindow(holder)
        holders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: TicketViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holders.remove(holder)
    }

    override fun getItemCount(): Int = tickets.size

    /**
     * Every card gets the same adapter-wide eventIndex, so all tickets share one color scheme.
     */
    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(tickets[position], eventIndex)
    }

    /**
     * Declared inner so that bind can write the adapter's flag fields.
     */
    inner class TicketViewHolder(
        private val context: Context,
        private val binding: EventTicketCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val supportedTypes = mutableListOf<BarcodeFormat>()

        /**
         * Order matters: populateBarcodeTypes fills the list that selectBarcodeType reads, and
         * updateVisibility must run last because it reads the flags and the barcode text set by
         * the earlier steps.
         */
        fun bind(ticket: Ticket, eventIndex: Int) {
            copyableText = false
            barcodeUnavailable = false
            barcodeShown = false
            multipleTypes = false
            bindTicket(ticket)
            applyColors(eventIndex)
            populateBarcodeTypes(ticket)
            selectBarcodeType(ticket)
            bindBarcodeText(ticket)
            updateVisibility()
        }

        private fun updateVisibility() {
            binding.auditorium.setVisible(true)
            binding.barCodeImageView.setVisible(barcodeShown)
            // multipleTypes is set only when no format survived filtering, so this label appears
            // exactly when no barcode is drawn.
            binding.barcodeNotAvailableLabel.setVisible(multipleTypes)
            // barcodeUnavailable is set only when more than one format remains, so the chips
            // appear only when there is a choice.
            binding.barcodeTypeChipGroup.setVisible(supportedTypes.isNotEmpty() && barcodeUnavailable)
            // The text shows only if the adapter allows it, the text is non-empty, and
            // bindBarcodeText marked it copyable.
            binding.barcodeText.setVisible(showBarcodeText && binding.barcodeText.text?.isNotEmpty() == true && copyableText)
            // Reads the visibility just set on barcodeText, so this line must stay after it.
            binding.barcodeTextCopyToClipboardIcon.setVisible(binding.barcodeText.isVisible)
            binding.additionalInfo.setVisible(true)
        }

        private fun applyColors(eventIndex: Int) {
            // first is used as the card background color resource and second as the text color
            // resource.
            val colors = TicketColors.getTicketColors(context, eventIndex)
            // SRC_ATOP tints only the pixels the background drawable already covers, so its shape
            // is preserved.
            binding.cardBackground.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    context.getColorCompat(colors.first),
                    BlendModeCompat.SRC_ATOP
                )
            val textColor = context.getColorCompat(colors.second)
            binding.venueLabel.setTextColor(textColor)
            binding.barcodeText.setTextColor(textColor)
            binding.barcodeTextCopyToClipboardIcon.setColorFilter(textColor)
            binding.programName.setTextColor(textColor)
            binding.auditorium.setTextColor(textColor)
            binding.price.setTextColor(textColor)

            binding.sectorName.setTextColor(textColor)
            binding.rowName.setTextColor(textColor)
            binding.seatName.setTextColor(textColor)
            binding.eventDate.setTextColor(textColor)
            binding.eventTime.setTextColor(textColor)

            // Alpha 128 of 255 draws the field labels at about half opacity over the same text
            // color.
            binding.sectorLabel.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            binding.rowLabel.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            binding.seatLabel.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            binding.eventDateLabel.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            binding.venueLabel2.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
            binding.eventTimeLabel.setTextColor(ColorUtils.setAlphaComponent(textColor, 128))
        }


        private fun bindTicket(ticket: Ticket) {
            binding.venueLabel.text = ticket.venue
            binding.programName.text = ticket.programName
            binding.auditorium.text = ticket.auditName
            // Drops everything from the first dot onward, so "120.50" shows as "120"; a price
            // without a dot, such as "120", is shown as is.
            binding.price.text = ticket.price?.let { it.substringBefore(".", ticket.price) }
            binding.sectorName.text = ticket.sectorName
            binding.rowName.text = ticket.rowName
            binding.seatName.text = ticket.seatName
            // A null eventDate leaves both the date and time fields empty.
            binding.eventDate.text = ticket.eventDate?.formatDate()
            binding.eventTime.text = ticket.eventDate?.formatTime()
        }

        private fun bindBarcodeText(ticket: Ticket) {
            // Cleared first so that a recycled holder never keeps the previous ticket's barcode
            // text.
            binding.barcodeText.text = null
            if (showBarcodeText && !ticket.barcode.isNullOrEmpty()) {
                binding.barcodeText.text = ticket.barcode
                // The listener reads ticket.barcode when tapped and copies it only if it is
                // non-null.
                binding.barcodeTextCopyToClipboardIcon.setOnClickListener { ticket.barcode?.let { copyToClipboard(context, it) } }
                copyableText = true
            }
        }

        private fun populateBarcodeTypes(ticket: Ticket) {
            // Cleared on every bind, so a ticket without a barcode ends with an empty list and
            // selectBarcodeType sets multipleTypes.
            supportedTypes.clear()

            val barcode = ticket.barcode ?: return

            // A blank barcode such as " " also yields no formats.
            if (barcode.isNullOrBlank()) return

            // Keeps the order of barcodeTypes; CODE128 is dropped when the barcode is not ASCII.
            // For example, [QR, CODE128] with a non-ASCII barcode leaves [QR], which is drawn
            // without chips.
            supportedTypes.addAll(
                barcodeTypes
                    .filterNot { it == BarcodeFormat.CODE128 && !BarcodeGenerator.isAsciiBarcode(barcode) }
            )
        }

        private fun selectBarcodeType(ticket: Ticket) {
            if (supportedTypes.isNotEmpty()) {
                // Chips and their listeners are set up only when there is more than one format; a
                // single format is just drawn.
                if (supportedTypes.size > 1) {
                    barcodeUnavailable = true
                    showTypeChips()
                    bindClickListeners(ticket)
                }
                // The first supported format is drawn by default, and the chip matching it is
                // checked in bindClickListeners.
                showBarcode(supportedTypes.first(), ticket)
                barcodeShown = true
            } else {
                multipleTypes = true
            }
        }

        private fun showTypeChips() {
            binding.barcodeTypeQr.setVisible(supportedTypes.contains(BarcodeFormat.QR))
            binding.barcodeTypePdf417.setVisible(supportedTypes.contains(BarcodeFormat.PDF417))
            binding.barcodeTypeCode128.setVisible(supportedTypes.contains(BarcodeFormat.CODE128))
        }

        /**
         * Maps the first supported format to the id that is checked in the chip group; any other
         * format falls back to the QR id.
         */
        private fun getBarcodeIconRes(): Int = when (supportedTypes.first()) {
            BarcodeFormat.QR -> BarcodeIcons.qr
            BarcodeFormat.PDF417 -> BarcodeIcons.pdf417
            BarcodeFormat.CODE128 -> BarcodeIcons.code128
            else -> BarcodeIcons.qr
        }

        private fun bindClickListeners(ticket: Ticket) {
            // Checks the chip matching the format that selectBarcodeType draws by default.
            binding.barcodeTypeChipGroup.check(getBarcodeIconRes())
            // Each listener captures the ticket from this bind and redraws its barcode in the
            // tapped format.
            binding.barcodeTypePdf417.setOnClickListener { showBarcode(BarcodeFormat.PDF417, ticket) }
            binding.barcodeTypeCode128.setOnClickListener { showBarcode(BarcodeFormat.CODE128, ticket) }
            binding.barcodeTypeQr.setOnClickListener { showBarcode(BarcodeFormat.QR, ticket) }
        }

        private fun showBarcode(barcodeFormat: BarcodeFormat, ticket: Ticket) {
            // A new bitmap is generated on every call, so each chip tap builds the barcode image
            // again.
            binding.barCodeImageView.setImageBitmap(BarcodeGenerator.generate(barcodeFormat, ticket.barcode))
        }
    }
}
