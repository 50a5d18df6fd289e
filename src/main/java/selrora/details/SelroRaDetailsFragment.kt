/*
 * Shows one stored card's details screen: a QR barcode with the formatted number, a credit
 * balance, NFC/HCE status and a transaction history list, all driven by states from the injected
 * view model. onViewCreated wires the list and pull-to-refresh, subscribes render to
 * presenter.state on the main thread for the view's lifetime, then calls loadDetails to ask for
 * fresh card and history data. render turns each state into visibility changes, and a loaded card
 * passes through bindCard to the number, balance, NFC and warning helpers. A menu item forces the
 * window brightness to full and back, and onPause always restores it. When bindCard finds an
 * active, present HCE card on an NFC device, it sets a flag that switches wallet NFC activation
 * off on pause and on again on resume.
 */
package selrora.details

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.selrora.R
import com.obrevik.selrora.SelroRaModule
import com.obrevik.selrora.databinding.FragmentSelroraDetailsBinding
import app.common.util.formatCardNumber
import app.common.util.isNfcAvailable
import app.model.HceCardStatus
import app.model.SelroRaCard
import app.report.history.StopCardHistoryAdapter
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.copyToClipboard
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import javax.inject.Inject
import selrora.card2.SelroRaCardViewModel

class SelroRaDetailsFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: SelroRaCardViewModel

    private val pagingEnabled = true
    /**
     * True only while this fragment has forced the window brightness to 1. It decides which menu
     * icon is shown and which branch the brightness item runs.
     */
    private var brightnessBoosted = false
    /**
     * Kept so onDestroyView can unregister it. The adapter lives as long as the fragment, so an
     * observer left registered would keep calling into a destroyed view.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Set only in updateCardState, and only for an active, present HCE card on an NFC device.
     * Nothing here clears it, so every later pause and resume keeps toggling activation.
     */
    private var shouldRefreshOnResume = false

    /**
     * Created once per fragment and reused when the view is recreated, so its items survive view
     * destruction.
     */
    private val transactionsAdapter: StopCardHistoryAdapter by lazy(::StopCardHistoryAdapter)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelroraDetailsBinding =
        FragmentSelroraDetailsBinding::inflate

    override val binding: FragmentSelroraDetailsBinding
        get() = viewBinding as FragmentSelroraDetailsBinding

    override fun onInitialized() {
        SelroRaModule.instance.component.detailsComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked and
        // the brightness toggle does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_selrora_details, menu)

    }

    override fun onDestroyView() {
        adapterDataObserver?.let {
            transactionsAdapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }

        // Detaches the RecyclerView from the fragment-scoped adapter so the adapter holds no
        // reference to the old view hierarchy.
        binding.transactionsContainer.adapter = null

        super.onDestroyView()
    }

    /**
     * Returns true only for the brightness item. Any other id returns false so other handlers can
     * take it.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {

            R.id.brightness -> {
                when {
                    brightnessBoosted -> restoreScreenBrightness()
                    else -> maximizeScreenBrightness()
                }

                true
            }

            else -> false
        }

    override fun onPause() {
        // Runs on every pause so forced full brightness does not carry over to other screens. It
        // also resets brightnessBoosted to false.
        restoreScreenBrightness()

        // Pairs with onResume. Activation is turned off only after updateCardState has turned it
        // on at least once.
        if (shouldRefreshOnResume) {
            presenter.nfcActivationOff()
        }

        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val brightnessMenuItem = menu.findItem(R.id.brightness)

        // The icon mirrors brightnessBoosted. updateBrightnessState invalidates the menu so this
        // method runs again after each toggle.
        when {
            brightnessBoosted -> context?.let {
                brightnessMenuItem.icon = it.getDrawableCompat(R.drawable.ic_brightness_boosted)
            }

            else -> context?.let {
                brightnessMenuItem.icon = it.getDrawableCompat(R.drawable.ic_brightness_normal)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (shouldRefreshOnResume) {
            presenter.nfcActivationOnWallet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            trailingIcon.clipToOutline = true

            // The list's own size does not depend on how many items the adapter holds.
            transactionsContainer.setHasFixedSize(true)
            transactionsContainer.layoutManager = LinearLayoutManager(context)
            transactionsContainer.adapter = transactionsAdapter

            // The callback's flag drives only the container's visibility. The HistoryListLoaded
            // and LoadingHistory states also show and hide the same container.
            adapterDataObserver = transactionsAdapter.observeHasItems { only ->
                transactionsContainer.setVisible(only)
            }

            // A pull refreshes both the card and the history, just as the first load does.
            refreshLayout.setOnRefreshListener { loadDetails() }
        }

        // The subscription is bound to the view lifecycle, because render touches binding.
        viewLifecycleOwner.lifecycle.bindDisposable {
            // render touches binding views, so emissions are moved to the main thread first.
            presenter.state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render)
        }

        // Called after the subscription exists so the states this refresh emits reach render.
        loadDetails()
    }

    override fun createAppBar(parent: ViewGroup) =
        inflateAppBarLayout(R.layout.appbar_selrora_details, parent) {
            val materialToolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            materialToolbar.navigationIcon =
                parent.context.getDrawableCompat(R.drawable.ic_back)
            materialToolbar.title = materialToolbar.context.getString(R.string.selroRaDetailsTitle)
        }

    /**
     * pagingEnabled is a constant true, so this screen always reports itself as fullscreen.
     */
    override val isFullscreen get() = pagingEnabled

    /**
     * The image view is shown even for an empty number, but the bitmap and number views are filled
     * only when the number is non-empty. bindCardNumber passes only non-empty numbers.
     */
    private fun showBarcode(unformattedCardNumber: String) {
        binding.apply {
            barCodeImageView.show()

            if (unformattedCardNumber.isNotEmpty()) {
                barCodeImageView.setImageBitmap(BarcodeGenerator.generate(BarcodeFormat.QR, unformattedCardNumber))
                cardNumber.show()
                cardNumberBackground.show()
                closedCardCardNumber.show()
                cardNumberCopyToClipboardIcon.show()

                cardNumber.text = unformattedCardNumber.formatCardNumber()
                // The open and closed card layouts show the same formatted text.
                closedCardCardNumber.text = cardNumber.text
                cardNumberCopyToClipboardIcon.setOnClickListener {
                    // The clipboard receives the raw digits, not the formatted text shown on
                    // screen.
                    copyToClipboard(requireContext(), unformattedCardNumber)
                }
            }
        }
    }

    /**
     * Order matters. updateCardState may overwrite closedCardCardNumber with the download label
     * that bindCardNumber has just set, so it must run after bindCardNumber.
     */
    private fun bindCard(selroRaCard: SelroRaCard): FragmentSelroraDetailsBinding =
        binding.also {
            bindCardNumber(selroRaCard)
            bindCreditBalance(selroRaCard.creditBalance)
            updateCardState(selroRaCard)
            updateUsageWarning(selroRaCard)
        }

    private fun bindCardNumber(selroRaCard: SelroRaCard): FragmentSelroraDetailsBinding = binding.also {
        // The physical card number wins over the HCE number. For example, with cardNumber null and
        // an HCE number of "123", the barcode encodes "123". When both are empty, all card views
        // are hidden.
        val cardNumber = selroRaCard.cardNumber.orEmpty()
        val hceCardNumber = selroRaCard.hceCardInfo?.cardNumber.orEmpty()

        when {
            cardNumber.isNotEmpty() -> {
                showBarcode(cardNumber)
            }
            hceCardNumber.isNotEmpty() -> {
                showBarcode(hceCardNumber)
            }
            else -> {
                hideCardViews()
            }
        }
    }

    /**
     * A null balance hides both the label and the value. Otherwise the value is grouped for the
     * default locale, so 12345 shows as "12,345" in US English.
     */
    private fun bindCreditBalance(creditBalance: Long?): FragmentSelroraDetailsBinding = binding.also {
        when {
            creditBalance != null -> {
                it.selroRaBalanceLabel.show()
                it.selroRaBalance.show()
                it.selroRaBalance.text = NumberFormat.getNumberInstance(
                    java.util.Locale.getDefault()
                ).format(creditBalance)
            }

            else -> {
                it.selroRaBalanceLabel.hide()
                it.selroRaBalance.hide()
            }
        }
    }

    private fun hideCardViews() {
        binding.apply {
            barCodeImageView.hide()
            cardNumber.hide()
            cardNumberCopyToClipboardIcon.hide()
            closedCardCardNumber.hide()
            cardNumberBackground.hide()
        }
    }

    private fun updateUsageWarning(selroRaCard: SelroRaCard) {
        // The warning stays hidden only when the status is ACTIVE and the card is present. A null
        // hceCardInfo compares as not ACTIVE, so the warning shows.
        binding.cardUsageWarning.setVisible(
            selroRaCard.hceCardInfo?.hceCardStatus != HceCardStatus.ACTIVE ||
                !selroRaCard.isHceCardPresent
        )
    }

    private fun updateCardState(selroRaCard: SelroRaCard) {
        // There are three outcomes: with NFC and an active, present card, activation is switched
        // on and remembered; with NFC and a PENDING card, a download prompt is shown; in every
        // other case nothing changes here.
        when {
            isNfcAvailable(requireContext()) &&
                selroRaCard.hceCardInfo?.hceCardStatus == HceCardStatus.ACTIVE
                    && selroRaCard.isHceCardPresent -> {
                shouldRefreshOnResume = true
                presenter.nfcActivationOnWallet()
            }
            // Reached only when the first branch failed, so the card is not both active and
            // present.
            isNfcAvailable(requireContext()) -> {
                when {
                    selroRaCard.hceCardInfo?.hceCardStatus == HceCardStatus.PENDING -> {
                        binding.closedCardCardNumber.apply {
                            show()
                            binding.cardNumberBackground.show()
                            // This replaces the formatted number that showBarcode put in the same
                            // view, and tapping it starts the HCE download.
                            setText(R.string.downloadCardLabel)
                            setOnClickListener {
                                presenter.downloadHceCard()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadDetails() {
        // These are two independent requests, and each reports back through its own states in
        // render.
        presenter.refreshSelroRaCard()
        presenter.refreshHistory()
    }

    private fun render(state: SelroRaCardViewModel.SelroRaCardState) {
        // Every terminal state stops the refresh spinner. The two NFC-level states leave it as it
        // is.
        when (state) {

            SelroRaCardViewModel.SelroRaCardState.LoadingSelroRaCard -> {
                binding.refreshLayout.isRefreshing = true

                showLoading()
            }

            SelroRaCardViewModel.SelroRaCardState.LoadingHistory -> {
                binding.refreshLayout.isRefreshing = true

                binding.transactionsLabel.hide()
                binding.transactionsContainer.hide()
                binding.loginForTransactionsButton.hide()
            }

            SelroRaCardViewModel.SelroRaCardState.LoadingNfcActivationLevel ->
                binding.nfcLogo.hide()

            SelroRaCardViewModel.SelroRaCardState.NoSelroRaCard -> {
                binding.refreshLayout.isRefreshing = false

                // Having no card sends the user to the shop instead of showing an empty screen.
                presenter.openShop()
            }

            is SelroRaCardViewModel.SelroRaCardState.SelroRaCardLoaded -> {
                binding.refreshLayout.isRefreshing = false

                hideLoading()
                bindCard(state.selroRaCard)
            }

            is SelroRaCardViewModel.SelroRaCardState.NfcActivationLevelSet ->
                binding.nfcLogo.show()

            is SelroRaCardViewModel.SelroRaCardState.HistoryListLoaded -> {
                binding.refreshLayout.isRefreshing = false

                // The adapter observer registered in onViewCreated reacts to this change in items.
                transactionsAdapter.setItems(state.historyList)

                binding.transactionsLabel.show()
                binding.transactionsContainer.show()
            }

            is SelroRaCardViewModel.SelroRaCardState.Error -> {
                binding.refreshLayout.isRefreshing = false

                hideLoading()
                // The snackbar text comes from the error through getAuthErrorMessage. The card
                // views keep whatever they showed before.
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

            is SelroRaCardViewModel.SelroRaCardState.NfcActivationLevelError ->
                binding.nfcLogo.hide()

            is SelroRaCardViewModel.SelroRaCardState.HistoryError -> {
                binding.refreshLayout.isRefreshing = false

                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

            SelroRaCardViewModel.SelroRaCardState.NoHistory -> {
                binding.refreshLayout.isRefreshing = false

                showSnackbar(requireContext().getString(R.string.pleaseRetryProcessLabel))
            }

            SelroRaCardViewModel.SelroRaCardState.LoginRequired -> {
                binding.refreshLayout.isRefreshing = false

                binding.loginForTransactionsButton.apply {
                    show()
                    // The button stays visible after this state, since only LoadingHistory hides
                    // it again.
                    setOnClickListener { presenter.login() }
                }
            }

            SelroRaCardViewModel.SelroRaCardState.MaintenanceRequired -> {
                binding.refreshLayout.isRefreshing = false

                showSnackbar(requireContext().getString(R.string.maintenanceInProgress))
            }
        }

    }

    private fun restoreScreenBrightness() {
        // -1 hands the brightness back to the system setting
        (context as? Activity)?.window?.apply {
            // The attributes object must be assigned back to the window for the change to take
            // effect. Editing the returned copy alone does nothing.
            attributes = attributes.apply { screenBrightness = -1f }
        }

        updateBrightnessState(false)
    }

    private fun maximizeScreenBrightness() {
        (context as? Activity)?.window?.apply {
            // 1f is the maximum brightness, applied only to this activity's window.
            attributes = attributes.apply { screenBrightness = 1f }
        }

        updateBrightnessState(true)
    }

    private fun updateBrightnessState(value: Boolean) {
        // Rebuilds the menu so onPrepareOptionsMenu swaps the brightness icon.
        activity?.invalidateOptionsMenu()

        brightnessBoosted = value
    }
}
