/*
 * Shows the details of one NFT ticket by rendering the state stream of an injected view model.
 * onResume asks the view model for the state of the ticket id passed in the fragment arguments.
 * Each Idle, Error, Loading or loaded state emitted on the main thread then updates the loading
 * indicator, a login prompt, a snackbar or the bound ticket fields. The subscription is tied to
 * the fragment lifecycle, while the view binding is released in onDestroyView. For this reason,
 * state handling checks for a live binding before it touches views.
 */
package app.injection.dl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.events.data.TiltSensorFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentBraneFenDetailsBinding
import javax.inject.Inject
import app.data.model.NftTicket
import renteza.NftTicketViewModel
import renteza.NftTicketViewModel.ViewState.Error as ErrorState
import renteza.NftTicketViewModel.ViewState.Idle
import renteza.NftTicketViewModel.ViewState.Loading
import renteza.NftTicketViewModel.ViewState.NftTicketLoaded
import app.ui.bindDisposable
import app.ui.formatDate
import app.ui.formatDateTime
import app.ui.formatTime
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.nullIfEmpty

class BraneFenDetailsFragment: TiltSensorFragment() {

    /**
     * Set only by the injection in onInitialized. Reading it earlier throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: NftTicketViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBraneFenDetailsBinding = FragmentBraneFenDetailsBinding::inflate

    /**
     * Casts the base-class viewBinding on every access, so it can only be used between view
     * creation and onDestroyView.
     */
    override val binding get() = viewBinding as FragmentBraneFenDetailsBinding

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    /**
     * The state subscription starts here, before any view exists, and bindDisposable ties its
     * disposal to this lifecycle. That is why emissions that arrive without a view are dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    if (viewBinding == null) return@subscribe
                    // The when covers the four state types: Idle, ErrorState, Loading and
                    // NftTicketLoaded.
                    when(state) {
                        is Idle -> {
                            hideLoading()
                            // With no ticket to show, the fragment offers a login prompt, and its
                            // action hands control to the user module through the view model.
                            showLoginMessageView({
                                presenter.openUserModule()
                            })
                        }
                        is ErrorState -> {
                            hideLoading()
                            requireContext().run {
                                // Turns the error's throwable into an auth error message with the
                                // context as receiver.
                                showSnackbar(getAuthErrorMessage(state.throwable))
                            }
                        }
                        is Loading -> {
                            showLoading()
                        }
                        is NftTicketLoaded -> {
                            hideLoading()
                            bindNftTicket(state.nftTicket)
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        // The binding reference is cleared before super so the destroyed view hierarchy is not
        // held. The binding getter casts viewBinding and fails if it is called after this point.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the state on each resume. The view model navigates back when the arguments or
        // the "nft_ticket_id" string are missing, or when stateFor returns null for that id.
        arguments?.getString("nft_ticket_id")?.let { id ->
            presenter.stateFor(id) ?: presenter.back()
        } ?: presenter.back()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the shimmer header with the tilt-sensor base class, so that view responds to
        // device tilt.
        addSensorInteractiveView(binding.nftHeaderShimmer)
        // Clips the logo and icon images to the outline of their views.
        binding.logoImage.clipToOutline = true
        binding.iconImage.clipToOutline = true
    }

    /**
     * Runs each time a loaded state arrives, so every field and the click listener are overwritten
     * with the latest ticket.
     */
    private fun bindNftTicket(nftTicket: NftTicket) = binding.run {
        hintText.text = nftTicket.eventName
        captionText.text = nftTicket.eventStartDate.formatDate()
        statusText.text = nftTicket.eventStartDate.formatTime()
        summaryText.text = nftTicket.issuer
        // A null ticket type, or one that nullIfEmpty turns into null, is shown as "-".
        countText.text = nftTicket.ticketType?.nullIfEmpty()?: "-"
        priceText.text = nftTicket.dateOfIssuance.formatDateTime()
        secondaryButton.text = nftTicket.nftType
        subtitleText.text = nftTicket.blockchainUrl
        primaryButton.setOnClickListener { openTicketUrl(nftTicket) }
    }

    /**
     * Opens the ticket's block explorer URL with an ACTION_VIEW intent, letting the system choose
     * the app that handles the URI.
     */
    private fun openTicketUrl(nftTicket: NftTicket){
        ContextCompat.startActivity(
            requireContext(),
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(nftTicket.blockExplorerUrl)
            ),
            null
        )
    }

    /**
     * Inflates the shared wallet app bar layout and sets a back-arrow navigation icon and the
     * ticket-detail title on its toolbar.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.simple_wallet_app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon =
                    parent.context.getDrawableCompat(R.drawable.simple_wallet_ic_arrow_back)
                setTitle(context.getString(R.string.simple_wallet_ticket_detail_fragment_title))
            }
        }
    }

    /**
     * Reports the value of showToolbar, which starts as true.
     */
    override val isFullscreen get() = showToolbar

    private var showToolbar = true
}
