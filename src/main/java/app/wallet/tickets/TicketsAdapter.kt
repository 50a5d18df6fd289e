/*
 * Lists NftTicket items in a RecyclerView and forwards row events to the three callbacks passed to
 * the constructor. Binding a row registers its divider view with the sensor callback under a
 * position-based tag, and detaching the row removes the same tag. Assigning tickets replaces the
 * whole list and redraws every row. Tapping a row reports that ticket's nftTicketId.
 */
package app.wallet.tickets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NftTicket
import app.ui.binding5.ListItemBinding
import app.ui.formatDate
import app.ui.formatTime
import app.ui.nullIfEmpty
import app.ui.setMargins
import app.wallet.R

class TicketsAdapter(
    private val addSensorInteractiveView: (view: View, sensorHelperPositionName: Any?) -> Unit,
    private val removeSensorInteractiveViewByTag: (sensorHelperPositionName: Any) -> Unit,
    private val ticketSelectedListener: (id: String) -> Unit,
) : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {

    /**
     * There is no diffing here, so every assignment rebinds all visible rows.
     */
    var tickets: List<NftTicket> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class TicketViewHolder(
        private val context: Context,
        private val binding: ListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            tickets: NftTicket,
            ticketSelectedListener: (nftTicketId: String) -> Unit,
        ) {
            // Kenar boşluklarını uygula
            val margin = context.resources.getDimensionPixelSize(R.dimen.walletItemMargin)
            binding.contentView.setMargins(top = margin)

            // Makes the icons clip their drawing to their view outline.
            binding.centerIcon.setClipToOutline(true)
            binding.leftIcon.setClipToOutline(true)

            // Sensör görünümüne ekle
            addSensorInteractiveView(binding.dividerView, "nft_ticket_position" + bindingAdapterPosition)

            // Event adı
            binding.senaryText.text = tickets.eventName

            // Event tarihi
            binding.titleText.text = tickets.eventStartDate.formatDate()
            binding.quaternaryText.text = tickets.eventStartDate.formatTime()


            // Bilet türü
            binding.secondaryText.text = tickets.ticketType?.nullIfEmpty() ?: "-"

            // Tıklama listener'ı
            binding.contentView.setOnClickListener {
                // The listener captures the ticket from this bind, so a recycled holder reports
                // the item it currently shows.
                ticketSelectedListener(tickets.nftTicketId)
            }
        }
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = tickets[position]
        holder.bind(item, ticketSelectedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = ListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val context = parent.context
        return TicketViewHolder(context, binding)
    }

    override fun onViewDetachedFromWindow(holder: TicketViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The tag is rebuilt from the holder's position at detach time, not at bind time.
        val position = holder.bindingAdapterPosition
        removeSensorInteractiveViewByTag("nft_ticket_position$position")
    }

    override fun getItemCount(): Int = tickets.size
}
