/*
 * Binds each ProgramEvent of the Program in data to a row showing a status-dependent button, a
 * date and the program's auditName. setData swaps the whole program and redraws every row.
 * getItemCount is 0 while data is null, so the data!! reads in binding and tapping only run after
 * a program with events has been set. bind sets the button first, then the date, then the title.
 */
package app.ticketbuy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatDateTime
import com.obrevik.events.R
import com.obrevik.events.databinding.ItemBuyTicketBinding
import program.model.Program
import program.model.ProgramEvent

/**
 * Lists the events of one Program; the listener receives the event's netEventId and the program's
 * alnoLorId when a buyable row's button is tapped.
 */
internal class TicketBuyAdapter(
    private val ticketBuyListener: (Int, Int) -> Unit
) : RecyclerView.Adapter<TicketBuyAdapter.TicketViewHolder>() {
    var data: Program? = null
        private set

    inner class TicketViewHolder(private val binding: ItemBuyTicketBinding,
                                 private val context: Context) : RecyclerView.ViewHolder(binding.root) {

        private fun bindTitle() {
            binding.actionText.text = data?.auditName ?: ""
        }

        private fun bindDate(item: ProgramEvent) {
            // Events with status 9 or 50 show an empty date. Any other event is formatted, and a
            // null eventDate leaves the text null.
            if (item.eventStatusId == 9 || item.eventStatusId == 50) {
                binding.valueText.text = ""
            } else {
                binding.valueText.text = item.eventDate?.formatDateTime()
            }
        }

        private fun bindButtonState(item: ProgramEvent) {
            binding.titleText.setOnClickListener(null)
            // The branches are checked in order, and the first match wins. For example, status 3
            // with LastAvailableTickets 0 shows "coming soon". Status 17 with ticketAvailable
            // false shows "not available", not the wallet-only text.
            when {
                item.eventStatusId == 3 -> {
                    binding.titleText.background = null
                    binding.titleText.text = context.getString(R.string.ticket_buy_coming_soon)
                }

                item.LastAvailableTickets == 0 || !item.ticketAvailable -> {
                    binding.titleText.background = null
                    binding.titleText.text = context.getString(R.string.ticket_buy_not_available)
                }

                item.eventStatusId == 17 -> {
                    binding.titleText.background = null
                    binding.titleText.text = context.getString(R.string.ticket_buy_only_wallet)
                }

                else -> {
                    // Only a buyable row gets the button background. Each other branch clears it,
                    // so a recycled view does not keep a background from an earlier row.
                    binding.titleText.background =
                        ContextCompat.getDrawable(context, R.drawable.v21_btn_bg)
                    binding.titleText.text = context.getString(R.string.ticket_buy_button)
                    // Only this branch sets a listener; it is cleared before the branches, so a
                    // recycled view keeps no listener from an earlier binding.
                    binding.titleText.setOnClickListener {
                        // Reads data when tapped, not when bound, so after setData the current
                        // program's alnoLorId is sent.
                        ticketBuyListener.invoke(item.netEventId, data!!.alnoLorId)
                    }
                }
            }
        }

        fun bind(item: ProgramEvent) {
            bindButtonState(item)
            bindDate(item)
            bindTitle()
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TicketViewHolder {
        return TicketViewHolder(
            ItemBuyTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context
        )
    }

    /**
     * The whole program is replaced, so every row is rebound rather than diffed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(value: Program?) {
        data = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // position indexes into events. data is non-null here because getItemCount returns 0
        // without it.
        holder.bind(data!!.events[position])
    }

    /**
     * A null program or a null events list gives 0 rows.
     */
    override fun getItemCount() = data?.events?.size ?: 0
}
