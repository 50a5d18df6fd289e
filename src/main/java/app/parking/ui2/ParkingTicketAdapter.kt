/*
 * Binds active parking sessions into DialogDetailBinding rows, showing the vehicle, zone, time
 * elapsed since start, price and end time. setItems replaces the whole list, and each bind wires
 * both the row and the primary button to the selection callback. The isDailyTicket callback,
 * together with the zone's isFixTicketZone flag, decides for each row whether a stop button is
 * offered or the title view is shown instead.
 */
package app.parking.ui2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DialogDetailBinding
import app.parking.model.ParkingResponse
import app.transport.formatTotalDiscount
import app.ui.createHmsFormat
import app.ui.formatDateTime
import app.ui.hide
import app.ui.show
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import app.parking.res.ParkingTab

class ParkingTicketAdapter(
    private val parkingSelectedListener: (ParkingResponse) -> Unit,
    private val stopParkingListener: (ParkingResponse) -> Unit,
    private val isDailyTicket: (ParkingResponse) -> Boolean
) : RecyclerView.Adapter<ParkingTicketAdapter.ParkingTicketViewHolder>() {

    private var items: List<ParkingResponse> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ParkingResponse>) {
        items = value
        // Rebinds every row, and the elapsed time is computed only during bind, so it advances on
        // screen only when a row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingTicketViewHolder = ParkingTicketViewHolder(
        DialogDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ParkingTicketViewHolder, position: Int) {
        holder.bind(items[position], parkingSelectedListener, stopParkingListener, isDailyTicket)
    }

    inner class ParkingTicketViewHolder(private val binding: DialogDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: ParkingResponse,
            parkingSelectedListener: (ParkingResponse) -> Unit,
            stopParkingListener: (ParkingResponse) -> Unit,
            isDailyTicket: (ParkingResponse) -> Boolean
        ) {

            // The vehicle name and plate are passed as format arguments to the
            // parking_vehicle_format string.
            binding.badgeView.text = binding.root.context.getString(ParkingTab.parking_vehicle_format, item.vehicle.name, item.vehicle.licensePlateNumber)

            binding.statusView.text = binding.root.context.getString(ParkingTab.parking_active_status)
            binding.typeView.text = item.zoneDetails.name
            // Elapsed time since the start, shown as a UTC time of day
            val time = Date(Calendar.getInstance(TimeZone.getDefault()).time.time - item.startTime.time)
            // UTC keeps the device's zone offset out of the difference, so 3,930,000 ms (1 h 5 min
            // 30 s) is formatted as that time of day rather than shifted by the local zone.
            val df = createHmsFormat().apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val timeInText = df.format(time)
            binding.subtitleView.text = binding.root.context.getString(ParkingTab.parking_elapsed_time_label)
            binding.detailView.text = timeInText
            binding.dateView.text = binding.root.context.getString(ParkingTab.parking_active_date_label)
            binding.amountView.text = binding.root.context.formatTotalDiscount(ParkingTab.parking_price_format, item.total)
            binding.footerView.text = binding.root.context.getString(ParkingTab.parking_active_end_label)
            binding.noteView.text = item.endTime.formatDateTime()
            // The primary button and the whole row both report the same item to the selection
            // callback.
            binding.primaryButton.setOnClickListener {
                parkingSelectedListener.invoke(item)
            }
            binding.root.setOnClickListener {
                parkingSelectedListener.invoke(item)
            }

            // Fixed-ticket zones and tickets that the isDailyTicket predicate accepts show the
            // title and no stop button, and every other ticket gets a stop button wired to
            // stopParkingListener.
            if (item.zoneDetails.isFixTicketZone || isDailyTicket(item)) {
                binding.titleView.show()
                binding.secondaryButton.hide()
            } else {
                binding.titleView.hide()
                binding.secondaryButton.show()
                binding.secondaryButton.setOnClickListener {
                    stopParkingListener.invoke(item)
                }
            }
        }
    }
}
