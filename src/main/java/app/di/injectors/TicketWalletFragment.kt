/*
 * Shows the signed-in user's event tickets as one card per ticket in ticketListHolder, grouped by
 * event, and keeps them in step with the presenter's state stream. The state subscription starts
 * in onCreate and outlives the view, so render runs only while viewBinding is set. renderTickets
 * fills ticketsByEvent, then inflates and binds each card and registers its shimmer view with the
 * tilt sensor base class. It also moves listOffset and ticketIndex forward as it goes. Click
 * handlers send ticket and NFT actions back to the presenter, and the action button opens the host
 * of the configured server in an external viewer.
 */
package app.di.injectors

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import app.events.data.TiltSensorFragment
import com.obrevik.brineren.BrineRenModule
import databinding.FragmentStemxWalletListBinding
import databinding.StemxTicketWalletItemBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.coupon.model.formatAddress
import app.data.model.EventTicket
import app.tickets3.TicketListViewModel as TicketListPresenter
import resources.R
import app.ui.getAuthErrorMessage
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.bindDisposable as bindDisposables
import app.ui.formatDate
import app.ui.formatTime
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.openMapsForAddress
import app.ui.setMargins
import app.ui.setVisible
import app.ui.show

class TicketWalletFragment : TiltSensorFragment() {
    /**
     * Both injected fields are lateinit, so reading either before onInitialized has run the
     * component injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TicketListPresenter

    @Inject
    lateinit var configuration: BrineRenModule.Configuration

    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentStemxWalletListBinding =
        FragmentStemxWalletListBinding::inflate

    private val ticketItemInflater: (LayoutInflater, ViewGroup?, Boolean) -> StemxTicketWalletItemBinding =
        StemxTicketWalletItemBinding::inflate

    /**
     * Both sizes are lazy because resources need an attached fragment. itemSpacing is added after
     * each event group, and sectionSpacing between tickets of the same group.
     */
    private val itemSpacing by lazy { resources.getDimension(R.dimen.size_short).toInt() }
    private val sectionSpacing by lazy { resources.getDimension(R.dimen.size_gap).toInt() }

    /**
     * The map is a LinkedHashMap, so events keep the order in which they first appear in the
     * ticket list. Cards are built in that order.
     */
    private var ticketsByEvent: MutableMap<String, MutableList<EventTicket>> = mutableMapOf()

