/*
 * Shows one ticket per pager page, binding event date, venue, price, NFT actions and a barcode
 * into an inflated ticket layout. instantiateItem binds a page and registers its shimmer view and
 * barcode views under the same key, "ticket_position<position>", and destroyItem drops both. The
 * barcode format is one adapter-wide value, so picking a format on any page redraws every tracked
 * barcode and syncs the other pages' chip groups.
 */
package app.tickets4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.R
import app.coupon.model.formatAddress
import app.data.model.EventTicket
import app.ui.BarcodeFormat
import app.ui.formatDate
import app.ui.formatTime
import app.ui.BarcodeGenerator.generate
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.openMapsForAddress
import app.ui.show
import com.google.android.material.chip.ChipGroup
import com.obrevik.brineren.databinding.StemxTicketDetailsItemBinding

/**
 * The callbacks register a view with a tag, unregister by that tag, and receive an NFT ticket id
 * when an NFT action is tapped.
 */
class TicketPagerAdapter(
    private val context: Context,
    private val ticketList: List<EventTicket>,
    private val addSensorInteractiveView: (View, Any) -> Unit,
    private val removeSensorInteractiveViewByTag: (Any) -> Unit,
    private val nftListDetails: (nftTicketId: String) -> Unit
) : PagerAdapter() {

    data class BarcodeGroupViewsWitBarcode(
        val barcode: String,
        val barcodeImageView: ImageView,
        val chipGroup: ChipGroup
    )

    /**
     * Shared by all pages and starting as QR; it is read whenever a barcode is drawn, so pages
     * created after a change also use the new format.
     */
    private var barcodeType: BarcodeFormat = BarcodeFormat.QR

    // Barcode views of the instantiated pages, keyed by "ticket_position<position>"
    private var barcodeInfo = mutableMapOf<String, BarcodeGroupViewsWitBarcode>()

    private val binder: (LayoutInflater, ViewGroup, Boolean) -> StemxTicketDetailsItemBinding =
        StemxTicketDetailsItemBinding::inflate

    private fun bind(position: Int, ticket: EventTicket, binding: StemxTicketDetailsItemBinding) {
        val content = binding.ticketLayout

        // Without a date the whole date group is hidden; otherwise the same formatted date fills
        // both emailText and phoneText.
        ticket.eventDate?.let {
            val readableDate = it.formatDate()

            content.emailText.text = readableDate
            content.phoneText.text = readableDate
            content.ratingText.text = it.formatTime()
        } ?: run {
            content.eventDateGroup.hide()
        }

        content.categoryText.text = ticket.eventName
        content.descriptionText.text = ticket.auditName

        val addressText = ticket.address?.let {
            it.formatAddress(
                context = context,
                isOneLine = false
            )
        }

        // With no formatted address, the label, address text and navigation icon are all hidden,
        // so the maps action is only reachable when an address exists.
        addressText?.let { address ->
            content.eventAddress.text = address
            content.eventVenueNavigationIcon.setOnClickListener {
                openMapsForAddress(context, ticket.address)
            }
        } ?: run {
            content.eventAddressLabel.hide()
            content.eventAddress.hide()
            content.eventVenueNavigationIcon.hide()

        }

        content.priceText.text = ticket.priceCategoryName?.nullIfEmpty() ?: "-"

        // Tickets without an NFT id hide the NFT group and show spacing instead; with one, both
        // closeText and actionButton open its details.
        if (ticket.nftTicketId == null) {
            content.nftGroup.hide()
            content.nftHeaderSpacing.show()
        } else {
            content.closeText.setOnClickListener {
                nftListDetails(ticket.nftTicketId)
            }

            content.actionButton.setOnClickListener {
                nftListDetails(ticket.nftTicketId)
            }
        }

        bindBarcode(position, ticket, binding)

        addSensorInteractiveView(content.nftHeaderShimmer, "ticket_position$position")
    }

    private fun bindBarcode(position: Int, ticket: EventTicket, binding: StemxTicketDetailsItemBinding) {
        // A page with no barcode hides its barcode group and is never added to barcodeInfo, so
        // format changes skip it.
        ticket.barcode?.nullIfEmpty()?.let { barcode ->
            val content = binding.ticketLayout
            val key = "ticket_position$position"

            barcodeInfo[key] = BarcodeGroupViewsWitBarcode(
                barcode = barcode,
                barcodeImageView = content.barcodeImageView,
                chipGroup = content.barcodeTypeChipGroup
            )

            renderBarcode(content.barcodeImageView, barcodeType, barcode)

            content.barcodeTypeChipGroup.check(barcodeTypeIcon())

            // Choosing a format updates the shared barcodeType and redraws every tracked page, not
            // only this one.
            content.secondChip.setOnClickListener {
                barcodeType = BarcodeFormat.QR

                refreshBarcodes(position)
            }

            content.firstChip.setOnClickListener {
                barcodeType = BarcodeFormat.CODE128

                refreshBarcodes(position)
            }
        } ?: run {
            binding.ticketLayout.barcodeGroup.hide()
        }
    }

    private fun renderBarcode(barcodeImageView: ImageView, type: BarcodeFormat, barcode: String) {
        barcodeImageView.setImageBitmap(generate(type, barcode))
    }

    private fun refreshBarcodes(position: Int) {
        val selectedKey = "ticket_position$position"

        // Every tracked page is redrawn, but only pages other than the tapped one have their chip
        // group re-checked to match barcodeType.
        barcodeInfo.forEach { (key, barcodeGroupViews) ->
            renderBarcode(barcodeGroupViews.barcodeImageView, barcodeType, barcodeGroupViews.barcode)

            if (key != selectedKey) {
                barcodeGroupViews.chipGroup.check(barcodeTypeIcon())
            }
        }
    }

    private fun barcodeTypeIcon(): Int {
        return if (barcodeType == BarcodeFormat.QR) R.id.qrChip else R.id.code128Chip
    }

    override fun getCount(): Int {
        return ticketList.size
    }

    /**
     * instantiateItem returns the root view itself as the page key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the entry keeps later format changes from redrawing a detached page; the same
        // key also unregisters the shimmer view, e.g. "ticket_position3" for position 3.
        barcodeInfo.remove("ticket_position$position")

        removeSensorInteractiveViewByTag("ticket_position$position")

        container.removeView(`object` as View)
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val item = ticketList[position]

        val binding = binder(LayoutInflater.from(context), container, false)

        bind(position, item, binding)

        container.addView(binding.root)

        return binding.root
    }

}
