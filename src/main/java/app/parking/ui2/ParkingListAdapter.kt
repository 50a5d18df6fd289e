package app.parking.ui2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DialogDetailBinding
import app.parking.model.ParkingResponse
import app.transport.formatTotalDiscount
import app.ui.formatDateTime
import app.ui.hide
import app.parking.res.ParkingTab

/**
 * Adapter for displaying parking tickets in a list.
 *
 * This adapter binds a list of `ParkingResponse` items to the RecyclerView in the UI.
 *
 * @param parkingSelectedListener Callback executed when a parking ticket is selected.
 */
class ParkingListAdapter(
    private val parkingSelectedListener: (ParkingResponse) -> Unit,
) : RecyclerView.Adapter<ParkingListAdapter.ParkingListViewHolder>() {

    /**
     * List containing parking ticket data.
     */
    private var items: List<ParkingResponse> = ArrayList()

    /**
     * Updates the adapter data and refreshes the UI.
     *
     * @param value New list of parking tickets.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ParkingResponse>) {
        // The given mutable list is held directly. Caller changes made without calling this again
        // only appear when rows happen to rebind.
        items = value
        notifyDataSetChanged()
    }

    /**
     * Returns the number of parking tickets.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Creates a ViewHolder by inflating the binding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingListViewHolder {
        return ParkingListViewHolder(
            DialogDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Binds the parking ticket data to the UI.
     */
    override fun onBindViewHolder(holder: ParkingListViewHolder, position: Int) {
        holder.bind(items[position], parkingSelectedListener)
    }

    /**
     * ViewHolder class responsible for binding parking ticket data to the UI.
     */
    inner class ParkingListViewHolder(private val binding: DialogDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a parking ticket to the UI.
         *
         * @param item Parking ticket data.
         * @param parkingSelectedListener Callback executed when the ticket is selected.
         */
        fun bind(item: ParkingResponse, parkingSelectedListener: (ParkingResponse) -> Unit) {

            binding.badgeView.text = binding.root.context.getString(
                ParkingTab.parking_vehicle_format,
                item.vehicle.name,
                item.vehicle.licensePlateNumber
            )
            // This uses the same layout as the active-ticket rows, filled with the closed labels
            // instead.
            binding.statusView.text = binding.root.context.getString(ParkingTab.parking_closed_status)
            binding.typeView.text = item.zoneDetails.name
            binding.dateView.text = binding.root.context.getString(ParkingTab.parking_closed_date_label)
            binding.amountView.text =
                binding.root.context.formatTotalDiscount(ParkingTab.parking_price_format, item.total)
            binding.footerView.text = binding.root.context.getString(ParkingTab.parking_closed_end_label)
            // For a closed ticket the note shows when it ended.
            binding.noteView.text = item.endTime.formatDateTime()

            // Hide unused UI elements
            binding.detailView.hide()
            binding.subtitleView.hide()
            // These are hidden on every bind and nothing here shows them again, so recycled rows
            // stay hidden.
            binding.divider.hide()
            binding.primaryButton.hide()
            binding.secondaryButton.hide()

            // Report the selected ticket on click
            binding.root.setOnClickListener {
                // Only the row is clickable, because the details and stop buttons are hidden.
                parkingSelectedListener(item)
            }
        }
    }
}
