/*
 * Binds purchased products to ticket cards in a RecyclerView, and the adapter-wide
 * listingProductStatus decides whether each row is drawn as valid, future or invalid. bind first
 * hides every action button and both remaining-time views, then the chosen bind path shows only
 * what applies. Stored tokens are looked up per purchase through the supplied lambdas. A row whose
 * tokenId differs from its stored token gets the move-to-device button, and that stored token is
 * removed. Countdowns for rows close to their start are kept in timers, keyed by purchase id,
 * until cancelTimers stops them.
 */
package app.ticket.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonGridBinding
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.billing2.getLabelRes
import app.ui.formatDate
import app.ui.formatDateTime
import app.ui.hide
import app.ui.show
import productowner.contract.StringIds
import productview.ExpirationCountDownTimer
import productview.bindHeaderImages
import productview.formatValidity
import productview.hasFavoriteStationOption
import productview.minutesToMillis
import java.util.Calendar
import java.util.Date

class TicketListAdapter(
    private val context: Context,
    private val listingProductStatus: ValidityState,
    private val ticketSelectedListener: (PurchasedProduct) -> Unit,
    private val metroStationSelectedListener: (PurchasedProduct) -> Unit,
    private val scanCodeSelectedListener: (PurchasedProduct) -> Unit,
    private val reBuyListener: (PurchasedProduct) -> Unit,
    private val countDownOnFinishCallback: () -> Unit,
    private val getStoredTokenByPurchaseId: (purchaseId: String) -> String,
    private val removeStoredTokenByPurchaseId: (purchaseId: String) -> Unit,
    private val movePurchaseToDevice: (purchaseId: String) -> Unit,
) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    /**
     * Countdowns keyed by purchase id; startCountDown puts one here each time it starts a timer,
     * replacing any earlier entry under the same id.
     */
    private val timers = mutableMapOf<String, ExpirationCountDownTimer>()
    /**
     * Stops every countdown recorded in timers; the entries stay in the map.
     */
    fun cancelTimers() {
        for (timer in timers.values) {
            timer.cancel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        return TicketViewHolder(ButtonGridBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount() = ticketsList.count()

    /**
     * Assigning a new list calls notifyDataSetChanged so every row rebinds; changing the current
     * list in place does not notify.
     */
    @set:SuppressLint("NotifyDataSetChanged")
    var ticketsList: MutableList<PurchasedProduct> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(ticketsList[position])
    }

    inner class TicketViewHolder constructor(
        private val binding: ButtonGridBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Hides all five action views so a recycled holder starts with none visible; the bind path
         * then shows only those that apply.
         */
        private fun showActionButtons() = with(binding) {
            scanCode.hide()
            metroStations.hide()
            ticketMoveInfo.hide()
            moveProduct.hide()
            reBuy.hide()
            return@with binding
        }

        /**
         * Hides both remaining-time views; only startCountDown shows them again, and only when it
         * starts a timer.
         */
        private fun showRemainingTimeViews() = with(binding) {
            remainingTimeLabel.hide()
            remainingTimeValue.hide()
            return@with binding
        }

        /**
         * Starts a countdown only when validityEnd lies strictly between now and now plus the
         * delay. A null or zero delayDuration arrives as 0 and returns at once. Example: if
         * delayDuration 10 is converted to 600000, an end 300000 ms away starts a timer on the
         * remaining-time label. An end 900000 ms away, or one already past, does nothing.
         */
        private fun startCountDown(
            purchaseId: String,
            validityEnd: Date,
            delayDuration: Long,
            timers: MutableMap<String, ExpirationCountDownTimer>,
            countDownFinishCallback: () -> Unit,
        ) {
            if (delayDuration == 0L) return
            val delayDurationInMillis = minutesToMillis(delayDuration)

            val calendar = Calendar.getInstance()
            val remainingTime = validityEnd.time - calendar.timeInMillis

            // The range 1..(delay - 1) leaves out ends already reached and ends exactly one full
            // delay away.
            if (remainingTime in 1..(delayDurationInMillis - 1)) {
                val timeLabel = binding.remainingTimeValue
                // When the timer finishes it calls the adapter-wide countDownOnFinishCallback.
                val timer = ExpirationCountDownTimer(remainingTime, timeLabel) { countDownFinishCallback() }
                binding.remainingTimeLabel.show()
                binding.remainingTimeValue.show()
                timer.start()
                timers[purchaseId] = timer
            }
        }

        /**
         * Invalid and suspended rows show the item's own status label and a re-buy button; no
         * move, scan or station buttons are bound.
         */
        private fun bindInvalidTicket(item: PurchasedProduct): Unit = with(binding) {
            ticketInfoLabel.text = context.getString(StringIds.invalidTicketInfoLabel)
            ticketInfoValue.text = context.getString(item.productStatus.getLabelRes())
            showTicketInfo()
            bindReBuyButton(item)
        }

        /**
         * Shown only for items whose facade elements offer a favorite station and whose own status
         * is VALID; otherwise it stays hidden from the reset in bind and gets no click listener.
         */
        private fun bindMetroStationButton(item: PurchasedProduct) = binding.metroStations.apply {
            val hasFavoriteStationOption = item.facadeElements?.hasFavoriteStationOption() == true
            if (hasFavoriteStationOption && item.productStatus == ValidityState.VALID) {
                this.show()
                setOnClickListener { metroStationSelectedListener(item) }
            }
        }

        /**
         * The stored token for this purchase is removed through the supplied lambda, and the move
         * button hands the purchase id to movePurchaseToDevice.
         */
        private fun bindMoveProduct(item: PurchasedProduct) = with(binding) {
            removeStoredTokenByPurchaseId(item.purchaseId)
            ticketMoveInfo.show()
            moveProduct.show()
            moveProduct.setOnClickListener { movePurchaseToDevice(item.purchaseId) }
        }

        /**
         * Future and start-on-validation rows show when validity starts, show the move button when
         * tokens differ, and count down toward validityStart, which startCountDown receives as its
         * end time.
         */
        private fun bindFutureTicket(item: PurchasedProduct, savedPurchaseId: String): Unit = with(binding) {
            ticketInfoLabel.text = context.getString(StringIds.futureTicketInfoLabel)
            // END_OF_DAY validity shows only the start date; any other end type, including null,
            // shows date and time; a null validityStart leaves the text null.
            ticketInfoValue.text = when (item.validityInfo?.validityEndType) {
                "END_OF_DAY" -> item.validityStart?.formatDate()
                else -> item.validityStart?.let { it.formatDateTime() }
            }
            showTicketInfo()
            // savedPurchaseId holds the stored token returned by getStoredTokenByPurchaseId, so
            // this compares token to token.
            if (item.tokenId != savedPurchaseId) {
                bindMoveProduct(item)
            }
            item.validityStart?.let {
                startCountDown(
                    item.purchaseId,
                    it,
                    item.delayDuration ?: 0,
                    timers,
                    countDownOnFinishCallback,
                )
            }
        }

        private fun bindReBuyButton(item: PurchasedProduct) = with(binding) {
            reBuy.show()
            reBuy.setOnClickListener { reBuyListener(item) }
            return@with reBuy
        }

        /**
         * Label priority is START_ON_VALIDATION status first, then quantity-based validity, else
         * the scan code label; all three open scanCodeSelectedListener.
         */
        private fun bindActionButton(item: PurchasedProduct) = with(binding) {
            val text = when {
                item.productStatus == ValidityState.START_ON_VALIDATION ->
                    context.getString(StringIds.startOnValidationButtonLabel)
                item.validityInfo?.quantityBased == true -> context.getString(StringIds.quantityBasedButtonLabel)
                else -> context.getString(StringIds.scanCodeButtonLabel)
            }
            scanCode.text = text
            scanCode.show()
            scanCode.setOnClickListener { scanCodeSelectedListener(item) }
        }

        /**
         * Without validityEnd the info views are hidden; with it, formatValidity builds the text
         * from the end, the status, the quantity flag (false when missing) and the end type.
         */
        private fun bindValidTicket(item: PurchasedProduct, savedPurchaseId: String): Unit = with(binding) {
            item.validityEnd?.let {
                ticketInfoLabel.text = context.getString(StringIds.validTicketInfoLabel)
                ticketInfoValue.text = formatValidity(
                    context,
                    it,
                    item.productStatus,
                    item.validityInfo?.quantityBased ?: false,
                    item.validityInfo?.validityEndType,
                )
                showTicketInfo()
            } ?: kotlin.run {
                ticketInfoValue.hide()
                ticketInfoLabel.hide()
            }
            // A matching stored token enables scanning and the metro station button; otherwise the
            // row offers to move the purchase to this device.
            if (item.tokenId == savedPurchaseId) {
                bindActionButton(item)
                bindMetroStationButton(item)
            } else {
                bindMoveProduct(item)
            }
        }

        private fun showTicketInfo() {
            binding.ticketInfoValue.show()
            binding.ticketInfoLabel.show()
        }

        /**
         * Runs on every bind of a recycled holder, so the two resets must come before the status
         * branch shows anything.
         */
        fun bind(item: PurchasedProduct) {
            val savedPurchaseId = getStoredTokenByPurchaseId(item.purchaseId)
            binding.root.setOnClickListener { ticketSelectedListener(item) }
            binding.ticketHeader.titleText.text = item.productName
            bindHeaderImages(
                context,
                binding.ticketHeader.root,
                item.facadeElements,
            )
            showActionButtons()
            showRemainingTimeViews()
            // The branch follows the adapter's listingProductStatus for every row, not the item's
            // own productStatus.
            when (listingProductStatus) {
                ValidityState.VALID -> bindValidTicket(item, savedPurchaseId)
                ValidityState.FUTURE_VALID,
                ValidityState.START_ON_VALIDATION,
                -> bindFutureTicket(item, savedPurchaseId)
                ValidityState.INVALID,
                ValidityState.SUSPENDED,
                -> bindInvalidTicket(item)
            }
        }
    }
}