    /**
     * Running top margin for the next card. It is reset to 0 at the start of each renderTickets
     * and only grows during it.
     */
    private var listOffset = 0
    /**
     * Position of the card being built, counted in grouped order, not in the order of the input
     * list.
     */
    private var ticketIndex = 0

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle and not to the view. States that
        // arrive while there is no view are skipped, since render calls getBinding.
        lifecycle.bindDisposables {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (viewBinding != null) render(it) }
        }
    }

    /**
     * The view is cleared and viewBinding is nulled before super, so any state that arrives later
     * is dropped by the null check in the subscription.
     */
    override fun onDestroyView() {
        hideLoading()

        if (viewBinding != null) {
            binding.refreshLayout.isRefreshing = false
            binding.ticketListHolder.removeAllViews()

            viewBinding = null
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            refreshLayout.setOnRefreshListener(::onRefresh)
            actionButton.setOnClickListener(::onOpenStemXClick)
        }

        presenter.refresh()
    }

    /**
     * The cast fails when viewBinding is null, which is why the subscription and onDestroyView
     * check viewBinding before touching binding.
     */
    override val binding: FragmentStemxWalletListBinding get() =
        viewBinding as FragmentStemxWalletListBinding

    /**
     * Each call rebuilds the map from scratch with new lists. A click listener from an earlier
     * render therefore keeps its own list and does not see later renders.
     */
    private fun groupTicketsByEvent(tickets: List<EventTicket>) {
        ticketsByEvent.clear()

        tickets.forEach { ticket ->
            if (!ticketsByEvent.containsKey(ticket.eventId)) {
                ticketsByEvent[ticket.eventId] = mutableListOf()
            }

            ticketsByEvent[ticket.eventId]?.add(ticket)
        }
    }

    /**
     * Every branch except Loading stops the refresh spinner. Error only shows a snackbar and
     * leaves the cards already on screen in place.
     */
    private fun render(state: TicketListPresenter.TicketListState) {
        when (state) {
            TicketListPresenter.TicketListState.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
            }

            is TicketListPresenter.TicketListState.TicketsLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false

                renderTickets(state.tickets)
            }

            TicketListPresenter.TicketListState.LoggedOut -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false

                binding.noTicketsGroup.setVisible(false)

                // Tapping the login message hands navigation to the presenter rather than handling
                // it here.
                showLoginMessageView({
                    presenter.navigateToUserModule()
                })
            }

            is TicketListPresenter.TicketListState.Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false

                val message = requireContext().getAuthErrorMessage(state.throwable)

                showSnackbar(message)
            }
        }
    }

    private fun renderTickets(tickets: List<EventTicket>) {
        // The early return hides the holder without removing its children or clearing sensor
        // views.
        if (tickets.isEmpty()) {
            binding.noTicketsGroup.setVisible(true)
            binding.ticketListHolder.setVisible(false)

            return
        }

        binding.noTicketsGroup.setVisible(false)
        binding.ticketListHolder.setVisible(true)
        binding.ticketListHolder.removeAllViews()

        listOffset = 0

        // This must run before any card is built, because bindTicket reads ticketsByEvent to wire
        // the card click to that event's whole group.
        groupTicketsByEvent(tickets)

        // create tickets
        ticketIndex = 0
        // lastInList compares against the grouped order. For tickets [A1, B1, A2] the cards are
        // A1, A2, B1, so B1 gets the barcode, not A2.
        val size = tickets.size - 1

        // It runs before any addSensorInteractiveView call of this render.
        clearSensorViews()

        ticketsByEvent.entries.forEach { eventTickets ->
            val eventSize = eventTickets.value.size - 1

            eventTickets.value.forEachIndexed { index, ticket ->
                addTicketView(ticket, ticketIndex == size)

                // The top margin is cumulative. For groups of 2 and 1 tickets, with S =
                // sectionSpacing and I = itemSpacing, the margins are 0, S, S+I: the last ticket
                // of a group adds nothing, and each group end adds I.
                listOffset += if (index < eventSize) sectionSpacing else 0

                ++ticketIndex
            }

            listOffset += itemSpacing
        }
    }

    private fun addTicketView(eventTicket: EventTicket, lastInList: Boolean) {
        // The card is inflated with attachToParent false. It is added to the holder by hand below,
        // after its layout params are replaced.
        val ticketBinding = ticketItemInflater(
            LayoutInflater.from(requireContext()),
            binding.ticketListHolder,
            false
        )

        // MarginLayoutParams is set so that the margin set after addView has params that can carry
        // it.
        ticketBinding.root.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bindTicket(eventTicket, ticketBinding)

        // only the last ticket in the list shows its barcode
        if (lastInList) {
            bindBarcode(eventTicket, ticketBinding)
        }

        binding.ticketListHolder.addView(ticketBinding.root)

        addSensorInteractiveView(ticketBinding.nftHeaderShimmer)

        // addView appends at the end, so the last child is the card just added. It gets listOffset
        // as its top margin.
        binding.ticketListHolder.let {
            it[it.childCount - 1].setMargins(
                left = 0,
                top = listOffset,
                right = 0,
                bottom = 0
            )
        }

        with(ticketBinding) {
            categoryText.text = eventTicket.eventName
        }
    }

    private fun bindBarcode(eventTicket: EventTicket, eventTicketBinding: StemxTicketWalletItemBinding) {
        // A null barcode, or one that nullIfEmpty turns to null, makes the let yield null, and the
        // whole barcodeGroup is hidden.
        eventTicket.barcode?.nullIfEmpty()?.let { barcode ->

            with(eventTicketBinding) {
                chipGroup.check(R.id.firstChip)

                renderBarcode(barcodeImageView, BarcodeFormat.QR, barcode)

                secondChip.setOnClickListener {
                    renderBarcode(barcodeImageView, BarcodeFormat.QR, barcode)
                }

                firstChip.setOnClickListener {
                    renderBarcode(barcodeImageView, BarcodeFormat.CODE128, barcode)
                }
            }
        } ?: run {
            eventTicketBinding.barcodeGroup.hide()
        }
    }

    private fun renderBarcode(imageView: ImageView, format: BarcodeFormat, barcode: String) {
        imageView.setImageBitmap(
            BarcodeGenerator.generate(
                format = format,
                barcode = barcode
            )
        )
    }

    /**
     * Each optional field hides its own view group when it is missing. The with blocks end in
     * Unit, so the elvis branches run only when the value really is null.
     */
    private fun bindTicket(eventTicket: EventTicket, ticketBinding: StemxTicketWalletItemBinding) {
        eventTicket.eventDate?.let {
            with(ticketBinding) {
                val date = it.formatDate()

                emailText.text = date
                phoneText.text = date
                ratingText.text = it.formatTime()
            }
        } ?: run {
            ticketBinding.eventDateGroup.hide()
        }

        with(ticketBinding) {
            categoryText.text = eventTicket.eventName
            descriptionText.text = eventTicket.auditName
        }

        // If formatAddress returns null, the inner let yields null and the address views are
        // hidden too, just as for a null address.
        eventTicket.address?.let { address ->
            address.formatAddress(requireContext(), isOneLine = false)?.let { fullAddress ->
                with(ticketBinding) {
                    eventAddress.text = fullAddress
                    eventVenueNavigationIcon.setOnClickListener {
                        onVenueNavigationClick(eventTicket, it)
                    }
                }
            }
        } ?: run {
            with(ticketBinding) {
                eventAddressLabel.hide()
                eventAddress.hide()
                eventVenueNavigationIcon.hide()
            }
        }

        with(ticketBinding) {
            // A null or empty price category name is shown as a dash.
            priceText.text = (eventTicket.priceCategoryName?.nullIfEmpty() ?: "-")
        }

        ticketsByEvent[eventTicket.eventId]?.let { eventTickets ->
            ticketBinding.rootLayout.setOnClickListener {
                onTicketsClick(eventTickets, it)
            }
        }

        // Without an NFT id, the NFT group is hidden and nftHeaderSpacing is shown in its place.
        eventTicket.nftTicketId?.let { nftTicketId ->
            ticketBinding.photoThree.setOnClickListener {
                onNftClick(nftTicketId, it)
            }

            ticketBinding.actionButton.setOnClickListener {
                onNftInfoClick(nftTicketId, it)
            }
        } ?: run {
            ticketBinding.nftGroup.hide()
            ticketBinding.nftHeaderSpacing.show()
        }
    }

    /**
     * Pull to refresh and onViewCreated both call refresh. The result comes back only through the
     * state stream.
     */
    private fun onRefresh() = presenter.refresh()

    private fun onTicketsClick(eventTickets: List<EventTicket>, navView: View) {
        presenter.openTicketDetails(eventTickets)
    }

    private fun onVenueNavigationClick(eventTicket: EventTicket, navView: View) {
        openMapsForAddress(requireContext(), eventTicket.address)
    }

    private fun onNftClick(nftTicketId: String, navView: View) {
        presenter.openNftDetails(nftTicketId)
    }

    private fun onNftInfoClick(nftTicketId: String, navView: View) {
        presenter.openNftDetails(nftTicketId)
    }

    private fun onOpenStemXClick(navView: View) {
        openStemXServer()
    }

    private fun openStemXServer() {
        val url = configuration.stemXServerBaseUrl

        val index = url.indexOf("/", 8)
        val host = url.substring(0, index)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(host))
        ContextCompat.startActivity(requireContext(), intent, null)
    }
}
